/*
 * Stand-in for Minecraft's ResourcePackManager (class_3283): the built-in "vanilla" pack plus
 * "file/<name>" for each folder or .zip in the resource pack folder, and which of them are enabled.
 */
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_3283 {
    private final Path folder;
    private final Map<String, class_3288> available = new LinkedHashMap<>();
    private final List<String> enabled = new ArrayList<>(List.of("vanilla"));

    public class_3283(Path folder) { this.folder = folder; }

    /** Rescans the folder; enabled packs that are gone are no longer enabled. */
    public void method_14445() {
        available.clear();
        available.put("vanilla", new class_3288("vanilla"));
        try (Stream<Path> files = Files.list(folder)) {
            files.filter(f -> Files.isDirectory(f) || f.getFileName().toString().endsWith(".zip")).sorted()
                    .map(f -> "file/" + f.getFileName()).forEach(id -> available.put(id, new class_3288(id)));
        } catch (IOException e) {
            // No resource pack folder: only the built-in pack.
        }
        enabled.retainAll(available.keySet());
    }

    public Collection<class_3288> method_14441() { return List.copyOf(available.values()); }

    public Collection<class_3288> method_14444() { return enabled.stream().map(available::get).toList(); }

    public void method_14447(Collection<String> ids) {
        enabled.clear();
        ids.stream().filter(available::containsKey).forEach(enabled::add);
    }
}
