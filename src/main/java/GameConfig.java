/**
 * Holds the game's constant data as interface fields, which Java makes public static final, so
 * implementing classes can read them without qualification. Most arrays come in groups of equal
 * length that can share one index: three-entry tables, 26-entry tables matching planetNames,
 * 52-entry tables matching cargoNames, and text tables paired with a byte table of the same shape.
 * Display text is stored already split into short lines, one string per line, grouped into pages.
 * Fields are initialized in declaration order when the interface is initialized, so defaultMapCode
 * must stay below mapCodes.
 */
public interface GameConfig {

    /**
     * Packed data held as signed bytes. Values above 127 appear negative, so a reader that wants
     * unsigned values has to mask each byte with & 0xFF.
     */
    byte[] packedBytes = new byte[]{
            2, 74, 58, 64, 4, 0, -19, 28, 69, -92, 24, 98, 4, 40, 66, -120, 48, -46,
            20, 73, -120, 16, -95, 10, 24, -127, 10, 16, -95, 100, 16, -127, 10, 40,
            -116, 8, 80, -123, 18, 69, -92, 40, 70, 4, 40, 66, -124, 96, 66, -124,
            40, 69, 4, 32, 66, -122, 32, 66, -124, 40, -125, 13, 33, 68, -104, -127,
            10, 16, -95, -120, 16, -95, 10, 32, -62, 8, 64, -123, 18, 78, 4, 40,
            66, -120, 38, -46, 20, 39, 2, 20, 33, 66, 112, 33, 66, 20, 73, 20,
            16, -127, 10, 24, -127, 10, 16, -94, 12, 52, -123, 12, 64, -123, 8, 80,
            -60, 8, 80, -123, 18, 89, 4, 32, 66, -118, 35, 2, 20, 33, 68, -111,
            105, 10, 17, -127, 10, 16, -95, 24, 16, -95, 10, 22, -119, -120, -112, 97,
            -122, 16, -127, 10, 24, 105, 10, 19, -95, 8, 16, -95, -120, -104, -119, 6,
            40, -116, 72, 32, -125, 18, 98, -128, 0
    };

    /**
     * budgetLevels, resourceSuffixes, colorMasks and timerLimits have three entries each, like the
     * ByLevel tables below, so they can share one index from 0 to 2. An entry added to one must be
     * added to all of them to keep that true.
     */
    int[] budgetLevels = new int[]{1000000, 2000000, 4000000};

    String[] resourceSuffixes = new String[]{"/v", "/l", "/lm"};

    int[] colorMasks = new int[]{0xFFFFFF, 0xFFFFFF, 0xFFFFFF};

    /**
     * In decimal, 0x7000 is 28672, 0x5000 is 20480 and 0x4000 is 16384, so the value falls as the
     * index rises.
     */
    int[] timerLimits = new int[]{0x7000, 0x5000, 0x4000};

    /**
     * dxTable and dyTable pair up into eight vectors that turn 45 degrees per index: index 0 is
     * (0, -160), index 1 is (113, -113) and index 2 is (160, 0). 113 is 160 divided by the square
     * root of 2, rounded, so the diagonals keep nearly the same length: 113 squared, taken twice,
     * gives 25538, whose root is about 159.8.
     */
    short[] dxTable = new short[]{0, 113, 160, 113, 0, -113, -160, -113};
    short[] dyTable = new short[]{-160, -113, 0, 113, 160, 113, 0, -113};

    int[] healthByLevel = new int[]{130, 210, 320};
    int[] rangeByLevel = new int[]{200, 300, 500};
    int[] reloadByLevel = new int[]{300, 600, 1200};
    int[] damageByLevel = new int[]{500, 1000, 2000};
    int[] shieldByLevel = new int[]{100, 220, 500};
    int[] repairCostByLevel = new int[]{200, 400, 800};

    /**
     * Two ascending entries, one fewer than the three-entry tables around it.
     */
    int[] bonusThresholds = new int[]{100000, 250000};

