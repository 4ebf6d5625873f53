/* Stand-in for Minecraft's ButtonWidget (class_4185): runs its action when clicked while active. */
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 action;

    private class_4185(class_2561 message, class_4241 action) {
        super(message);
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(message, action); }

    void press() { action.method_25306(this); }

    /** Draws its label centred, white when active and grey when not. */
    @Override
    void render(class_332 graphics) {
        graphics.method_25300(null, message.getString(), x + width / 2, y + (height - 8) / 2,
                field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    public interface class_4241 { void method_25306(class_4185 button); }

    public static class class_7840 {
        private final class_4185 button;

        class_7840(class_2561 message, class_4241 action) { button = new class_4185(message, action); }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.bounds(x, y, width, height);
            return this;
        }

        /**
         * Returns the same button made by this builder on every call, whereas Minecraft's build
         * makes a new button each time.
         */
        public class_4185 method_46431() { return button; }
    }
}
