/*
 * Keeps named presets, each a list of pack ID strings, in a static insertion-ordered map that is
 * filled from talrazo/presets.json under the game directory when the class is first initialized.
 * Each of savePreset, deletePreset and renamePreset changes the map and then rewrites the whole
 * file, so after a successful write the file mirrors memory. Read and write failures are only
 * printed, and the map keeps what it held.
 */
package com.talrazo;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class PresetManager {

    /**
     * Resolved once, when the class is initialized.
     */
    private static final Path PRESETS_DIR =
            FabricLoader.getInstance().getGameDir().resolve("talrazo");

    /** preset name → enabled pack IDs (e.g. "file/my_pack") */
    private static final Map<String, List<String>> presets = new LinkedHashMap<>();

    static {
        // Runs once, before the first use of any static method.
        load();
    }

    public static Map<String, List<String>> getPresets() {
        return presets;
    }

    public static void savePreset(String name, List<String> packs) {
        // Copies the list so later edits to the caller's list don't change the stored preset;
        // reusing a name overwrites it but keeps its place in the order.
        presets.put(name, new ArrayList<>(packs));
        save();
    }

    public static void deletePreset(String name) {
        presets.remove(name);
        save();
    }

    public static void renamePreset(String oldName, String newName) {
        // An unknown oldName changes nothing and skips the save; if newName already exists, its
        // packs are replaced by the renamed ones.
        if (presets.containsKey(oldName)) {
            List<String> packs = presets.remove(oldName);
            presets.put(newName, packs);
            save();
        }
    }

    private static void load() {
        presets.clear();
        Path file = PRESETS_DIR.resolve("presets.json");
        // A missing file leaves the map empty.
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            // The root must be an object whose values are arrays of strings; otherwise the
            // exception is caught and entries read before the bad one stay.
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                List<String> packs = new ArrayList<>();
                for (JsonElement el : entry.getValue().getAsJsonArray())
                    packs.add(el.getAsString());
                presets.put(entry.getKey(), packs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void save() {
        try {
            // Creates the folder on first save, since load never does.
            Files.createDirectories(PRESETS_DIR);
            Path file = PRESETS_DIR.resolve("presets.json");
            JsonObject root = new JsonObject();
            for (Map.Entry<String, List<String>> entry : presets.entrySet()) {
                JsonArray arr = new JsonArray();
                entry.getValue().forEach(arr::add);
                root.add(entry.getKey(), arr);
            }
            // Opens with truncation, so presets removed from the map disappear from the file.
            try (Writer writer = Files.newBufferedWriter(file)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(root, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