    int[] cargoWeights = new int[]{50, 120, 350};
    int[] engineSpeeds = new int[]{150, 320, 800};
    int[] fuelCapacities = new int[]{15, 30, 80};

    int[] scoreLimits = new int[]{30000, 40000, 100000};
    int[] rewardAmounts = new int[]{20000, 30000, 70000};
    int[] dropChances = new int[]{10, 15, 20};
    int[] spawnIntervals = new int[]{60, 100, 200};
    int[] enemyCounts = new int[]{50, 80, 100};

    /**
     * Four entries, the same count as offsetX and offsetY.
     */
    String[] waveSuffixes = new String[]{"/w0", "/w1", "/w2", "/w3"};
    /**
     * offsetX and offsetY pair into four steps of length 2: (0, -2), (2, 0), (0, 2) and (-2, 0).
     * These follow the same turning order as the even indexes 0, 2, 4 and 6 of dxTable and
     * dyTable.
     */
    int[] offsetX = new int[]{0, 2, 0, -2};
    int[] offsetY = new int[]{-2, 0, 2, 0};

    /**
     * mapCodes and mapKeys both have five entries and pair by index.
     */
    int[] mapCodes = new int[]{135, 379, 369, 130, 254};
    int[] mapKeys = new int[]{54, 54, 176, 174, 8};
    /**
     * Takes the last mapCodes entry, 254. It has to stay declared after mapCodes, because a
     * forward reference to mapCodes in this initializer would not compile.
     */
    int defaultMapCode = mapCodes[4];

    /**
     * 26 entries, each 0, 1 or 2, the same count as planetNames.
     */
    byte[] flagsTable = new byte[]{
            0, 2, 1, 0, 0, 1,
            2, 0, 0, 0, 1, 2,
            0, 2, 0, 0, 0, 0,
            2, 0, 0, 1, 1, 0,
            0, 0
    };

    /**
     * 26 rows, the same count as planetNames. Each row holds 5 to 7 ascending values from 0 to 51,
     * all valid indexes into the 52-entry cargoNames and sizeTable.
     */
    byte[][] routeTables = new byte[][]{{8,12,24,31,44},
            {0,1,8,11,20,37,39},
            {20,26,37,41,44,50,51},
            {1,3,5,17,45,46,51},
            {3,6,18,25,40,43,49},
            {3,6,7,12,18,40},
            {3,6,7,25,26,38,40},
            {17,22,23,24,28,32,33},
            {6,18,22,23,27,28,32},
            {22,23,24,33,41,42,43},
            {1,10,12,16,38,43,51},
            {9,18,21,32,45,46,48},
            {2,7,11,14,18,21,45},
            {2,15,21,32,42,46,48},
            {1,13,16,22,26,33,35},
            {6,13,16,28,35,48},
            {15,18,21,32,34,46,48},
            {0,1,3,9,24,32,40},
            {8,19,24,30,34,37,51},
            {8,10,13,14,20,24,30},
            {9,13,14,16,20,21,30},
            {12,14,28,29,35,44},
            {4,14,17,19,20,28,29},
            {4,5,11,15,31,44,50},
            {0,7,12,19,27,28,33},
            {3,5,9,15,31,37,40}};

    /**
     * indexMap and valueMap have 26 entries each. Every non-negative indexMap entry is below 52.
     * valueMap is positive exactly where indexMap is non-negative, and -1 or 0 everywhere else.
     */
    byte[] indexMap = new byte[]{-1, 37, -1, -1, -1, 3, -1, -1, -1, 42, 43, -1, -1, -1, -1, -1, -1, 40, 8, -1,
            13, -1, 14, -1, 19, 9};
    short[] valueMap = new short[]{0, 720, 0, 0, 0, 75, -1, -1, -1, 988, 478, -1, -1, -1, -1, -1, -1,
            800, 33, -1, 82, -1, 140, -1, 268, 248};

