// Stand-in for Minecraft's net.minecraft.class_1011 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] argb;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.argb = new int[width * height];
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) throw new IOException("Not a readable image");
        class_1011 image = new class_1011(read.getWidth(), read.getHeight(), false);
        read.getRGB(0, 0, image.width, image.height, image.argb, 0, image.width);
        return image;
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public int method_61940(int x, int y) {
        return argb[index(x, y)];
    }

    public void method_61941(int x, int y, int color) {
        argb[index(x, y)] = color;
    }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height);
        }
        return y * width + x;
    }

    /**
     * Empty here, so pixels stay readable after closing; the game's image frees its native pixel
     * memory on close.
     */
    @Override
    public void close() {
    }
}
