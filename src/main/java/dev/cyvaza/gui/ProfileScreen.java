/*
 * Lists the built-in presets and the saved profiles from ProfileManager as one scrolling column,
 * with Apply buttons for every row, Delete for saved rows, and an inline row for saving the
 * current config under a typed name. All buttons are rebuilt from scratch by rebuildRows whenever
 * the scroll position, the save row or the saved list changes, while the render pass redraws the
 * labels using the same geometry. The fields scrollOffset, maxScroll, contentBottom and savedNames
 * are shared by both passes. statusMessage carries the outcome of the last action.
 */
package dev.cyvaza.gui;

import dev.cyvaza.core.config.ProfileManager;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/** Menu screen: built-in presets plus saved config snapshots. */
public class ProfileScreen extends class_437 {
    /**
     * The screen that method_25419 reopens when this one closes.
     */
    private final class_437 parent;
    /**
     * Starts empty and is refreshed from ProfileManager on every rebuild, so render always shows
     * the list the buttons were built from.
     */
    private List<String> savedNames = List.of();
    /**
     * The y coordinate below which rows are clipped. It moves up when the save row is open.
     */
    private int contentBottom;
    private int scrollOffset;
    private int maxScroll;

    /** Whether the inline “save current as…” row is showing (toggled by the button). */
    private boolean savingAs;
    private class_342 saveNameBox;
    private String statusMessage = "";
    private boolean statusIsError;

