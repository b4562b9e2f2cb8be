// Stand-in for Minecraft's net.minecraft.class_1043 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
    private final Supplier<String> name;
    private class_1011 image;
    private int uploads;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.name = name;
        this.image = image;
    }

    public class_1011 method_4525() {
        return image;
    }

    /**
     * Only counts calls here; the game's texture uploads the image to the GPU.
     */
    public void method_4524() {
        uploads++;
    }

    public int uploadCount() {
        return uploads;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
            image = null;
        }
    }
}