    /**
     * 52 entries, the same count as cargoNames, so the two lists must grow together.
     */
    short[] sizeTable = new short[]{80,85,200,90,300,70,50,30,40,420,330,25,28,100,180,35,140,28,25,
            330,40,65,20,30,20,25,30,32,30,30,55,35,30,15,15,20,20,900,35,700,1000,150,1200,600,30,
            55,220,190,320,500,180,250};

    /**
     * Even single lines are wrapped in one-element arrays, which gives them the same String[]
     * shape as texts of several lines.
     */
    String[] pauseLabel = new String[]{"暂停"};
    String[] loadingLabel = new String[]{"读取中..."};
    String[] savingLabel = new String[]{"正在保存..."};

    /**
     * Six main menu items against seven in the pause menu. The pause menu puts a resume entry and
     * a save entry ahead of the entries the two menus share.
     */
    String[] mainMenuItems = new String[]{"开始游戏","读取进度","帮助","设置","关于","退出"};
    String[] pauseMenuItems = new String[]{"继续游戏","保存进度","读取进度","帮助","设置","关于","返回"};
    /**
     * soundOnMenu and soundOffMenu share the title line and differ only in the on or off wording
     * of the second line.
     */
    String[] soundOnMenu = new String[]{"声音设置","音乐 开"};
    String[] soundOffMenu = new String[]{"声音设置","音乐 关"};

    /**
     * Sixteen pages of story text, each split into short lines. dialogFlags has one two-byte row
     * per page.
     */
    String[][] introTexts = new String[][]{
            {"故事发生在3015年","的火星，火星人马","汰有幸抽中了和木","星、水星及金星公","主联姻的大奖，但","是三个尊贵的公主","却","被宇宙大盗","西多绑架走了，马","汰来到西多的老巢","准备救出他心爱的","三位公主。"},
            {"你就是宇宙大盗西","多？"},
            {"没错！我就是英俊","潇洒的宇宙大盗西","多。"},
            {"我是火星人马汰，","快快将我的三位爱","妻交出来！我可不","想做火星光棍儿了！"},
            {"你可以娶她们，但","是你有100万太空币","吗？没有100万太空","币的话你可没资格娶","三位公主的！"},
            {"什么！100万太空","币？！"},
            {"想赎回公主必须要","将这个数字变为现","实。"},
            {"公主和钱有什么关","系？"},
            {"如花、芙蓉、志玲","都是我的梦中情人","她们只能做我西多","的太太，但是我却","没有你那样的运气。"},
            {"但是如果你想赎回","她们三位公主，就","必须将赎金在两年","之内交到我的手中，"},
            {"如花是一百万，芙","蓉是二百万，志玲是","五百万。"},
            {"那我会用八百万把","她们全部赎回的！"},
            {"但是如果在两年之","内你没有将赎金叫","到我的手中，我就","把她们三个全都扔"},
            {"进宇宙黑洞，你将","成为火星上永远的","光棍儿，哈哈哈！"},
            {"我会回来的！不过","我只会娶一位公主","并将用一生去疼爱","她的！"},
            {"这是我最希望看到","的，到时候我就可","以用赎金将另外两","位公主尽收怀中啦！","哈哈哈！"}
    };

    /**
     * Sixteen rows, one per introTexts page. Only the first row starts with -1; the rest hold only
     * 0 or 1.
     */
    byte[][] dialogFlags = new byte[][]{
            {-1, 0},
            {0, 1},
            {1, 0},
            {0, 0},
            {1, 0},
            {0, 0},
            {1, 0},
            {0, 0},
            {1, 0},
            {1, 0},
            {1, 1},
            {0, 0},
            {1, 1},
            {1, 1},
            {0, 1},
            {1, 1}
    };

    /**
     * Three entries, each a list of pages, with the same shape as dialogSpeakers, so page j of
     * entry i pairs with dialogSpeakers[i][j].
     */
    String[][][] dialogTexts = new String[][][]{
            {
                    {"时间可不多了","火星乡巴佬！"}
            },
            {
                    {"如花公主可是","很期待着你哦","哈哈！"}
            },
            {
                    {"芙蓉公主可是","很期待着你哦","嘿嘿！"}
            }
    };

