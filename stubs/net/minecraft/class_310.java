/* Stand-in for Minecraft's client (class_310): its pack manager, options, resource pack folder and current screen. */
package net.minecraft;

import java.nio.file.Path;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    final class_327 font = new class_327();
    private final Path packFolder;
    private final class_3283 packManager;
    public class_437 currentScreen;

    public class_310(Path gameDir) {
        instance = this;
        packFolder = gameDir.resolve("resourcepacks");
        packManager = new class_3283(packFolder);
    }

    public static class_310 method_1551() { return instance; }

    public class_3283 method_1520() { return packManager; }

    public Path method_1479() { return packFolder; }

    /** Shows a screen at the window's size, 854 x 480, and runs its init; null leaves no screen. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        System.out.println(screen == null ? "[screen] none" : "[screen] " + screen.field_22785.getString());
        if (screen != null) screen.open(this, 854, 480);
    }
}
