/*
 * Tests PlatformMap against the small fixtures described below: reading cells and area bounds,
 * rejecting malformed files with exact messages, painting cells at the view offset, behaviour with
 * the element image released, freeing everything on unload, clamping scrolls to the slide bounds,
 * and point-in-area tests on a concave polygon.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * test-map.plat: 3x2 cells of 8 px, rows {0, 1, 2} and {3, 2, 1}, one concave area shaped like a C
 * opening left: (2,2) (20,2) (20,14) (2,14) (2,10) (12,10) (12,6) (2,6). test-elements.png: 2x2
 * cells of 8 px in red, green, blue and yellow.
 */
public class PlatformMapTest extends DeviceTest {

    private static final int[] CELL_COLOURS = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00};
    private static final int WHITE = 0xFFFFFF;

    private PlatformMap map;

    @Before
    public void load() throws Exception {
        map = new PlatformMap("/test-map.plat", "/test-elements.png");
    }

    @Test
    public void loadReadsCellsRowByRowAndAreaBounds() {
        // 3 columns of 8 px give 24, and 2 rows give 16.
        assertEquals(24, map.mapWidth);
        assertEquals(16, map.mapHeight);
        // A 2x2 element image holds 4 cells.
        assertEquals(4, map.elemCellCount);
        // cellAt takes column then row: row 0, column 2 is 2, and row 1, column 0 is 3.
        assertEquals(2, map.cellAt(2, 0));
        assertEquals(3, map.cellAt(0, 1));
        assertEquals(1, map.areaCount);
        // The area's bounds come from the polygon's extreme points: x 2..20, with 14 as the
        // largest y.
        assertEquals(2, map.areaMinX[0]);
        assertEquals(20, map.areaMaxX[0]);
        assertEquals(14, map.areaMaxY[0]);
    }

    @Test
    public void loadRejectsBadFiles() throws Exception {
        assertRejected("/bad-version.plat", "plat version is not 1");
        assertRejected("/bad-cell.plat", "invalid element cell index");
        assertRejected("/bad-area.plat", "invalid pointN of area 0");
    }

    private static void assertRejected(String plat, String message) throws Exception {
        try {
            new PlatformMap(plat, "/test-elements.png");
            fail(plat + " was accepted");
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void paintDrawsEachCellAtTheViewOffset() {
        map.viewX = -4;
        map.viewY = 5;
        Image img = Image.createImage(40, 30);
        map.paint(img.getGraphics());
        // Columns start at x -4, 4 and 12; rows at y 5 and 13.
        assertEquals(CELL_COLOURS[0], pixel(img, 0, 5));
        assertEquals(CELL_COLOURS[1], pixel(img, 4, 12));
        assertEquals(CELL_COLOURS[2], pixel(img, 19, 5));
        assertEquals(CELL_COLOURS[3], pixel(img, 3, 13));
        assertEquals(CELL_COLOURS[2], pixel(img, 11, 20));
        assertEquals(CELL_COLOURS[1], pixel(img, 12, 13));
        // The map ends at x 20 and at y 21, so pixels past it stay white.
        assertEquals(WHITE, pixel(img, 20, 5));
        assertEquals(WHITE, pixel(img, 0, 4));
        assertEquals(WHITE, pixel(img, 0, 21));
    }

    @Test
    public void paintWithoutImageFillsTheClipUntilEnsureImageAndUnloadFreesTheMap()
            throws Exception {
        // With no element image, paint fills only the clip, x 2..11 by y 3..7, with black; the
        // pixels just past it stay white.
        map.releaseImage();
        Image img = Image.createImage(30, 20);
        Graphics g = img.getGraphics();
        g.setClip(2, 3, 10, 5);
        map.paint(g);
        assertEquals(0x000000, pixel(img, 2, 3));
        assertEquals(0x000000, pixel(img, 11, 7));
        assertEquals(WHITE, pixel(img, 12, 7));
        assertEquals(WHITE, pixel(img, 11, 8));

        map.ensureImage();
        map.paint(g);
        // With the image back and the view at 0, 0, the clip's corner shows cell 0 in red.
        assertEquals(CELL_COLOURS[0], pixel(img, 2, 3));

        map.unload();
        assertNull(map.elementImage);
        assertNull(map.cells);
        assertNull(map.areaXs);
        assertNull(map.areaMinX);
    }

    @Test
    public void scrollToClampsTheViewToTheSlideBounds() {
        // A 10x8 camera over the 24x16 map: the view runs from -14..0 by -8..0.
        map.setSlideBounds(10, 8, 24, 16, 0, 0, 0, 0, -14, -8, 0, 0);
        // The argument is a scroll position, the negation of the view; an unchanged position
        // returns false.
        assertTrue(map.scrollTo(5, 3));
        assertEquals(-5, map.viewX);
        assertEquals(-3, map.viewY);
        assertFalse(map.scrollTo(5, 3));
        // The view clamps to x -14 and y 0, and a further request beyond both limits leaves it
        // unchanged and returns false.
        assertTrue(map.scrollTo(100, -50));
        assertEquals(-14, map.viewX);
        assertEquals(0, map.viewY);
        assertFalse(map.scrollTo(200, -10));

        try {
            // A 30 px camera over a 24 px map must be rejected.
            map.setSlideBounds(30, 8, 24, 16, 0, 0, 0, 0, 0, 0, 0, 0);
            fail("a camera wider than the bounds was accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void isPointInAreaFollowsTheConcavePolygon() {
        // (16, 8) is in the C's right bar and (4, 4) in its top arm; (22, 8) lies outside the
        // bounding box.
        assertTrue(map.isPointInArea(16, 8, 0));
        assertTrue(map.isPointInArea(4, 4, 0));
        assertFalse(map.isPointInArea(22, 8, 0));
        // Inside the bounding box, in the notch of the C.
        assertFalse(map.isPointInArea(6, 8, 0));
    }
}