    byte[][][] dialogSpeakers = new byte[][][]{
            {{1, 0}},
            {{1, 0}},
            {{1, 0}}
    };

    /**
     * Row 0 holds the prompt lines and row 1 the answer options. choiceLabels and choiceLabelsAlt
     * use the same split, with three and four options.
     */
    String[][] choicePrompts = new String[][]{
            {"你想赎回如花","公主吗？"},
            {"是的","不想"}
    };

    /**
     * choiceOutcomes, choiceScores and replyOutcomes all hold the same values, {1, 0} and {0, 2}.
     */
    byte[][] choiceOutcomes = new byte[][]{
            {1, 0},
            {0, 2}
    };

    String[][] choiceLabels = new String[][]{
            {"你要赎回芙蓉","公主还是志玲","公主呢？"},
            {"芙蓉","志玲","不愿意"}
    };

    byte[][] choiceScores = new byte[][]{
            {1, 0},
            {0, 2}
    };

    String[][] choiceLabelsAlt = new String[][]{
            {"你要赎回如花","芙蓉，还是志","玲公主呢？"},
            {"如花","芙蓉","志玲","不愿意"}
    };

    byte[][] replyOutcomes = new byte[][]{
            {1, 0},
            {0, 2}
    };

    /**
     * endingTexts, epilogueTexts and creditsTexts each hold four pages paired with a four-row
     * effects table. In every one of those effects tables the first row is {1, 1}, the third is
     * {0, 0} and the last starts with -1.
     */
    String[][] endingTexts = new String[][]{
            {"不错！这么多","太空币真是太","棒了！"},
            {"啊，马汰！你","真是太帅了！","我好开心哦。"},
            {"啊！不要啊！","为什么会是这","样！"},
            {"他们过上了“幸","福美满”的生","活。"}
    };

    /**
     * Only the second row differs across the three four-row effects tables: it starts with 3 here,
     * 2 in epilogueEffects and 4 in creditsEffects.
     */
    byte[][] endingEffects = new byte[][]{
            {1, 1},
            {3, 0},
            {0, 0},
            {-1, 1}
    };

    String[][] epilogueTexts = new String[][]{
            {"马汰，你可真","行！这么快就","争够了赎金啦"},
            {"嗨～亲爱的！","看我的身材怎","么样？"},
            {"水桶,水桶啊！","我要自杀！"},
            {"从此，他们过","上了“幸福美","满”的生活。"}
    };

    byte[][] epilogueEffects = new byte[][]{
            {1, 1},
            {2, 0},
            {0, 0},
            {-1, 1}
    };

    String[][] creditsTexts = new String[][]{
            {"我来数数....","恩，不错！刚","好五百万。"},
            {"很高兴见到你","我相信你是一","位好丈夫！"},
            {"你很美，我们","会一起渡过幸","福快乐的一生"},
            {"我现在是冥王","星最大的富翁","了，如花，芙","蓉，我来了！","－剧终－"}
    };

    byte[][] creditsEffects = new byte[][]{
            {1, 1},
            {4, 0},
            {0, 0},
            {-1, 1}
    };

    /**
     * One page, paired with the single row of rescueEffects.
     */
    String[][] rescueTexts = new String[][]{
            {"三位公主还等","着你的赎金呢"}
    };

    byte[][] rescueEffects = new byte[][]{
            {1, 1}
    };

    String[] playerProfile = new String[]{"姓名：马汰","身高： 170","体重： 64"};
    String[] statusLabels = new String[]{"动力","载重量","武器","太空币","存款"};
    String[] cargoLabel = new String[]{"剩余载重量"};

    String[] battleTexts = new String[]{"遭遇星际强盗","发生行星战斗","使用多少武器？"};
    String[] deathTexts = new String[]{"太空币不够，你被","星际强盗杀死了"};
    String[] crashTexts = new String[]{"没有动力了","你的飞船坠毁了"};
    String[] timeoutTexts = new String[]{"2年时间已经过去","你还没有赎回公主"};
    String[] gameOverTexts = new String[]{"游戏结束","大侠请重新来过吧"};
    /**
     * The second entry is declared null, so reading it yields null until some code stores a string
     * there. fundsPromptTexts and the three cost texts below have the same shape.
     */
    String[] transmitTexts = new String[]{"这里是发射基地:",null};

