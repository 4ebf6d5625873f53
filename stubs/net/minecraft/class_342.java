/* Stand-in for Minecraft's TextFieldWidget (class_342): text typed up to a maximum length, with a placeholder. */
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private int maxLength = 32;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(message);
        bounds(x, y, width, height);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public String method_1882() { return text; }

    /**
     * Stores the text whole, unlike Minecraft's, which cuts it to the maximum length.
     */
    public void method_1852(String text) { this.text = text; }

    void type(String typed) {
        text += typed.substring(0, Math.max(0, Math.min(typed.length(), maxLength - text.length())));
    }

    @Override
    void render(class_332 graphics) {
        boolean hint = text.isEmpty() && placeholder != null;
        graphics.method_25303(null, hint ? placeholder.getString() : text, x + 4, y + (height - 8) / 2,
                hint ? 0xFF707070 : 0xFFE0E0E0);
    }
}
