/*
 * Lets GameCanvas.paint forward every repaint to the midlet's render.
 */
import javax.microedition.lcdui.Graphics;

/**
 * What the canvas calls on the midlet when it paints.
 */
public interface GameScreen {

    void render(Graphics g);
}