    String[] landingLabels = new String[]{"着陆","不着陆"};
    String[] shipMenuItems = new String[]{"升级太空船","补充动力","增加载重量","购买武器","返回"};

    String[] fundsPromptTexts = new String[]{"需要太空币：",null};

    String[] upgradeLabels = new String[]{"升级","不升級"};
    String[] maxLevelText = new String[]{"已到最高级别"};
    String[] lowFundsText = new String[]{"太空币不足"};

    String[] forceCostTexts = new String[]{"每点动力需太空币",null};
    String[] weightCostTexts = new String[]{"每点载重量需太空币",null};
    String[] weaponCostTexts = new String[]{"每点武器需太空币",null};

    String[] bankMenuItems = new String[]{"存款","取款","返回"};

    String[] depositPrompt = new String[]{"存多少太空币？"};
    String[] withdrawPrompt = new String[]{"取多少太空币？"};

    /**
     * 26 names, the same length as flagsTable, routeTables, indexMap and valueMap, so all five can
     * share one index as long as their order is kept aligned.
     */
    String[] planetNames = new String[]{"地球","地球空间站","长城","水星都市","水星空间站","水星空港","水星","木星花园","木星果园","木星空间站","金星","金星游乐园","金星空间站","金星俱乐部","火星","火星都市","火星农场","火星空间站","火星部落","天王星空间站","天王星","冥王星","冥王星空间站","西多老巢","宇宙黑洞","海王星"};

    /**
     * 21 entries of one or two pages each. The single page of entry 0 holds null at positions 1
     * and 3, which reads as null unless it is filled first.
     */
    String[][][] sceneDialogs = new String[][][]{
            {
                    {"你好，这里是",null,"美丽富饶，特产..",null}
            },
            {
                    {"嘿，老兄看我怎么","样？是不是很帅？","如花一定会被我深","深地迷住，哈哈！"}
            },
            {
                    {"据说在美丽的地球","上是有龙存在的。"}
            },
            {
                    {"就没有一个人肯和","我说话，你是第一个"}
            },
            {
                    {"嗨～亲爱的！让我","们来点刺激的吧！"}
            },
            {
                    {"来，我告诉你一个","全宇宙最大的秘密","就是......"},
                    {"我有个秘密，","哈哈，你上当了"}
            },
            {
                    {"我家的邻居春春，","经常来我家找我玩","她是不是看上","我了啊？嘿嘿…"}
            },
            {
                    {"你知道示例工作室","是做什么的吗?"},
                    {"我告诉你吧","那可是一家很强的","手机软件开发公司"}
            },
            {
                    {"我考你一个问题","你知道这个游戏","是哪里做的吗?"},
                    {"不知道吧！","答案就是示例工作室"}
            },
            {
                    {"我是撒旦的转世,","怎么样害怕了吧!"}
            },
            {
                    {"我夜观天象发","现朗云突变","可能会有大事出现"}
            },
            {
                    {"你知道有一款游戏","叫幻世群侠录吗?"},
                    {"那可是很好玩的哦","不和你聊了,我去","玩了,88"}
            },
            {
                    {"我们这的技术非常","非常棒！到船厂去","升级你的船只吧"}
            },
            {
                    {"我们这的技术非常","非常棒！到船厂去","升级你的船只吧"}
            },
            {
                    {"你有银行存款吗?","利率可不小啊"}
            },
            {
                    {"近来星际强盗很猖","獗，多买点武器吧"}
            },
            {
                    {"你有存款吗?","利率可不小啊"}
            },
            {
                    {"近来星际强盗很猖","獗，多买点武器吧"}
            },
            {
                    {"现在生意不好做啊","货物的收购价只有","售价8、9成呢，多"},
                    {"找点特产吧，能多","赚点钱。"}
            },
            {
                    {"现在生意不好做啊","货物的收购价只有","售价8、9成呢，多"},
                    {"找点特产吧，能多","赚点钱。"}
            },
            {
                    {"现在生意不好做啊","货物的收购价只有","售价8、9成呢，多"},
                    {"找点特产吧，能多","赚点钱。"}
            }
    };

