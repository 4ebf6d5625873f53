package com.talrazo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobsTest {
    @TempDir
    Path game;

    @BeforeEach
    void packs() throws IOException {
        // The packs must exist before launch, because the pack manager scans the folder at
        // start-up; they are listed as file/alpha, file/beta and file/gamma.zip.
        Files.createDirectories(game.resolve("resourcepacks/alpha"));
        Files.createDirectories(game.resolve("resourcepacks/beta"));
        Files.createFile(game.resolve("resourcepacks/gamma.zip"));
    }

    private String run(String input) throws Exception {
        // Launches on the test's own class path so that the mod, the stubs and Mixin are all
        // found; stderr is merged into stdout so errors reach the assertions.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher",
                "--gameDir", game.toString()).redirectErrorStream(true).start();
        try (Writer in = process.outputWriter(UTF_8)) {
            // quit ends the game's input loop, and closing the writer ends standard input.
            in.write(input + "quit\n");
        }
        // Output is read fully before waitFor, so the child cannot stall on a full pipe while the
        // test waits for it.
        String out = new String(process.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    private static void shows(String out, String... texts) {
        for (String text : texts) assertTrue(out.contains(text), text + " not in:\n" + out);
    }

    private static String row(String name, int row, boolean selected) {
        // Rows sit 26 pixels apart from y 56, so row 0 is at 56 and row 7 at 238; the selected row
        // is drawn in FF99AAFF and the others in FFCCCCCC.
        return "text \"" + name + "\" at 289," + (56 + row * 26) + " colour " + (selected ? "FF99AAFF" : "FFCCCCCC");
    }

    private void writePresets(String json) throws IOException {
        Files.createDirectories(game.resolve("talrazo"));
        Files.writeString(game.resolve("talrazo/presets.json"), json);
    }

    private String presets() throws IOException {
        // Parsing and re-serialising yields compact JSON in file order, so the assertions do not
        // depend on how the file is formatted.
        return JsonParser.parseString(Files.readString(game.resolve("talrazo/presets.json"))).toString();
    }

    @Test
    void modLoads() throws Exception {
        String out = run("");
        shows(out, "[loader] loaded mod talrazo", "[loader] called client entrypoint com.talrazo.TalraZo");
        assertFalse(out.contains("ERROR"), out);
    }

    @Test
    void presetsButtonOpensTexturePresets() throws Exception {
        shows(run("show\npress Presets\nshow\n"), "centred \"Presets\" at 809,460 colour FFFFFFFF",
                "[screen] Texture Presets", "No presets yet — type a name and press Save");
    }

    @Test
    void saveStoresEnabledFilePacksInOrderAndOverwrites() throws Exception {
        writePresets("{\"mine\":[\"file/beta\"],\"other\":[]}");
        String out = run("press [off] file/gamma.zip\npress [off] file/alpha\npress Done\npacks\n"
                + "press Presets\nclick 300 280\ntype mine\npress Save\nshow\n");
        // After gamma.zip then alpha are enabled and applied, saving under the existing name mine
        // overwrites it with those file packs in the order they were enabled, without vanilla, and
        // mine keeps its place before other.
        assertEquals("{\"mine\":[\"file/gamma.zip\",\"file/alpha\"],\"other\":[]}", presets());
        shows(out, row("mine", 0, false));
    }

    @Test
    void browseScrollsToTheLastPageAndSelectsARow() throws Exception {
        writePresets(IntStream.rangeClosed(0, 10).mapToObj(i -> "\"p" + i + "\":[]").collect(Collectors.joining(",", "{", "}")));
        String out = run("press Presets\nscroll -10\nclick 300 50\nshow\n");
        // After the scroll, eight rows show, from p3 at row 0 to p10 at row 7, so the rows follow
        // file order rather than sorted order; Load is centred at 427, half the 854-pixel window,
        // and is white (active) once a row is selected.
        shows(out, row("p3", 0, true), row("p10", 7, false), "centred \"Load\" at 427,302 colour FFFFFFFF");
        assertFalse(out.contains("\"p2\""), out);
    }

    @Test
    void loadEnablesVanillaThenAvailableSavedPacksAndDoneAppliesThem() throws Exception {
        writePresets("{\"set\":[\"file/beta\",\"file/gone\",\"file/alpha\",\"file/beta\"]}");
        // vanilla comes first, file/gone is dropped because no such pack exists, and the repeated
        // file/beta is enabled only once.
        shows(run("press Presets\nclick 300 50\npress Load\npress Done\n"),
                "[options] resource packs applied: [vanilla, file/beta, file/alpha]");
    }

    @Test
    void deleteRemovesTheSelectedPreset() throws Exception {
        writePresets("{\"a\":[],\"b\":[]}");
        String out = run("press Presets\nclick 300 50\npress Delete\nshow\n");
        assertEquals("{\"b\":[]}", presets());
        shows(out, row("b", 0, false));
        assertFalse(out.contains("\"a\""), out);
    }

    @Test
    void renameMovesTheSelectedPresetOntoTheTypedName() throws Exception {
        writePresets("{\"a\":[\"file/alpha\"],\"b\":[\"file/beta\"]}");
        shows(run("press Presets\nclick 300 50\nclick 300 280\ntype b\npress Rename selected\nshow\n"), row("b", 0, false));
        // Renaming a onto the existing name b replaces b's packs with a's, leaving one entry.
        assertEquals("{\"b\":[\"file/alpha\"]}", presets());
    }

    @Test
    void backReturnsToResourcePacksWithItsPresetsButton() throws Exception {
        String out = run("press Presets\npress Back\nshow\n");
        // The search starts after the presets screen opened, so this matches the return to the
        // packs screen rather than its first opening.
        shows(out.substring(out.indexOf("[screen] Texture Presets")), "[screen] resourcePack.title", "\"Presets\" at 809,460");
    }

    @Test
    void presetsSavedInOneRunAreListedInTheNext() throws Exception {
        run("press Presets\nclick 300 280\ntype kept\npress Save\n");
        // The second run is a new JVM on the same directory, so kept can only come from the saved
        // file.
        shows(run("press Presets\nshow\n"), row("kept", 0, false));
    }

    @Test
    void blankNamesSaveAndRenameNothing() throws Exception {
        writePresets("{\"a\":[]}");
        shows(run("press Presets\nclick 300 280\ntype   \npress Save\nclick 300 50\npress Rename selected\nshow\n"), row("a", 0, true));
        // The file is compared as raw text, so a rewrite that changed its formatting would also
        // fail.
        assertEquals("{\"a\":[]}", Files.readString(game.resolve("talrazo/presets.json")));
    }

    @Test
    void aFileThatFailsPartwayKeepsTheEntriesBeforeTheFailure() throws Exception {
        writePresets("{\"a\":[\"file/alpha\"],\"b\":5,\"c\":[]}");
        String out = run("press Presets\nshow\n");
        shows(out, row("a", 0, false));
        // b holds a number instead of a list, so a is kept while b and every entry after it are
        // dropped.
        assertFalse(out.contains("\"b\"") || out.contains("\"c\""), out);
    }
}
