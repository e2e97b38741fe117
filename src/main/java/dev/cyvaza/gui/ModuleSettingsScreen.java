/*
 * Builds one widget row per module setting at fixed 22-pixel steps and skips rows that are
 * scrolled out of the visible band. The wheel changes scrollOffset and then rebuilds the whole
 * widget set. Slider, toggle, choice and action rows get widgets whose callbacks write through the
 * setting's setter and then call ConfigManager.save(). Color rows are recorded in colorRows with
 * their on-screen y, so the click handler and the render method can hit-test and paint the swatch,
 * which is not a widget. Both of them recompute the same swatch x as the builder.
 */
package dev.cyvaza.gui;

import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.gui.settings.Setting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

/**
 * A module's settings, vertically scrollable when a module has many settings. Color settings
 * get a tinted swatch that opens {@link ColorPickerScreen}, next to a hex text field.
 */
public class ModuleSettingsScreen extends class_437 {

    /**
     * TOP is the first row's y before scrolling; rows step by ROW_HEIGHT while widgets are
     * WIDGET_HEIGHT tall, leaving a 6-pixel gap between rows.
     */
    private static final int TOP = 36;
    private static final int ROW_HEIGHT = 22;
    private static final int CONTENT_WIDTH = 220;
    private static final int WIDGET_HEIGHT = 16;
    private static final int SWATCH_SIZE = 16;
    private static final int BOTTOM_MARGIN = 34;
    private static final int SCROLL_STEP = 16;

    private final class_437 parent;
    private final dev.cyvaza.core.Module module;
    /**
     * Refilled on each rebuild with only the color rows that got widgets, so clicks and drawing
     * follow the current scroll position.
     */
    private final List<ColorRow> colorRows = new ArrayList<>();

    /**
     * scrollOffset survives rebuilds and is clamped against the new maxScroll each time;
     * contentBottom and maxScroll are only set by a rebuild.
     */
    private int scrollOffset = 0;
    private int contentBottom;
    private int maxScroll;

    public ModuleSettingsScreen(class_437 parent, dev.cyvaza.core.Module module) {
        super(class_2561.method_43470(module.displayName()));
        this.parent = parent;
        this.module = module;
    }

