/* Stand-in for Minecraft's GameOptions (class_315): the game's resource pack list; applying it prints it in place of a reload. */
package net.minecraft;

import java.util.List;

public class class_315 {
    public List<String> resourcePacks = List.of();

    public void method_49598(class_3283 manager) {
        resourcePacks = manager.method_14444().stream().map(class_3288::method_14463).toList();
        System.out.println("[options] resource packs applied: " + resourcePacks);
    }
}