    /**
     * Has the same outer and inner lengths as sceneDialogs, with one {1, 0} row per page, so a
     * page added there needs a row here.
     */
    byte[][][] sceneDialogFlags = new byte[][][]{
            {{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0},{1, 0}},
            {{1, 0}},
            {{1, 0},{1, 0}},
            {{1, 0},{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0},{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0}},
            {{1, 0},{1, 0}},
            {{1, 0},{1, 0}},
            {{1, 0},{1, 0}}
    };

    /**
     * Filled during interface initialization by calling createTradeMenuLabels, which returns three
     * menu items, the last one being the return entry.
     */
    String[] tradeMenuLabels = createTradeMenuLabels();
    String[] buyHeaders = new String[]{"买入:指数","现金","剩余载重","物品:"};
    String[] sellHeaders = new String[]{"卖出:指数","现金","剩余载重","物品:"};
    String[] priceHeaders = new String[]{null,null,null,"价x量:"};
    String[] cargoMessages = new String[]{"已装载6种货物","请先卖出一种"};

    /**
     * 52 item names. Index i lines up with sizeTable[i], and every routeTables value falls inside
     * this range.
     */
    String[] cargoNames = new String[]{"汉堡包","方便面","红玫瑰","录象机","DVD","古董","香水茶","炸鸡","水星自行车","水星手镯","木星蜜瓜","木星蜡","木星大麦","木星水稻","木星咖啡豆","木星梨","化妆品","人工智能电脑","黄金水壶","过期杂志","老虎机","充气娃娃","火星游戏机","模型","火星瓷","火星铁矿石","火星鼠","激光枪","破旧铲车","过期报纸","黄色小说","罐头","可口不乐","破旧飞船","生锈坦克","四轮月球车","太空羊","宇宙香料","太空棉花","太空汽车","气垫船","喷气鞋","宇航衣","制氧头盔","人造人15号","人造人16号","人造人18号","人造人20号","太空帆船","火箭推进器","太空指南针","诺亚方舟"};
    /**
     * Four help pages of seven or eight short lines each.
     */
    String[][] helpTexts = new String[][]{
            {"[游戏简介]","火星人马汰有幸获","得了和木星、水星","和金星公主联姻的","大奖。但是三位公","主却被宇宙大盗西","多绑架到了地球，","并向马汰所要赎金"},
            {"100万太空币。","虽然赎金的数目异","常惊人，但是为了","迎娶心爱的公主，","马汰毅然接受了贪","婪的西多的要求，","向浩瀚的宇宙发出","挑战！"},
            {"[游戏规则]","通过在各个地域的","货物买卖，银行存","款和抢劫太空船只","并且赎金必须在两","年內赚到一百万可","以赎回如花公主"},
            {"[操作方法]","左右:船转向 调数字","上下:选菜单 调数字","*#:玩家信息 太空图","数字 *:输入 删除","左软键:弹出菜单","右软键:取消 返回"}
    };

    String[] creditsInfo = new String[]{"游戏发行:样例传媒","《银河猎金者》","    v1.0.0","游戏开发:示例工作室","客服电话:","000-00000000","客服邮箱:","service@game.example","www.game.example"};

    /**
     * Static interface method that runs when tradeMenuLabels is initialized. Each call builds and
     * returns a new three-element array.
     */
    static String[] createTradeMenuLabels() {
        // The port info labels are built but not used; only the menu items are returned.
        String[] labels = new String[3];
        labels[0] = "空港名称：";
        labels[1] = "物价指数：";
        labels[2] = "特产：";
        return new String[]{"买入物品","出售货物","返回"};
    }
}
