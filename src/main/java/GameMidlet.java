/*
 * Runs a game on a fixed timer as an abstract MIDlet base, with subclasses supplying loading,
 * pausing, drawing and updating. startApp sets up once, then schedules a task that handles pause
 * and resume, reads input, calls update and asks the canvas to repaint the dirty area. During
 * update the painting flag is set, so a render call in that window is deferred by setting
 * redrawPending instead of drawing. markDirty merges every invalidated rectangle into one box on a
 * 176x208 screen until the next tick repaints it.
 */
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏主MIDlet基类
 * 负责管理游戏的生命周期和渲染
 */
public abstract class GameMidlet extends MIDlet implements GameScreen {
    // 单例实例
    public static GameMidlet instance;

    // 游戏画布
    public GameCanvas canvas;

    // 状态标志
    public boolean started = false;
    /**
     * Set by pauseApp and cleared by startApp; the timer task and render both skip their work
     * while it is true.
     */
    public boolean paused;
    private boolean destroyed;

    // 游戏逻辑更新间隔
    private long intervalMs;

    // 随机数生成器
    public final Random random = new Random();

    // 按键状态
    public boolean keyUp;
    public boolean keyDown;
    public boolean keyFire;
    public boolean keyBack;
    public int state;
    /**
     * keyLeft and keyRight are read by OptionList.handleInput to move its selection.
     */
    public boolean keyLeft;
    public boolean keyRight;
    public boolean keyOk;
    public boolean keyStart;
    public boolean keyMenu;
    public boolean keyLeftSoft;
    public boolean keyRightSoft;

    // 重绘优化相关变量
    private boolean painting;
    /**
     * Set when render is called while update is running, so the next tick repaints even if nothing
     * was marked dirty.
     */
    private boolean redrawPending;
    private boolean dirty;
    /**
     * Dirty box bounds use exclusive right and bottom edges and are clamped to 0..176 by 0..208;
     * they stay meaningful only while dirty is true.
     */
    private int dirtyLeft;
    private int dirtyTop;
    private int dirtyRight;
    private int dirtyBottom;

    /**
     * interval is the timer period in milliseconds used by startApp; instance ends up pointing at
     * the most recently constructed midlet.
     */
    public GameMidlet(long interval) {
        canvas = new GameCanvas(this);
        instance = this;
        intervalMs = interval;  // 设置逻辑更新间隔
    }


