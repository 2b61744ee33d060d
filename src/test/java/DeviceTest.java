/*
 * Base for tests that need lcdui images: it starts the emulator's headless device before the
 * subclass's tests, and pixel reads one image pixel.
 */
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;

/**
 * Base of the tests that need lcdui: the emulator's headless device, started once per JVM.
 */
public abstract class DeviceTest {

    @BeforeClass
    public static void startDevice() {
        org.microemu.app.Headless.main(new String[0]);
    }

    static int pixel(Image img, int x, int y) {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is masked off, so tests compare plain 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }
}
