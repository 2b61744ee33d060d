/*
 * Runs the real game in the headless emulator, with test methods run in name order so state
 * carries from one to the next: start, key handling, pause and resume, then destroy. Keys go
 * through the host's display as a user's would, and each press is followed by a sleep so the
 * game's own loop has time to process it. The shared static game and host handles are set up once
 * by start.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * The game as the emulator runs it: one start, then keys, a pause and the exit, in that order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * Unit for the test's waits; each press sleeps three of them.
     */
    private static final int TICK_MS = 100;

    private static Game game;
    private static MIDletAccess host;

    @BeforeClass
    public static void start() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "Game"});
        // Polls up to 100 times until the midlet instance exists and its canvas is the current
        // screen.
        for (int i = 0; i < 100 && (game == null || display().getCurrent() != game.canvas); i++) {
            Thread.sleep(TICK_MS);
            game = (Game) GameMidlet.instance;
        }
        // The host handle lets the tests pause, restart and destroy the midlet as the emulator
        // would.
        host = MIDletBridge.getMIDletAccess(game);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** What the host shows when it paints the current screen. */
    private static Image screen() {
        // 176x208 matches the screen size hard-coded in Game.
        Image img = Image.createImage(176, 208);
        display().paint(img.getGraphics());
        return img;
    }

    private static void press(int gameAction) throws InterruptedException {
        display().keyPressed(game.canvas.getKeyCode(gameAction));
        // The release changes nothing, since the canvas only records presses.
        display().keyReleased(game.canvas.getKeyCode(gameAction));
        Thread.sleep(3 * TICK_MS);
    }

    @Test
    public void test1StartShowsTheMapAndTheOptionList() {
        assertSame(game.canvas, display().getCurrent());
        Image shown = screen();
        assertEquals(0x408040, DeviceTest.pixel(shown, 0, 0));
        // The strip's first cell starts at x 0 and item 0 is selected, so its top row shows the
        // highlight colour.
        assertEquals(0x3060C0, DeviceTest.pixel(shown, 0, game.options.y));
        assertSame(GameConfig.landingLabels, game.options.items);
        assertEquals(0, game.options.selected);
    }

    @Test
    public void test2KeysMoveTheSelectionAndScrollTheMapToItsEdge() throws Exception {
        press(Canvas.RIGHT);
        assertEquals(1, game.options.selected);
        press(Canvas.DOWN);
        assertEquals(-16, game.map.viewY);
        // Nine Downs move 144 px; the view stops at 208 minus the map height, so this check holds
        // for any map up to 144 px taller than the screen.
        for (int i = 0; i < 8; i++) {
            press(Canvas.DOWN);
        }
        assertEquals(208 - game.map.mapHeight, game.map.viewY);
    }

    @Test
    public void test3PauseStopsUpdateAndDrawingUntilStartResumes() throws Exception {
        host.pauseApp();
        // While paused, Up is ignored and the screen paints white.
        press(Canvas.UP);
        assertEquals(208 - game.map.mapHeight, game.map.viewY);
        assertEquals(0xFFFFFF, DeviceTest.pixel(screen(), 0, 0));

        // startApp resumes the loop, and the map shows again within three waits.
        host.startApp();
        Thread.sleep(3 * TICK_MS);
        assertEquals(0x408040, DeviceTest.pixel(screen(), 0, 0));
    }

    @Test
    public void test4ExitFreesTheGameAndTellsTheHost() throws Exception {
        // The state is recorded before exit to show that later keys change nothing.
        int[] before = {game.options.selected, game.map.viewY};
        host.destroyApp(true);
        // unload nulls the map's cells, and releaseResources nulls the list's items.
        assertNull(game.map.cells);
        assertNull(game.options.items);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());

        // Keys go straight to the canvas here, because the host no longer routes them to the
        // destroyed midlet.
        game.canvas.keyPressed(game.canvas.getKeyCode(Canvas.LEFT));
        game.canvas.keyPressed(game.canvas.getKeyCode(Canvas.UP));
        Thread.sleep(3 * TICK_MS);
        assertArrayEquals(before, new int[] {game.options.selected, game.map.viewY});
        assertTrue(GameMidlet.isDestroyed(game));
    }
}