    // MIDlet生命周期方法
    public final void startApp() {
        // 已销毁则不再启动
        if (destroyed) return;

        // 恢复暂停状态
        if (paused) {
            // Resuming only clears the flag; the timer task notices on its next tick and runs the
            // resume steps there.
            paused = false;
            return;
        }

        // The task first runs after 100 ms, then with a fixed delay of intervalMs between runs, on
        // the Timer's own thread.
        try {
            // 初始化游戏
            onStart();

            // 加载资源
            loadResources();

            // 设置显示
            Display.getDisplay(this).setCurrent(canvas);

            // 启动主循环定时器
            new Timer().schedule(new TimerTask() {
                // Records that onPause has already run for the current pause, so it runs once per
                // pause and the first unpaused tick afterwards performs the resume steps.
                private boolean wasPaused;

                public final void run() {
                    // 检查是否已销毁
                    if (isDestroyed(GameMidlet.this)) {
                        return;
                    }

                    // 检查暂停状态
                    if (paused && wasPaused) {
                        return;
                    }

                    try {
                        // 暂停状态处理
                        if (paused) {
                            onPause();

                            // 低内存设备优化
                            if (isLowMemory()) {
                                setActive(false);
                                System.gc();
                            }

                            wasPaused = true;
                            return;
                        }

                        // 恢复状态处理
                        if (wasPaused) {
                            // 低内存设备重新加载资源
                            if (isLowMemory()) {
                                loadResources();
                            }

                            // 重新设置画布
                            Display.getDisplay(instance).setCurrent(canvas);
                            onResume();
                            // After resuming, the whole screen is invalidated so it is fully
                            // redrawn.
                            invalidateScreen();
                        }

                        wasPaused = false;

                        // 游戏逻辑处理
                        canvas.processInput();  // 处理按键
                        // While painting is true, render defers instead of drawing; every tick
                        // also invalidates the top strip two font lines high, so the repaint
                        // branch below runs after each update that does not throw.
                        setInPaint(GameMidlet.this, true); // 开始绘制

                        // 设置无效区域
                        invalidateRect(0, 0, 176, Gfx.font.getHeight() * 2);

                        // 更新游戏逻辑
                        update();

                        setInPaint(GameMidlet.this, false);

                        // 如果游戏已结束或暂停，不再重绘
                        if (isDestroyed(GameMidlet.this) || paused) {
                            return;
                        }

                        // 如果有需要重绘的区域，执行重绘
                        if (isDirty(GameMidlet.this) || isRedrawPending(GameMidlet.this)) {
                            // The flags are cleared before repainting; the old box values stay in
                            // the fields but are overwritten by the next markDirty call, because
                            // dirty is false.
                            setDirty(GameMidlet.this, false);
                            setRedrawPending(GameMidlet.this, false);

                            // 部分区域重绘
                            canvas.repaint(
                                    getDirtyLeft(GameMidlet.this),
                                    getDirtyTop(GameMidlet.this),
                                    getDirtyRight(GameMidlet.this) - getDirtyLeft(GameMidlet.this),
                                    getDirtyBottom(GameMidlet.this) - getDirtyTop(GameMidlet.this));
                            // serviceRepaints forces the pending repaint to be handled before the
                            // tick ends.
                            canvas.serviceRepaints();
                        }

                    } catch (Exception e) {
                        // 忽略异常
                        setInPaint(GameMidlet.this, false);
                    }
                }
            }, 100L, intervalMs);

        } catch (RuntimeException re) {
            // Runtime exceptions pass through unchanged; checked ones, such as from loadResources,
            // are wrapped with only their toString text.
            throw re;
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    public final void pauseApp() {
        paused = true;
    }

    public final void destroyApp(boolean unconditional) {
        // A second call does nothing, so onDestroy and notifyDestroyed run at most once.
        if (destroyed) return;

        // destroyed is set first so the timer task and render stop before setActive and
        // onDestroy free anything.
        destroyed = true;
        setActive(false);
        System.gc();      // 主动垃圾回收

        onDestroy();      // 调用子类销毁方法

        notifyDestroyed(); // 通知MIDlet管理器
    }

    // 生命周期回调
    public void onStart() {
    }

    public void onDestroy() {
    }

    public abstract void onPause();

    public abstract void onResume();

    // 资源管理
    public abstract void loadResources() throws Exception;

    public abstract void setActive(boolean active);

    /**
     * 判断是否为低内存设备
     * 此实现始终返回false
     */
    public static boolean isLowMemory() {
        return false;
    }

    // 绘制和更新
    /**
     * 绘制方法
     * 负责绘制游戏画面，处理绘制异常
     */
    public final void render(Graphics g) {
        // 如果游戏已结束或暂停，不进行绘制
        if (isDestroyed(this) || paused) return;

        // 设置裁剪区域为整个屏幕
        g.setClip(0, 0, 176, 208);  // 全屏裁剪

        // 如果正在绘制，标记需要重绘
        if (painting) {
            // This is reached only when render is called during update; the draw is skipped and
            // the next tick's repaint picks it up.
            setRedrawPending(this, true);
            return;
        }

        try {
            // 调用子类实现的绘制方法
            this.draw(g);
        } catch (Exception e) {
            // 绘制异常处理 - 显示错误信息
            g.setFont(Gfx.font);
            // On a draw failure the error text is drawn over the top two font lines.
            g.setColor(0xFFFF80);
            g.fillRect(0, 0, 176, Gfx.font.getHeight() * 2);
            g.setColor(0x80);
            g.drawString("err:" + e.getMessage(), 0, 0, Graphics.TOP | Graphics.LEFT);

            try {
                // Each failed draw holds the calling thread for 300 ms; an interrupt is ignored.
                Thread.sleep(300L);  // 短暂暂停
            } catch (Exception ex) {
            }
        }
    }

    public abstract void draw(Graphics g) throws Exception;

    /**
     * 游戏逻辑更新
     */
    public abstract boolean update() throws Exception;

    // 屏幕重绘方法
    /**
     * 标记整个屏幕为需要重绘
     */
    public final void invalidateScreen() {
        invalidateRect(0, 0, 176, 208);
    }

    /**
     * 标记指定矩形区域为需要重绘
     * @param x 起始x坐标
     * @param y 起始y坐标
     * @param w 宽度
     * @param h 高度
     */
    public final void invalidateRect(int x, int y, int w, int h) {
        // Width and height become exclusive edges; a zero or negative size gives an empty box,
        // which markDirty ignores.
        markDirty(x, y, x + w, y + h);
    }

    /**
     * 标记需要重绘的区域
     */
    public final void markDirty(int left, int top, int right, int bottom) {
        // 确保坐标在有效范围内
        left = Math.max(left, 0);
        top = Math.max(top, 0);
        right = Math.min(right, 176);
        bottom = Math.min(bottom, 208);

        // 检查区域是否有效
        if (left >= right || top >= bottom) return;

        // The union only grows: a box of (0,0,176,26) merged with (10,100,30,120) becomes
        // (0,0,176,120).
        if (dirty) {
            // 已有脏区域，扩展为包含此区域
            dirtyLeft = Math.min(dirtyLeft, left);
            dirtyTop = Math.min(dirtyTop, top);
            dirtyRight = Math.max(dirtyRight, right);
            dirtyBottom = Math.max(dirtyBottom, bottom);
        } else {
            // 创建新的脏区域
            dirtyLeft = left;
            dirtyTop = top;
            dirtyRight = right;
            dirtyBottom = bottom;
            dirty = true;
        }
    }

    // 工具方法
    /**
     * 生成0到n-1之间的随机数
     */
    public final int nextRandom(int n) {
        if (n <= 0) throw new IllegalArgumentException("n must be positive");

        // 快速优化，用于2的次方
        if ((n & -n) == n)  // i.e., n is a power of 2
        {
            // The low bits of the random int are masked, so n = 8 yields nextInt() & 7, in the
            // range 0..7.
            return random.nextInt() & (n - 1);
        }

        // 常规情况，处理取模偏差
        int bits, val;
        // Rejection sampling: bits - val is the start of bits' block of n values, and adding n-1
        // overflows when that block runs past Integer.MAX_VALUE. For n = 3, bits 2147483646 and
        // 2147483647 are rejected, so each remainder stays equally likely.
        do {
            // Shifting right without sign drops the sign bit, so bits is in 0..2147483647 and the
            // remainder is never negative.
            bits = (random.nextInt() >>> 1);
            val = bits % n;
        } while (bits - val + (n - 1) < 0);
        return val;
    }

    // 访问器
    public static boolean isDestroyed(GameMidlet obj) { return obj.destroyed; }

    /**
     * These static accessors take the midlet explicitly; each setter returns the value it stored.
     */
    public static boolean setInPaint(GameMidlet obj, boolean paintFlag) { return obj.painting = paintFlag; }

    public static boolean isDirty(GameMidlet obj) { return obj.dirty; }

    public static boolean isRedrawPending(GameMidlet obj) { return obj.redrawPending; }

    public static boolean setDirty(GameMidlet obj, boolean dirtyFlag) { return obj.dirty = dirtyFlag; }

    public static boolean setRedrawPending(GameMidlet obj, boolean pendingFlag) { return obj.redrawPending = pendingFlag; }

    public static int getDirtyLeft(GameMidlet obj) { return obj.dirtyLeft; }

    public static int getDirtyTop(GameMidlet obj) { return obj.dirtyTop; }

    public static int getDirtyRight(GameMidlet obj) { return obj.dirtyRight; }

    public static int getDirtyBottom(GameMidlet obj) { return obj.dirtyBottom; }
}
