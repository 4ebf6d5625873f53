/* Stand-in for Minecraft's DrawContext (class_332): prints each text drawn with its place and colour; fills draw nothing. */
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) { }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        System.out.printf("  centred \"%s\" at %d,%d colour %08X%n", text, centerX, y, color);
    }

    public void method_25303(class_327 font, String text, int x, int y, int color) {
        System.out.printf("  text \"%s\" at %d,%d colour %08X%n", text, x, y, color);
    }
}