    @Override
    protected void method_25426() {
        // Clearing both the widgets and colorRows first keeps the repeated rebuilds from scrolling
        // from stacking duplicates.
        method_37067();
        colorRows.clear();
        // Rows that would reach below this line are not built, which keeps them clear of the Done
        // button placed 27 pixels above the bottom.
        this.contentBottom = this.field_22790 - BOTTOM_MARGIN;

        List<Setting> settings = module.settings();

        // Example: 12 settings on a 240-pixel-high window give 264 pixels of content and a band of
        // 240 - 34 - 36 = 170, so maxScroll is 94; content that fits leaves it at 0.
        int fullContentHeight = settings.size() * ROW_HEIGHT;
        int visibleHeight = contentBottom - TOP;
        this.maxScroll = Math.max(0, fullContentHeight - visibleHeight);
        // Needed when the window is resized, since a stored offset can exceed the new maxScroll.
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, maxScroll));

        int left = this.field_22789 / 2 - CONTENT_WIDTH / 2;
        for (int index = 0; index < settings.size(); index++) {
            // With scrollOffset 30, the third row (index 2) sits at 36 + 44 - 30 = 50.
            int y = TOP + index * ROW_HEIGHT - this.scrollOffset;
            // Rows that are wholly above the top or end below contentBottom get no widget, so
            // clicks cannot reach hidden settings or land on them instead of Done.
            if (y + WIDGET_HEIGHT < TOP || y + WIDGET_HEIGHT > contentBottom) continue;
            addSettingRow(left, y, settings.get(index));
        }

        // Done calls method_25419, which returns to the parent screen.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, 20).method_46431());
    }

    /**
     * Chooses the widget by the setting's subtype; a setting matching none of the branches adds
     * nothing and leaves a blank row.
     */
    private void addSettingRow(int left, int y, Setting setting) {
        if (setting instanceof Setting.Slider slider) {
            IntSlider widget = new IntSlider(left, y, CONTENT_WIDTH, WIDGET_HEIGHT, slider);
            this.method_37063(widget);
        } else if (setting instanceof Setting.Toggle toggle) {
            // Starts from the setting's current boolean; each change writes through and saves the
            // whole config at once.
            class_5676<Boolean> widget = class_5676.method_32607(class_5244.field_24332, class_5244.field_24333,
                            toggle.get().getAsBoolean())
                    .method_32617(left, y, CONTENT_WIDTH, WIDGET_HEIGHT, class_2561.method_43470(toggle.label()), (button, value) -> {
                        toggle.set().accept(value);
                        ConfigManager.save();
                    });
            this.method_37063(widget);
        } else if (setting instanceof Setting.Choice choice) {
            // Choice values are option indices, so the stored int indexes options; options A, B, C
            // cycle through 0, 1, 2.
            List<Integer> indices = new ArrayList<>();
            for (int index = 0; index < choice.options().size(); index++) indices.add(index);
            class_5676<Integer> widget = class_5676.<Integer>method_32606(index -> class_2561.method_43470(choice.options().get(index)),
                            choice.get().getAsInt())
                    .method_32620(indices)
                    .method_32617(left, y, CONTENT_WIDTH, WIDGET_HEIGHT, class_2561.method_43470(choice.label()), (button, value) -> {
                        choice.set().accept(value);
                        ConfigManager.save();
                    });
            this.method_37063(widget);
        } else if (setting instanceof Setting.Action action) {
            // The action's factory receives this screen and whatever screen it returns is opened.
            class_4185 widget = class_4185.method_46430(class_2561.method_43470(action.label()),
                            button -> field_22787.method_1507(action.open().apply(this)))
                    .method_46434(left, y, CONTENT_WIDTH, WIDGET_HEIGHT).method_46431();
            this.method_37063(widget);
        } else if (setting instanceof Setting.Color color) {
            // Only the row's y and setting are kept; the swatch and the label are drawn and
            // hit-tested by hand.
            colorRows.add(new ColorRow(y, color));

            // swatchX is left + 122, so the 16-pixel swatch, a 6-pixel gap and the 66-pixel hex
            // box end at left + 210, inside the 220-pixel column.
            int swatchX = left + CONTENT_WIDTH - WIDGET_HEIGHT - 82;
            class_342 box = new class_342(
                    this.field_22793, swatchX + SWATCH_SIZE + 6, y, 66, WIDGET_HEIGHT,
                    class_2561.method_43470(color.label()));
            // Nine characters fit a leading # plus eight hex digits.
            box.method_1880(9);
            // The filter still admits partial text such as "#F0", so typing is not blocked
            // mid-value.
            box.method_1890(text -> text.matches("#?[0-9a-fA-F]{0,8}"));
            // %08X prints a negative int's two's-complement bits, so -65536 shows as #FFFF0000.
            box.method_1852(String.format("#%08X", color.get().getAsInt()));
            // Runs on each text change; partial text parses to null and leaves the setting and the
            // saved config untouched.
            box.method_1863(text -> {
                Integer parsed = parseHex(text);
                if (parsed != null) {
                    color.set().accept(parsed);
                    ConfigManager.save();
                }
            });
            this.method_37063(box);
        }
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Only button 0 is tested against swatches; other buttons and misses fall through to
        // normal widget handling.
        if (event.method_74245() == 0) {
            int left = this.field_22789 / 2 - CONTENT_WIDTH / 2;
            // Must match the x used in addSettingRow and the render method, or clicks and drawing
            // drift apart.
            int swatchX = left + CONTENT_WIDTH - WIDGET_HEIGHT - 82;
            for (ColorRow row : colorRows) {
                if (event.comp_4798() >= swatchX && event.comp_4798() < swatchX + SWATCH_SIZE
                        && event.comp_4799() >= row.y && event.comp_4799() < row.y + SWATCH_SIZE) {
                    Setting.Color setting = row.setting();
                    // The picker gets the setting's getter and setter, so it reads and writes the
                    // color itself.
                    field_22787.method_1507(new ColorPickerScreen(this, setting.get(), setting.set()));
                    return true;
                }
            }
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Wheel events outside the band, or when everything fits, go to the default handler.
        if (maxScroll <= 0 || mouseY < TOP || mouseY > contentBottom) {
            return super.method_25401(mouseX, mouseY, scrollX, scrollY);
        }
        // Positive scrollY lowers the offset; one notch of 1.0 moves 16 pixels, and the cast
        // truncates, so 0.5 moves 8.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) (scrollY * SCROLL_STEP)));
        // Widgets only move by being rebuilt with the new offset.
        method_25426();
        return true;
    }

    /** Accepts {@code RRGGBB} (treated as opaque) or {@code AARRGGBB}; returns ARGB, or null on bad input. */
    private static Integer parseHex(String text) {
        // Strips a single leading #.
        String hex = text.startsWith("#") ? text.substring(1) : text;
        // Only a whole RRGGBB or AARRGGBB counts, so a value still being typed changes nothing.
        if (hex.length() != 6 && hex.length() != 8) return null;
        try {
            long value = Long.parseLong(hex, 16);
            // Six digits get full alpha, so "#FF0000" becomes 0xFFFF0000. Eight digits
            // keep their own alpha. The long parse lets values at or above 0x80000000 through
            // before they are narrowed to int.
            if (hex.length() <= 6) value |= 0xFF000000L;
            // Narrowing keeps the low 32 bits, so 0xFFFF0000L becomes the int -65536.
            return (int) value;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int settingsCount = module.settings().size();
        if (settingsCount > 0) {
            // The panel covers all rows, or only the band when they overflow, plus 6 pixels above
            // and below; 3 settings give 66 + 12 = 78.
            int panelHeight = Math.min(settingsCount * ROW_HEIGHT, contentBottom - TOP) + 12;
            // Drawn before super so the widgets paint over the panel.
            Theme.panel(graphics, this.field_22789 / 2 - CONTENT_WIDTH / 2 - 10, TOP - 6, CONTENT_WIDTH + 20, panelHeight);
        }
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        Theme.header(graphics, this.field_22793, this.field_22785, null, this.field_22789 / 2);

        int left = this.field_22789 / 2 - CONTENT_WIDTH / 2;
        for (ColorRow row : colorRows) {
            graphics.method_25303(this.field_22793, row.setting().label(), left, row.y + 4, Theme.TEXT_PRIMARY);

            int swatchX = left + CONTENT_WIDTH - WIDGET_HEIGHT - 82;
            int argb = row.setting().get().getAsInt();
            boolean hovered = mouseX >= swatchX && mouseX < swatchX + SWATCH_SIZE
                    && mouseY >= row.y && mouseY < row.y + SWATCH_SIZE;
            // The border switches to the accent color while the pointer is over the swatch.
            int borderColor = hovered ? Theme.ACCENT : 0x40FFFFFF;
            // ORing in 0xFF000000 paints the swatch opaque whatever alpha the color stores.
            graphics.method_25294(swatchX, row.y, swatchX + SWATCH_SIZE, row.y + SWATCH_SIZE, 0xFF000000 | argb);
            // Four one-pixel strips, top, bottom, left and right, frame the 16x16 swatch from
            // outside.
            graphics.method_25294(swatchX - 1, row.y - 1, swatchX + SWATCH_SIZE + 1, row.y, borderColor);
            graphics.method_25294(swatchX - 1, row.y + SWATCH_SIZE, swatchX + SWATCH_SIZE + 1, row.y + SWATCH_SIZE + 1, borderColor);
            graphics.method_25294(swatchX - 1, row.y, swatchX, row.y + SWATCH_SIZE, borderColor);
            graphics.method_25294(swatchX + SWATCH_SIZE, row.y, swatchX + SWATCH_SIZE + 1, row.y + SWATCH_SIZE, borderColor);
        }

        Theme.scrollbar(graphics, this.field_22789 / 2 + CONTENT_WIDTH / 2 + 10, TOP, contentBottom, scrollOffset, maxScroll);
    }

    @Override public void method_25419() { field_22787.method_1507(parent); }

    private record ColorRow(int y, Setting.Color setting) {}

    /**
     * Maps the widget's 0..1 position to the setting's integer range and back, labelling itself
     * with the rounded value.
     */
    private static final class IntSlider extends class_357 {
        private final Setting.Slider setting;

        IntSlider(int x, int y, int w, int h, Setting.Slider setting) {
            // The message starts empty and is set by method_25346 once setting is assigned, since
            // the field cannot be read before super returns.
            super(x, y, w, h, class_2561.method_43473(), normalize(setting));
            this.setting = setting;
            method_25346();
        }

        private static double normalize(Setting.Slider s) {
            // Math.max(1, ...) avoids dividing by zero when min equals max; clamping pins an
            // out-of-range stored value to an end. With min 0, max 10 and value 3 the position is
            // 0.3.
            int range = Math.max(1, s.max() - s.min());
            return class_3532.method_15350((double) (s.get().getAsInt() - s.min()) / range, 0.0, 1.0);
        }

        private int intValue() {
            // Rounds to the nearest integer: position 0.34 over 0..10 gives 3.4, which becomes 3.
            return setting.min() + (int) Math.round(this.field_22753 * (setting.max() - setting.min()));
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43470(setting.label() + ": " + intValue()));
        }

        @Override
        protected void method_25344() {
            // Each call writes the rounded value and saves the config.
            setting.set().accept(intValue());
            ConfigManager.save();
        }
    }
}
