/*
 * Turns key presses into per-tick flags on the midlet. keyPressed, called on the event thread, ORs
 * one bit per key into pressed, and processInput, called once per tick, takes and clears those
 * bits in one locked step and writes every flag from them. A key therefore reads true for exactly
 * one tick per press, and releases are never tracked. paint hands every repaint to the midlet's
 * render.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas: paints through the midlet and turns key presses into its key flags once per
 * tick.
 */
public class GameCanvas extends Canvas {
    // Keys: UP/DOWN/LEFT/RIGHT by game action (arrows, 2/8/4/6); FIRE (centre, 5) sets keyFire,
    // keyOk and keyStart; left soft (-6) sets keyLeftSoft and keyMenu; right soft (-7) sets
    // keyRightSoft and keyBack.
    private static final int LEFT_SOFT = 1 << 16;
    /**
     * Bits 16 and 17 lie above every MIDP game action value, so soft keys never share a bit with a
     * game action.
     */
    private static final int RIGHT_SOFT = 1 << 17;

    private final GameMidlet midlet;

    // Bits of the keys pressed since the last tick, indexed by game action or soft key.
    private int pressed;

    public GameCanvas(GameMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        midlet.render(g);
    }

    protected synchronized void keyPressed(int keyCode) {
        if (keyCode == -6) {
            pressed |= LEFT_SOFT;
        } else if (keyCode == -7) {
            pressed |= RIGHT_SOFT;
        } else {
            // A key with no game action gives 0 and sets bit 0, which processInput never reads.
            pressed |= 1 << getGameAction(keyCode);
        }
    }

    /**
     * Sets every key flag of the midlet: true for one tick when its key was pressed since the last
     * tick.
     */
    public void processInput() {
        int keys;
        synchronized (this) {
            // Reading and clearing under the same lock as keyPressed means a press arriving
            // between the two steps is never lost.
            keys = pressed;
            pressed = 0;
        }
        midlet.keyUp = (keys & 1 << UP) != 0;
        midlet.keyDown = (keys & 1 << DOWN) != 0;
        midlet.keyLeft = (keys & 1 << LEFT) != 0;
        midlet.keyRight = (keys & 1 << RIGHT) != 0;
        midlet.keyFire = midlet.keyOk = midlet.keyStart = (keys & 1 << FIRE) != 0;
        midlet.keyLeftSoft = midlet.keyMenu = (keys & LEFT_SOFT) != 0;
        midlet.keyRightSoft = midlet.keyBack = (keys & RIGHT_SOFT) != 0;
    }
}
