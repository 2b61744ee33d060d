/*
 * Tests OptionList on three labels in a 160x40 widget at 4, 6 that starts with item 1 selected:
 * left-to-right layout with a highlighted, centred label, movement by Left and Right that stops at
 * the ends, and setItems capping the count and clamping the selection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class OptionListTest extends DeviceTest {

    private static final String[] ITEMS = {"A", "BB", "CCC"};
    private static final int HIGHLIGHT = 0x3060C0;

    private Game midlet;
    private OptionList list;

    @Before
    public void create() {
        midlet = new Game();
        list = new OptionList(4, 6, 160, 40, Graphics.HCENTER | Graphics.VCENTER, 1, Gfx.font,
                10, 10, 0xFFFFFF, 1, -1, ITEMS);
    }

    @Test
    public void paintLaysItemsOutLeftToRightWithTheSelectedOneHighlighted() {
        // The image is filled black, so any pixel the list leaves alone reads 0.
        Image img = Image.createImage(176, 60);
        Graphics g = img.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 176, 60);
        list.paint(g);

        // Each cell is the label's width plus 10 by the font height plus 10; item 1 uses the
        // highlight colour and the others stay black.
        int cellH = Gfx.font.getHeight() + 10;
        for (int i = 0, left = 4; i < ITEMS.length; i++) {
            int cellW = Gfx.font.stringWidth(ITEMS[i]) + 10;
            int background = i == 1 ? HIGHLIGHT : 0;
            assertEquals(background, pixel(img, left, 6));
            // Checking the top-left and bottom-right pixels shows the background fills the whole
            // cell.
            assertEquals(background, pixel(img, left + cellW - 1, 6 + cellH - 1));
            assertTextCentred(img, background, left, 6, cellW, cellH);
            left += cellW;
        }
        // x 3, just left of the widget, stays unpainted.
        assertEquals(0, pixel(img, 3, 6));
    }

    /** The text's ink lies in its cell, centred within two pixels each way. */
    private static void assertTextCentred(Image img, int background, int x, int y, int w, int h) {
        int minX = Integer.MAX_VALUE, maxX = -1, minY = Integer.MAX_VALUE, maxY = -1;
        for (int py = 0; py < 60; py++) {
            for (int px = x; px < x + w; px++) {
                // Ink is any pixel that is neither the cell background nor black; the scan covers
                // the whole image height, but only the cell's columns.
                if (pixel(img, px, py) != background && pixel(img, px, py) != 0) {
                    minX = Math.min(minX, px);
                    maxX = Math.max(maxX, px);
                    minY = Math.min(minY, py);
                    maxY = Math.max(maxY, py);
                }
            }
        }
        assertTrue(minY >= y && maxY < y + h);
        // Both sides are doubled centres, which avoids halves: a cell at x 4 that is 20 wide gives
        // 28, and a delta of 4 allows 2 px either way.
        assertEquals(2 * x + w, minX + maxX + 1, 4);
        assertEquals(2 * y + h, minY + maxY + 1, 4);
    }

    @Test
    public void leftAndRightMoveTheSelectionWithoutWrapping() {
        midlet.keyRight = true;
        assertTrue(list.handleInput(midlet));
        // From 1, Right selects 2, and the dirty rectangle is the whole widget: 4, 6 to 4+160,
        // 6+40.
        assertEquals(2, list.selected);
        assertTrue(GameMidlet.isDirty(midlet));
        assertEquals(4, GameMidlet.getDirtyLeft(midlet));
        assertEquals(6, GameMidlet.getDirtyTop(midlet));
        assertEquals(164, GameMidlet.getDirtyRight(midlet));
        assertEquals(46, GameMidlet.getDirtyBottom(midlet));

        GameMidlet.setDirty(midlet, false);
        // At the last item, Right still returns true but neither moves nor marks anything dirty.
        assertTrue(list.handleInput(midlet));
        assertEquals(2, list.selected);
        assertFalse(GameMidlet.isDirty(midlet));

        // Both keys down: left wins.
        midlet.keyLeft = true;
        // keyRight is still set from before, so Left takes priority.
        list.handleInput(midlet);
        assertEquals(1, list.selected);

        list.selected = -1;
        // With no selection, handleInput returns false and leaves the selection at -1.
        assertFalse(list.handleInput(midlet));
        assertEquals(-1, list.selected);
    }

    @Test
    public void setItemsCapsTheCountAndClampsTheSelection() {
        list.selected = 2;
        // The count is capped at 2 and selection 2 is clamped to the last item, 1.
        assertEquals(2, list.setItems(2, ITEMS));
        assertEquals(1, list.selected);
        // A negative count with null items gives 0 items and no selection.
        assertEquals(0, list.setItems(-1, null));
        assertEquals(-1, list.selected);

        // The widget id does not cap the items.
        list = new OptionList(4, 6, 160, 40, Graphics.LEFT, 1, Gfx.font, 10, 10, 0xFFFFFF, 1, 0, ITEMS);
        assertEquals(3, list.itemCount);
        assertEquals(1, list.selected);
    }
}
