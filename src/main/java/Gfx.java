/*
 * Shared drawing helpers: a medium system font, solid fills by background id, and single cells cut
 * from a sprite sheet.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shared font, backgrounds and image cells.
 */
public final class Gfx {

    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /** Background colours by id: 0 is the blank background, 1 the selection highlight. */
    private static final int[] BACKGROUNDS = {0x000000, 0x3060C0};

    public static void drawBackground(int id, Graphics g, int x, int y, int w, int h) {
        // Only ids 0 and 1 exist; any other id throws ArrayIndexOutOfBoundsException.
        g.setColor(BACKGROUNDS[id]);
        g.fillRect(x, y, w, h);
    }

    /**
     * Draws cell (col, row) of the image cut into cellW x cellH cells.
     */
    public static void drawCell(Image img, int col, int row, int cellW, int cellH, Graphics g,
            int x, int y, int anchor) {
        // With 8x8 cells, cell (2, 1) is the source region at x 16, y 8, 8 by 8, placed at x, y by
        // the anchor.
        g.drawRegion(img, col * cellW, row * cellH, cellW, cellH, Sprite.TRANS_NONE, x, y, anchor);
    }
}
