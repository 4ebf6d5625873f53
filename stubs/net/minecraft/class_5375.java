/*
 * Stand-in for Minecraft's Resource Packs screen (class_5375): a toggle button per pack, and Done,
 * which enables the toggled packs in order and hands the manager to the applier.
 */
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_5375 extends class_437 {
    private final class_3283 manager;
    private final Consumer<class_3283> applier;
    private final List<String> enabled = new ArrayList<>();

    /**
     * The folder argument is ignored here; Minecraft's screen uses it to open and watch the pack
     * folder.
     */
    public class_5375(class_3283 manager, Consumer<class_3283> applier, Path folder, class_2561 title) {
        super(title);
        this.manager = manager;
        this.applier = applier;
        manager.method_14444().forEach(pack -> enabled.add(pack.method_14463()));
    }

    @Override
    protected void method_25426() {
        int y = 32;
        for (class_3288 pack : manager.method_14441()) {
            String id = pack.method_14463();
            String label = (enabled.contains(id) ? "[on] " : "[off] ") + id;
            method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
                if (!enabled.remove(id)) enabled.add(id);
                open(field_22787, field_22789, field_22790);
            }).method_46434(field_22789 / 2 - 100, y, 200, 20).method_46431());
            y += 24;
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(field_22789 / 2 - 75, field_22790 - 48, 150, 20).method_46431());
    }

    @Override
    public void method_25419() {
        manager.method_14447(enabled);
        applier.accept(manager);
    }
}
