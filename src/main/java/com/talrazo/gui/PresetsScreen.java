/*
 * Shows the preset names from PresetManager in a scrollable, clickable list, with a text field and
 * buttons to store the current "file/" pack IDs under a typed name, apply the selected preset,
 * delete it, rename it, or go back to the parent screen. presetNames is a snapshot of the
 * manager's keys taken by refreshList; selectedIndex and scrollOffset both index into that
 * snapshot, so each action that changes presets refreshes it and then recomputes which buttons are
 * active. Load, Delete and Rename are active only while selectedIndex points inside the list.
 * Mouse hit-testing and drawing share the same row geometry.
 */
package com.talrazo.gui;

import com.talrazo.PresetManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5375;

@Environment(EnvType.CLIENT)
public class PresetsScreen extends class_437 {

    private final class_437 parent;
    private final List<String> presetNames = new ArrayList<>();
    /**
     * -1 means nothing is selected; clicks store an absolute index, with scrollOffset already
     * added.
     */
    private int selectedIndex = -1;
    /**
     * Index of the first visible row; the scroll handler keeps it between 0 and size minus
     * VISIBLE_ENTRIES.
     */
    private int scrollOffset = 0;

    private class_342 nameField;
    private class_4185 loadBtn;
    private class_4185 deleteBtn;
    private class_4185 renameBtn;
    private class_4185 saveBtn;

    /**
     * Row pitch; the bottom 2 pixels of each row are a separator gap that neither clicks nor
     * highlights cover.
     */
    private static final int ENTRY_HEIGHT = 26;
    private static final int VISIBLE_ENTRIES = 8;
    private static final int PANEL_W = 320;
    private static final int PANEL_PADDING = 12;

    public PresetsScreen(class_437 parent) {
        super(class_2561.method_43470("Texture Presets"));
        this.parent = parent;
    }

    /** The panel holding the list is centered horizontally. */
    private int panelX() { return this.field_22789 / 2 - PANEL_W / 2; }
    private int panelY() { return 20; }

