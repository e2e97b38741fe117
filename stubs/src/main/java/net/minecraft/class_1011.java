// Stand-in for Minecraft's class_1011 (a native image): its width and height, read with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An image read into memory; only its size is kept, since nothing is drawn. */
public class class_1011 {
    public final int width;
    public final int height;

    public class_1011(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads a PNG or JPEG image from the stream. */
    public static class_1011 method_4309(InputStream in) throws IOException {
        // ImageIO also takes JPEG and GIF; the game reads PNG only.
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not a readable image");
        return new class_1011(read.getWidth(), read.getHeight());
    }

    /** Width in pixels. */
    public int method_4307() {
        return width;
    }

    /** Height in pixels. */
    public int method_4323() {
        return height;
    }
}
