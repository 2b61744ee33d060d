/*
 * Builds the game screen from a tile map and an option strip along the bottom edge. Each tick,
 * update first lets the option list take Left/Right, then scrolls the map by 16 px for Up or Down,
 * and draw paints the map with the strip over it. Losing focus frees the map's image; destroy
 * frees the map and the list.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The MIDlet: a map that scrolls with Up/Down under an option list that Left/Right move through.
 */
public class Game extends GameMidlet {

    private static final int SCROLL_STEP = 16;

    public PlatformMap map;
    public OptionList options;

    public Game() {
        super(100L);
    }

    public void loadResources() throws Exception {
        map = new PlatformMap("/map.plat", "/elements.png");
        // The view runs from 0 down to screen size minus map size, so the map always fills the
        // screen; the target is 0, so the scroll position is minus the view.
        map.setSlideBounds(176, 208, map.mapWidth, map.mapHeight, 0, 0, 0, 0,
                176 - map.mapWidth, 208 - map.mapHeight, 0, 0);
        // Strip height is the font height plus 6, and the strip sits flush with the bottom of the
        // 208 px screen; a 16 px font gives a 22 px strip at y 186.
        int h = Gfx.font.getHeight() + 6;
        options = new OptionList(0, 208 - h, 176, h, Graphics.HCENTER | Graphics.VCENTER, 0,
                Gfx.font, 16, 6, 0xFFFFFF, 1, 0, GameConfig.landingLabels);
    }

    public boolean update() {
        options.handleInput(this);
        // Down wins when both flags are set.
        int dy = keyDown ? SCROLL_STEP : keyUp ? -SCROLL_STEP : 0;
        // Adding dy to minus the view moves the view by minus dy, so Down moves the map up;
        // scrollTo returns false once clamped at an edge, and dy 0 skips the call.
        boolean moved = dy != 0 && map.scrollTo(-map.viewX, -map.viewY + dy);
        if (moved) {
            invalidateScreen();
        }
        // True only for a map scroll; a selection change marks its own rectangle dirty through
        // onSelectionChanged.
        return moved;
    }

    public void draw(Graphics g) {
        map.paint(g);
        options.paint(g);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setActive(boolean active) {
        if (!active) {
            map.releaseImage();
        }
    }

    public void onDestroy() {
        map.unload();
        options.releaseResources();
    }
}
