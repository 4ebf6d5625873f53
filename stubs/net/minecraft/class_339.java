/* Stand-in for Minecraft's ClickableWidget (class_339): a labelled box that can be active or not. */
package net.minecraft;

public abstract class class_339 {
    int x;
    int y;
    int width;
    int height;
    final class_2561 message;
    public boolean field_22763 = true;

    class_339(class_2561 message) { this.message = message; }

    void bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void render(class_332 graphics);
}
