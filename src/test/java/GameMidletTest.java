/*
 * Tests GameMidlet's machinery through a Game that is constructed but never started: merging of
 * dirty rectangles, render's hand-off to draw and its error screen, the range of nextRandom, and
 * the canvas key flags. GameMidlet's static accessors expose its internal state to these checks.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class GameMidletTest extends DeviceTest {

    private Game game;

    @Before
    public void create() {
        game = new Game();
    }

    private void assertDirty(int left, int top, int right, int bottom) {
        assertTrue(GameMidlet.isDirty(game));
        assertEquals(left, GameMidlet.getDirtyLeft(game));
        assertEquals(top, GameMidlet.getDirtyTop(game));
        assertEquals(right, GameMidlet.getDirtyRight(game));
        assertEquals(bottom, GameMidlet.getDirtyBottom(game));
    }

    @Test
    public void dirtyRectanglesMergeIntoOneBoundingBoxClampedToTheScreen() {
        // invalidateRect takes x, y, width, height, so zero width marks nothing; markDirty takes
        // edges, and 180..200 lies wholly right of the 176 px screen.
        game.invalidateRect(5, 5, 0, 10);
        game.markDirty(180, 0, 200, 10);
        assertFalse(GameMidlet.isDirty(game));

        game.invalidateRect(10, 20, 30, 40);
        // 10, 20 with size 30 by 40 gives right 40 and bottom 60.
        assertDirty(10, 20, 40, 60);
        game.markDirty(50, 50, 60, 60);
        // The union of (10,20,40,60) and (50,50,60,60) is (10,20,60,60).
        assertDirty(10, 20, 60, 60);
        game.invalidateRect(-5, 100, 300, 200);
        // Edges -5..295 and 100..300 clamp to 0..176 and 0..208; merged with the earlier box, that
        // gives (0,20,176,208).
        assertDirty(0, 20, 176, 208);
    }

    @Test
    public void renderHandsOverToDrawOrShowsTheError() throws Exception {
        // Before loadResources draw fails on the missing map.
        Image expected = Image.createImage(176, 208);
        Graphics g = expected.getGraphics();
        // The exception's own message is captured, so the expected text matches whatever this VM
        // reports.
        String message = null;
        try {
            game.draw(g);
            fail("draw without resources succeeded");
        } catch (NullPointerException e) {
            message = e.getMessage();
        }
        Image shown = Image.createImage(176, 208);
        // render catches the failure from draw and paints the error strip instead.
        game.render(shown.getGraphics());
        g.setColor(0xFFFF80);
        // The expected strip is two font lines tall, pale yellow, with the error text drawn from
        // the top-left corner.
        g.fillRect(0, 0, 176, Gfx.font.getHeight() * 2);
        g.setColor(0x80);
        g.setFont(Gfx.font);
        g.drawString("err:" + message, 0, 0, Graphics.TOP | Graphics.LEFT);
        assertArrayEquals(rgb(expected), rgb(shown));

        game.loadResources();
        Image drawn = Image.createImage(176, 208);
        game.render(drawn.getGraphics());
        // With resources loaded, the screen's corner shows the map's colour at its origin.
        assertEquals(0x408040, pixel(drawn, 0, 0));

        // Inside update the paint is deferred; while paused nothing is drawn.
        Image skipped = Image.createImage(176, 208);
        // With the in-paint flag set, render only records that a redraw is pending.
        GameMidlet.setInPaint(game, true);
        game.render(skipped.getGraphics());
        assertTrue(GameMidlet.isRedrawPending(game));
        GameMidlet.setInPaint(game, false);
        game.paused = true;
        // A new image is white, so a white corner shows that render drew nothing while paused.
        game.render(skipped.getGraphics());
        assertEquals(0xFFFFFF, pixel(skipped, 0, 0));
    }

    private static int[] rgb(Image img) {
        int[] rgb = new int[img.getWidth() * img.getHeight()];
        img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return rgb;
    }

    @Test
    public void nextRandomStaysBelowNAndRefusesNonPositive() {
        for (int n : new int[] {8, 10}) {
            boolean[] seen = new boolean[n];
            for (int i = 0; i < 1000; i++) {
                // Every value 0..n-1 must show up in 1000 draws; an index of n or more would throw
                // here.
                seen[game.nextRandom(n)] = true;
            }
            for (boolean s : seen) {
                assertTrue(s);
            }
        }
        try {
            game.nextRandom(0);
            fail("n = 0 was accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void eachKeySetsItsFlagsForOneTick() {
        // The canvas already exists after construction, before the midlet is started.
        GameCanvas canvas = game.canvas;
        canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        canvas.keyPressed(-7);
        canvas.processInput();
        // Flag order is up, down, left, right, fire, ok, start, menu, left soft, right soft, back;
        // UP, FIRE and -7 set up, the three fire flags, right soft and back.
        assertArrayEquals(new boolean[] {true, false, false, false, true, true, true, false, false,
                true, true}, flags());

        canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        canvas.keyPressed(canvas.getKeyCode(Canvas.LEFT));
        canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
        canvas.keyPressed(-6);
        canvas.processInput();
        assertArrayEquals(new boolean[] {false, true, true, true, false, false, false, true, true,
                false, false}, flags());

        // With no presses since the last call, every flag falls back to false.
        canvas.processInput();
        assertArrayEquals(new boolean[11], flags());
    }

    private boolean[] flags() {
        return new boolean[] {game.keyUp, game.keyDown, game.keyLeft, game.keyRight, game.keyFire,
                game.keyOk, game.keyStart, game.keyMenu, game.keyLeftSoft, game.keyRightSoft,
                game.keyBack};
    }
}
