/* Stand-in for Minecraft's Screen (class_437): widgets, clicks, typing, the wheel, drawing, closing. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> widgets = new ArrayList<>();
    private class_342 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    final void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.font;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() { }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : widgets) {
            if (!widget.isMouseOver(mouseX, mouseY)) continue;
            if (widget instanceof class_342 field) {
                focused = field;
                return true;
            }
            if (widget.field_22763 && widget instanceof class_4185 pressed) {
                pressed.press();
                return true;
            }
        }
        return false;
    }

    /** Typed text goes to the focused text field; false when no field has the focus. */
    public boolean type(String text) {
        if (focused == null) return false;
        focused.type(text);
        return true;
    }

    /**
     * The wheel is ignored here, whereas Minecraft's screen passes it to the element under the
     * mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() { return true; }

    /**
     * Draws nothing, where Minecraft's draws the screen background.
     */
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) { }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) widget.render(graphics);
    }

    public void method_25419() { field_22787.method_1507(null); }

    /** The centre of the widget with this label, or null: where the game's "press" clicks. */
    public int[] centreOf(String label) {
        for (class_339 widget : widgets) {
            if (widget.message.getString().equals(label)) {
                return new int[] {widget.x + widget.width / 2, widget.y + widget.height / 2};
            }
        }
        return null;
    }
}