    public ProfileScreen(class_437 parent) {
        super(class_2561.method_43470("Profiles"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        rebuildRows();
    }

    private void rebuildRows() {
        this.method_37067();

        this.savedNames = ProfileManager.savedProfiles();
        final var presets = ProfileManager.BUILT_IN;
        final int width = 300;
        final int rowHeight = 24;
        final int contentTop = 44;
        // The save row, its Cancel button and its status line need extra room. For example, a
        // height of 240 gives a clip line of 176 when closed and 130 when open.
        final int clipBottom = this.field_22790 - (savingAs ? 110 : 64);
        this.contentBottom = clipBottom;
        // The two extra rows are the "Presets" and "Your Profiles" section labels. render draws
        // these labels, so the layout here must match its order.
        final int totalRows = 1 + presets.size() + 1 + savedNames.size();
        // Content height minus visible height. For example, 3 presets and 2 saved profiles make 7
        // rows, or 168px; the visible height is 176 minus 44, or 132, which leaves a maxScroll of
        // 36.
        this.maxScroll = Math.max(0, totalRows * rowHeight - (clipBottom - contentTop));
        // Re-clamps the offset because a delete or a resize can shrink maxScroll below the current
        // offset.
        this.scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        final int startX = this.field_22789 / 2 - width / 2;
        int y = contentTop - scrollOffset;

        // Skips the "Presets" label row, which render draws.
        y += rowHeight;
        for (var preset : presets) y = addPresetRow(startX, width, rowHeight, y, preset);

        // Skips the "Your Profiles" label row.
        y += rowHeight;
        for (var name : savedNames) y = addSavedRow(startX, width, rowHeight, y, name);

        if (savingAs) {
            int boxY = this.field_22790 - 106;
            // A rebuild while the row is open (scroll, delete, resize) keeps the name typed so far.
            String typedSoFar = saveNameBox != null ? saveNameBox.method_1882() : "";
            this.saveNameBox = new class_342(this.field_22793, startX, boxY, 216, 20,
                    class_2561.method_43470("Profile name"));
            this.saveNameBox.method_1880(48);
            this.saveNameBox.method_1852(typedSoFar);
            this.method_37063(saveNameBox);
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Confirm"), b -> confirmSave())
                    .method_46434(startX + width - 80, boxY, 80, 20).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> {
                this.savingAs = false;
                this.rebuildRows();
            }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 82, 200, 20).method_46431());
        } else {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Save Current As..."), b -> {
                this.savingAs = true;
                // Clearing the box makes the rebuild start the name field empty instead of reusing
                // earlier text.
                this.saveNameBox = null;
                this.rebuildRows();
            }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 55, 200, 20).method_46431());
        }

        this.method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, 20).method_46431());
    }

    private int addPresetRow(int x, int width, int rowHeight, int y, ProfileManager.Preset preset) {
        // Adds a button only when the whole row fits between y 20 and the clip line. drawRow
        // applies the same test, so buttons never appear without their label. The y coordinate
        // advances either way so that later rows keep their positions.
        if (y >= 20 && y + rowHeight <= contentBottom) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), b -> {
                // The result of loadPreset picks between the success and error status. No rebuild
                // is needed because the list itself does not change.
                if (ProfileManager.loadPreset(preset.id())) {
                    this.statusMessage = "Applied " + preset.displayName();
                    this.statusIsError = false;
                } else {
                    this.statusMessage = "Couldn't apply " + preset.displayName();
                    this.statusIsError = true;
                }
            }).method_46434(x + width - 70, y + 2, 70, 20).method_46431());
        }
        return y + rowHeight;
    }

    private int addSavedRow(int x, int width, int rowHeight, int y, String name) {
        if (y >= 20 && y + rowHeight <= contentBottom) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), b -> {
                if (ProfileManager.loadSaved(name)) {
                    this.statusMessage = "Applied " + name;
                    this.statusIsError = false;
                } else {
                    this.statusMessage = "Couldn't apply " + name;
                    this.statusIsError = true;
                }
            }).method_46434(x + width - 144, y + 2, 70, 20).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), b -> {
                // Deletes immediately, with no confirmation step. The rebuild then drops the row
                // and re-clamps the scroll offset.
                ProfileManager.delete(name);
                this.statusMessage = "Deleted " + name;
                this.statusIsError = false;
                this.rebuildRows();
            }).method_46434(x + width - 70, y + 2, 70, 20).method_46431());
        }
        return y + rowHeight;
    }

    private void confirmSave() {
        String typed = saveNameBox.method_1882().trim();
        // A name that is blank after trimming leaves the row open with an error and saves nothing.
        if (typed.isEmpty()) {
            statusMessage = "Enter a name to save this profile";
            statusIsError = true;
            return;
        }
        ProfileManager.save(typed);
        statusMessage = "Saved profile \"" + typed + "\"";
        statusIsError = false;
        savingAs = false;
        // The rebuild closes the save row and re-reads savedProfiles, so the new name appears in
        // the list.
        rebuildRows();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolls only when the cursor is inside the list area. Each notch moves 16px, and the
        // offset is clamped to the range 0 to maxScroll. Buttons sit at absolute coordinates, so
        // they have to be rebuilt to follow the scroll.
        if (maxScroll > 0 && mouseY >= 44 && mouseY <= contentBottom) {
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) (scrollY * 16)));
            rebuildRows();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        Theme.header(graphics, this.field_22793, this.field_22785,
                class_2561.method_43470("Presets and your own saved config snapshots"),
                this.field_22789 / 2);

        int startX = this.field_22789 / 2 - 150;
        // The panel extends 6px above contentTop and 6px below contentBottom, framing the clipped
        // area.
        Theme.panel(graphics, startX - 6, 38, 312, contentBottom - 44 + 12);

        final var presets = ProfileManager.BUILT_IN;
        final int width = 300;
        final int rowHeight = 24;
        final int contentTop = 44;
        // Walks the same row sequence that rebuildRows uses so that the labels line up with their
        // buttons.
        int y = contentTop - scrollOffset;
        y = drawSectionLabel(graphics, startX, y, rowHeight, "Presets");
        for (var preset : presets) y = drawRow(graphics, startX, y, width, rowHeight, preset.displayName(), mouseX, mouseY);
        y = drawSectionLabel(graphics, startX, y, rowHeight, "Your Profiles" + (savedNames.isEmpty() ? " (none yet)" : ""));
        for (var name : savedNames) y = drawRow(graphics, startX, y, width, rowHeight, name, mouseX, mouseY);

        Theme.scrollbar(graphics, startX + width + 10, contentTop, contentBottom, scrollOffset, maxScroll);

        if (!statusMessage.isEmpty()) {
            // Sits above the save row when it is open, and above the "Save Current As..." button
            // otherwise.
            int statusY = savingAs ? this.field_22790 - 96 : this.field_22790 - 78;
            graphics.method_25300(this.field_22793, statusMessage, this.field_22789 / 2, statusY,
                    statusIsError ? Theme.ERROR : Theme.SUCCESS);
        }
    }

    private int drawSectionLabel(class_332 graphics, int x, int y, int rowHeight, String label) {
        if (y >= 20 && y + rowHeight <= contentBottom) {
            graphics.method_25303(this.field_22793, label, x, y + rowHeight / 2 - 4, Theme.TEXT_SECONDARY);
        }
        return y + rowHeight;
    }

    private int drawRow(class_332 graphics, int x, int y, int width, int rowHeight,
            String label, int mouseX, int mouseY) {
        if (y >= 20 && y + rowHeight <= contentBottom) {
            Theme.rowHover(graphics, x, y, width, rowHeight - 2, mouseX, mouseY);
            graphics.method_25303(this.field_22793, label, x + 6, y + rowHeight / 2 - 4, Theme.TEXT_PRIMARY);
        }
        return y + rowHeight;
    }

    @Override
    public void method_25419() {
        // Returns to the parent screen. A null parent is passed through unchanged.
        assert this.field_22787 != null;
        this.field_22787.method_1507(parent);
    }
}
