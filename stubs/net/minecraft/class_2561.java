/* Stand-in for Minecraft's Text (class_2561): literal text, and translatable text that shows its key. */
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String text) { return () -> text; }

    /** There are no language files here, so the key is the text. */
    static class_2561 method_43471(String key) { return () -> key; }
}