    /** List area starts inside the panel. */
    private int listX() { return panelX() + PANEL_PADDING; }
    private int listY() { return panelY() + 28; }
    /**
     * With the constants, 320 - 2 * 12 = 296 pixels wide, starting at y = 20 + 28 = 48.
     */
    private int listW() { return PANEL_W - PANEL_PADDING * 2; }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Drawn in method_25394 instead, as the base render calls this after the panel is drawn.
    }

    @Override
    protected void method_25426() {
        // Refreshed before the widgets are built, so updateButtonStates sees the current list
        // size.
        refreshList();

        int lx = listX();
        // Places the field 14 pixels below the 8-row list: 48 + 8 * 26 + 14 = 270.
        int fieldY = listY() + VISIBLE_ENTRIES * ENTRY_HEIGHT + 14;

        // Three buttons share the list width with two 4-pixel gaps: (296 - 8) / 3 = 96 each, on
        // the row at 270 + 26 = 296.
        int btnW = (listW() - 8) / 3;
        int btnY = fieldY + 26;

        // nameField and the buttons are reassigned each time this method runs.
        nameField = new class_342(this.field_22793, lx, fieldY, listW(), 20, class_2561.method_43470(""));
        nameField.method_47404(class_2561.method_43470("Preset name..."));
        nameField.method_1880(64);
        this.method_37063(nameField);

        saveBtn = class_4185.method_46430(class_2561.method_43470("Save"), btn -> saveCurrentPacks())
                .method_46434(lx, btnY, btnW, 20).method_46431();
        this.method_37063(saveBtn);

        loadBtn = class_4185.method_46430(class_2561.method_43470("Load"), btn -> loadSelected())
                .method_46434(lx + btnW + 4, btnY, btnW, 20).method_46431();
        this.method_37063(loadBtn);

        deleteBtn = class_4185.method_46430(class_2561.method_43470("Delete"), btn -> deleteSelected())
                .method_46434(lx + (btnW + 4) * 2, btnY, btnW, 20).method_46431();
        this.method_37063(deleteBtn);

        // Rename takes a full-width row of its own, 26 pixels below the other three.
        renameBtn = class_4185.method_46430(class_2561.method_43470("Rename selected"), btn -> renameSelected())
                .method_46434(lx, btnY + 26, listW(), 20).method_46431();
        this.method_37063(renameBtn);

        // Back is centred, 100 wide, and placed 26 pixels above the bottom edge given by
        // field_22790.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> method_25419())
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 26, 100, 20).method_46431());

        // Must follow the button creation; the null checks in updateButtonStates only cover calls
        // made before the buttons exist.
        updateButtonStates();
    }

    private void refreshList() {
        presetNames.clear();
        presetNames.addAll(PresetManager.getPresets().keySet());
    }

    private void updateButtonStates() {
        boolean sel = selectedIndex >= 0 && selectedIndex < presetNames.size();
        if (loadBtn != null) loadBtn.field_22763 = sel;
        if (deleteBtn != null) deleteBtn.field_22763 = sel;
        if (renameBtn != null) renameBtn.field_22763 = sel;
    }

    // --- Actions ---

    private void saveCurrentPacks() {
        // Whitespace-only names are ignored; a name that already exists is overwritten by
        // savePreset.
        String name = nameField.method_1882().trim();
        if (name.isEmpty()) return;

        class_3283 rpm = class_310.method_1551().method_1520();
        List<String> enabled = new ArrayList<>();
        for (class_3288 pack : rpm.method_14444()) {
            String id = pack.method_14463();
            // Only IDs with the "file/" prefix are stored, so other packs listed by method_14444
            // never enter a preset.
            if (id.startsWith("file/")) enabled.add(id);
        }

        // An empty list is stored too, but loadSelected later refuses to apply it.
        PresetManager.savePreset(name, enabled);
        nameField.method_1852("");
        refreshList();
        updateButtonStates();
    }

    private void loadSelected() {
        if (selectedIndex < 0 || selectedIndex >= presetNames.size()) return;
        String name = presetNames.get(selectedIndex);
        List<String> savedPacks = PresetManager.getPresets().get(name);
        // A preset that is missing or has no packs is not applied at all.
        if (savedPacks == null || savedPacks.isEmpty()) return;

        class_310 client = class_310.method_1551();
        class_3283 rpm = client.method_1520();
        rpm.method_14445();

        Set<String> available = new HashSet<>();
        for (class_3288 p : rpm.method_14441()) available.add(p.method_14463());

        // Builds the list for method_14447: "vanilla" first, "fabric" if available, then the saved
        // IDs in stored order, without unavailable ones or duplicates. For example, saved
        // ["file/a", "file/x", "file/a"] with only file/a available gives ["vanilla", "fabric",
        // "file/a"] when fabric exists.
        List<String> toEnable = new ArrayList<>();
        toEnable.add("vanilla");
        if (available.contains("fabric")) toEnable.add("fabric");
        for (String p : savedPacks) {
            if (available.contains(p) && !toEnable.contains(p)) toEnable.add(p);
        }
        rpm.method_14447(toEnable);

        // Opens a class_5375 screen instead of finishing here; its callback passes the result to
        // method_49598 and then sets the screen to null, so this presets screen is not reopened.
        client.method_1507(new class_5375(rpm, repo -> {
            client.field_1690.method_49598(repo);
            client.method_1507(null);
        }, client.method_1479(), class_2561.method_43471("resourcePack.title")));
    }

    private void deleteSelected() {
        if (selectedIndex < 0 || selectedIndex >= presetNames.size()) return;
        PresetManager.deletePreset(presetNames.get(selectedIndex));
        // Cleared because the remaining names shift position after the removal.
        selectedIndex = -1;
        refreshList();
        updateButtonStates();
    }

    private void renameSelected() {
        if (selectedIndex < 0 || selectedIndex >= presetNames.size()) return;
        // Reads the same text field as Save; if the new name belongs to another preset, that
        // preset's packs are replaced.
        String newName = nameField.method_1882().trim();
        if (newName.isEmpty()) return;
        PresetManager.renamePreset(presetNames.get(selectedIndex), newName);
        nameField.method_1852("");
        refreshList();
        // Cleared because the renamed entry is re-inserted and so moves to a new position in the
        // list.
        selectedIndex = -1;
        updateButtonStates();
    }

    // --- Input ---

    @Override
    public boolean method_25402(double mouseX, double mouseY, int mouseButton) {
        int lx = listX();
        int ly = listY();
        // Row i on screen shows presetNames[i + scrollOffset]; with scrollOffset 3, a click on the
        // second row (i = 1) selects index 4. Clicks that miss every row fall through to super,
        // which reaches the widgets.
        for (int i = 0; i < Math.min(VISIBLE_ENTRIES, presetNames.size()); i++) {
            int idx = i + scrollOffset;
            if (idx >= presetNames.size()) break;
            int ey = ly + i * ENTRY_HEIGHT;
            if (mouseX >= lx && mouseX <= lx + listW()
                    && mouseY >= ey && mouseY <= ey + ENTRY_HEIGHT - 2) {
                selectedIndex = idx;
                updateButtonStates();
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // A positive verticalAmount moves the list up; amounts smaller than 1 truncate to 0 in the
        // cast and do not scroll.
        scrollOffset -= (int) verticalAmount;
        // With 11 presets the largest offset is 11 - 8 = 3; with 8 or fewer it stays 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, Math.max(0, presetNames.size() - VISIBLE_ENTRIES)));
        // Always consumes the event, so super never sees scrolling.
        return true;
    }

    // --- Render ---

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Background first, widgets last (super), so the widgets draw over the panel.
        // Solid dark background
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF101018);

        int px = panelX();
        int py = panelY();
        int lx = listX();
        int ly = listY();
        int lw = listW();
        // Fixed height, independent of screen size: the panel spans y 20 to 378 and so encloses
        // the Rename row, which ends at 342.
        int panelH = 358;

        // Panel background + border
        graphics.method_25294(px, py, px + PANEL_W, py + panelH, 0xFF16162A);
        // Four 1-pixel strips along the top, bottom, left and right edges form the border.
        graphics.method_25294(px, py, px + PANEL_W, py + 1, 0xFF5566CC);
        graphics.method_25294(px, py + panelH - 1, px + PANEL_W, py + panelH, 0xFF5566CC);
        graphics.method_25294(px, py, px + 1, py + panelH, 0xFF5566CC);
        graphics.method_25294(px + PANEL_W - 1, py, px + PANEL_W, py + panelH, 0xFF5566CC);

        // Title
        graphics.method_25300(this.field_22793, "Texture Presets", this.field_22789 / 2, py + 10, 0xFF99AAFF);

        // Divider under title
        graphics.method_25294(px + PANEL_PADDING, py + 22, px + PANEL_W - PANEL_PADDING, py + 23, 0xFF2A2A4A);

        // List background
        graphics.method_25294(lx - 2, ly - 2, lx + lw + 2, ly + VISIBLE_ENTRIES * ENTRY_HEIGHT + 2, 0xFF0A0A14);

        // List entries
        for (int i = 0; i < Math.min(VISIBLE_ENTRIES, presetNames.size()); i++) {
            // Uses the same index mapping and break as the click handler, so what is drawn matches
            // what is clicked.
            int idx = i + scrollOffset;
            if (idx >= presetNames.size()) break;

            int ey = ly + i * ENTRY_HEIGHT;
            // Selection is checked before hover, so a hovered selected row keeps the selection
            // colours.
            boolean sel = (idx == selectedIndex);
            boolean hover = (mouseX >= lx && mouseX <= lx + lw
                    && mouseY >= ey && mouseY <= ey + ENTRY_HEIGHT - 2);

            if (sel) {
                graphics.method_25294(lx, ey, lx + lw, ey + ENTRY_HEIGHT - 2, 0xFF1E3060);
                graphics.method_25294(lx, ey, lx + 3, ey + ENTRY_HEIGHT - 2, 0xFF6677FF);
            } else if (hover) {
                graphics.method_25294(lx, ey, lx + lw, ey + ENTRY_HEIGHT - 2, 0xFF141428);
            } else {
                graphics.method_25294(lx, ey, lx + lw, ey + ENTRY_HEIGHT - 2, 0xFF0A0A14);
            }

            // Fills the 1-pixel separator in the row's 2-pixel gap.
            graphics.method_25294(lx, ey + ENTRY_HEIGHT - 2, lx + lw, ey + ENTRY_HEIGHT - 1, 0xFF1A1A2E);
            graphics.method_25303(this.field_22793, presetNames.get(idx),
                    lx + 10, ey + 8, sel ? 0xFF99AAFF : 0xFFCCCCCC);
        }

        // The hint is centred in the list area, at y = 48 + 208 / 2 = 152.
        if (presetNames.isEmpty()) {
            graphics.method_25300(this.field_22793,
                    "No presets yet — type a name and press Save",
                    this.field_22789 / 2, ly + VISIBLE_ENTRIES * ENTRY_HEIGHT / 2, 0xFF555577);
        }

        // Name label above the text field
        graphics.method_25303(this.field_22793, "Name:", lx, ly + VISIBLE_ENTRIES * ENTRY_HEIGHT + 4, 0xFF8888AA);

        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Throws NullPointerException if field_22787 is null; otherwise returns to the screen
        // passed to the constructor.
        Objects.requireNonNull(this.field_22787).method_1507(parent);
    }
}
