package dev.cyvaza.gui;

import dev.cyvaza.core.ModuleCategory;
import dev.cyvaza.core.ModuleManager;
import dev.cyvaza.core.config.ConfigManager;
import dev.cyvaza.util.Render2D;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_11907;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;
import net.minecraft.class_6382;

/**
 * Main configuration screen: a persistent category sidebar on the left and the
 * selected category's modules as padded cards in a right-hand content pane.
 * Clicking a category row switches the category and slides the accent
 * indicator to it. The card grid's column count adapts to the available width.
 */
public class CyvaZaScreen extends class_437 {

    // layout tokens
    private static final int SIDEBAR_WIDTH = 210;
    private static final int PADDING = 16;
    private static final int SEARCH_Y = 16;
    private static final int SEARCH_HEIGHT = 18;
    /** Top of the first sidebar category row. */
    private static final int CATEGORY_TOP = 50;
    private static final int CATEGORY_ROW_HEIGHT = 28;
    /** Gap separating utilities from the categories, creating a footer group. */
    private static final int UTIL_GAP = 18;
    private static final int UTIL_ROW_HEIGHT = 26;
    /** Content pane top. */
    private static final int CONTENT_TOP = 44;

    // module cards
    private static final int CARD_WIDTH = 210;
    private static final int CARD_HEIGHT = 30;
    private static final int CARD_GAP_X = 14;
    private static final int CARD_GAP_Y = 10;
    private static final int GEAR_SIZE = 22;
    private static final int ICON_AREA = 20;

    private static final int INDICATOR_ANIM_MS = 150;

    private final class_437 parent;
    /** Per-module widgets of the current grid; cleared and rebuilt on change. */
    private final List<class_339> moduleGridWidgets = new ArrayList<>();
    /** Card hit-rects for the current grid, for click routing. */
    private final List<CardRect> cardRects = new ArrayList<>();
    private final List<SidebarButton> categoryButtons = new ArrayList<>();

    private ModuleCategory activeCategory = ModuleCategory.COMBAT;
    private class_342 searchBox;

    // scrolling
    private int scrollOffset = 0;
    /** Grid bounds, recomputed in init. */
    private int contentLeft, contentRight, contentBottom;
    private int maxScroll;
    private int columns = 1;

    // indicator slide
    private int indicatorFromY, indicatorToY;
    private long indicatorAnimStart;

    public CyvaZaScreen(class_437 parent) {
        super(class_2561.method_43470("Hero's PvP"));
        this.parent = parent;
    }

    private record CardRect(int x, int y, int width, int height, dev.cyvaza.core.Module module) {}

    @Override
    protected void method_25426() {
        // Preserve the search query across resize-driven re-inits.
        String previousQuery = searchBox != null ? searchBox.method_1882() : "";
        this.method_37067();
        this.moduleGridWidgets.clear();
        this.categoryButtons.clear();

        // Grid bounds come from the sidebar width and screen size.
        this.contentLeft = SIDEBAR_WIDTH + PADDING;
        this.contentRight = this.field_22789 - PADDING;
        this.contentBottom = this.field_22790 - PADDING;
        int contentWidth = this.contentRight - this.contentLeft;
        // Columns fit when n cards plus n-1 gaps fit the width; adding one gap to the width turns
        // that into a plain division. Example: width 700 gives (700+14)/224 = 3 columns. Never
        // below 1, so the grid still lays out on very narrow screens.
        this.columns = Math.max(1, (contentWidth + CARD_GAP_X) / (CARD_WIDTH + CARD_GAP_X));

        // Search box sits at the top of the sidebar.
        this.searchBox = new class_342(this.field_22793, PADDING, SEARCH_Y,
                SIDEBAR_WIDTH - 2 * PADDING, SEARCH_HEIGHT, class_2561.method_43470("Search modules"));
        this.searchBox.method_1880(48);
        this.searchBox.method_47404(class_2561.method_43470("Search..."));
        this.searchBox.method_1852(previousQuery);
        this.searchBox.method_1863(text -> {
            this.scrollOffset = 0;
            updateCategoryActiveStates();
            rebuildModuleGrid();
        });
        this.method_37063(this.searchBox);

        ModuleCategory[] categories = ModuleCategory.values();
        for (int i = 0; i < categories.length; i++) {
            ModuleCategory category = categories[i];
            int rowY = CATEGORY_TOP + i * CATEGORY_ROW_HEIGHT;
            int accent = Theme.accentFor(category);
            SidebarButton button = new SidebarButton(0, rowY, SIDEBAR_WIDTH, CATEGORY_ROW_HEIGHT,
                    class_2561.method_43470(category.label()), accent, category == this.activeCategory,
                    () -> this.selectCategory(category, rowY));
            // A row is clickable only while no search is active and it is not the current
            // category, so the active row never re-selects itself.
            button.field_22763 = isSearchEmpty() && category != this.activeCategory;
            this.method_37063(button);
            this.categoryButtons.add(button);
        }

        // Settle the indicator on the active row (skip the animation on first init).
        if (this.indicatorAnimStart == 0L) {
            int initialY = CATEGORY_TOP + indexOf(categories, this.activeCategory) * CATEGORY_ROW_HEIGHT;
            this.indicatorToY = initialY;
            this.indicatorFromY = initialY;
            this.indicatorAnimStart = System.currentTimeMillis() - INDICATOR_ANIM_MS;
        }

        int utilTop = CATEGORY_TOP + categories.length * CATEGORY_ROW_HEIGHT + UTIL_GAP;
        int y = utilTop;
        y = addUtilRow(y, "HUD Layout", () -> this.field_22787.method_1507(new HudEditorScreen(this)));
        y = addUtilRow(y, "Panoramas", () -> this.field_22787.method_1507(new PanoramaScreen(this)));
        y = addUtilRow(y, "Profiles", () -> this.field_22787.method_1507(new ProfileScreen(this)));
        y = addUtilRow(y, "Settings", () -> this.field_22787.method_1507(new DisplaySettingsScreen(this)));

        // Close is pinned to the bottom, or stacked just below the utilities
        // when they reach that far down.
        int pinnedBottomY = this.field_22790 - PADDING - UTIL_ROW_HEIGHT;
        // Close keeps at least 10 px below the last utility row, so it never overlaps the
        // utilities when the screen is too short to pin it to the bottom.
        int closeY = Math.max(y + 10, pinnedBottomY);
        this.method_37063(new SidebarButton(0, closeY, SIDEBAR_WIDTH, UTIL_ROW_HEIGHT,
                class_2561.method_43470("Close"), 0xFFAAAAAA, false, this::method_25419));

        rebuildModuleGrid();
    }

    private int addUtilRow(int y, String label, Runnable action) {
        this.method_37063(new SidebarButton(0, y, SIDEBAR_WIDTH, UTIL_ROW_HEIGHT,
                class_2561.method_43470(label), 0xFFAAAAAA, false, action));
        return y + UTIL_ROW_HEIGHT;
    }

    private void selectCategory(ModuleCategory category, int rowY) {
        if (category != this.activeCategory) {
            // The slide starts from the indicator's current on-screen position, so switching again
            // mid-slide does not make it jump.
            this.indicatorFromY = currentIndicatorY();
            this.indicatorToY = rowY;
            this.indicatorAnimStart = System.currentTimeMillis();
        }
        this.activeCategory = category;
        this.scrollOffset = 0;
        // Clearing the search here sends the grid back to category mode; the re-init below reads
        // this empty query as the value to keep.
        this.searchBox.method_1852("");
        // Re-init so the sidebar rows pick up the new selection.
        this.method_25426();
    }

    private static int indexOf(ModuleCategory[] categories, ModuleCategory target) {
        for (int i = 0; i < categories.length; i++) {
            if (categories[i] == target) return i;
        }
        // Falls back to the first row when the category is not found.
        return 0;
    }

    private int currentIndicatorY() {
        return Theme.lerp(this.indicatorFromY, this.indicatorToY, this.indicatorAnimStart, INDICATOR_ANIM_MS);
    }

    private boolean isSearchEmpty() {
        // A null box counts as empty, since the category rows are built before the first grid
        // exists.
        return this.searchBox == null || this.searchBox.method_1882().isBlank();
    }

    /**
     * Category rows are disabled while a search is active, so the sidebar can't
     * imply a category context the grid isn't actually showing.
     */
    private void updateCategoryActiveStates() {
        for (SidebarButton button : this.categoryButtons) {
            // Uses the same rule as in init, so rows stay in step when typing adds or clears a
            // query without a re-init.
            button.field_22763 = isSearchEmpty() && !button.selected;
        }
    }

    private List<dev.cyvaza.core.Module> currentModules() {
        if (!isSearchEmpty()) {
            // Search ignores case and surrounding spaces and covers all categories, not just the
            // active one.
            String query = this.searchBox.method_1882().trim().toLowerCase(Locale.ROOT);
            return ModuleManager.get().all().stream()
                    .filter(m -> m.displayName().toLowerCase(Locale.ROOT).contains(query))
                    .toList();
        }
        return ModuleManager.get().all().stream()
                .filter(m -> m.category() == this.activeCategory)
                .toList();
    }

    /** Tears down the current grid widgets and rebuilds them for the active view. */
    private void rebuildModuleGrid() {
        for (class_339 widget : this.moduleGridWidgets) {
            this.method_37066(widget);
        }
        this.moduleGridWidgets.clear();
        this.cardRects.clear();

        List<dev.cyvaza.core.Module> modules = currentModules();
        // Rounds up with ceiling division. Example: 7 modules in 3 columns gives 3 rows.
        int rows = (modules.size() + this.columns - 1) / this.columns;
        // The last row has no trailing gap, hence the single gap subtracted.
        int totalHeight = rows * (CARD_HEIGHT + CARD_GAP_Y) - CARD_GAP_Y;
        int visibleHeight = this.contentBottom - CONTENT_TOP;
        this.maxScroll = Math.max(0, totalHeight - visibleHeight);
        // Clamps again because a smaller list, such as a narrower search, can lower maxScroll
        // below the current offset.
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, this.maxScroll));

        for (int i = 0; i < modules.size(); i++) {
            addCard(i, modules.get(i));
        }
    }

    private void addCard(int index, dev.cyvaza.core.Module module) {
        int column = index % this.columns;
        int row = index / this.columns;
        int x = this.contentLeft + column * (CARD_WIDTH + CARD_GAP_X);
        int y = CONTENT_TOP + row * (CARD_HEIGHT + CARD_GAP_Y) - this.scrollOffset;

        // Skip cards fully outside the visible grid area.
        if (y + CARD_HEIGHT < CONTENT_TOP || y > this.contentBottom) {
            return;
        }

        // Card body doubles as a full-card hit-rect for right-click and tooltips.
        this.cardRects.add(new CardRect(x, y, CARD_WIDTH, CARD_HEIGHT, module));

        boolean hasSettings = !module.settings().isEmpty();
        int toggleX = x + 6 + ICON_AREA;
        // The toggle fills the card after the 6 px inset and icon column, minus a 6 px right
        // inset; with settings it also gives up a 4 px gap plus the gear width.
        int toggleWidth = hasSettings
                ? CARD_WIDTH - 6 - ICON_AREA - 6 - 4 - GEAR_SIZE
                : CARD_WIDTH - 6 - ICON_AREA - 6;

        class_5676<Boolean> toggle = onOff(class_2561.method_43470(module.displayName()), module.isEnabled(),
                toggleX, y + 5, toggleWidth, enabled -> {
                    module.setEnabled(enabled);
                    // Each toggle writes the config at once, so no change waits for the screen to
                    // close.
                    ConfigManager.save();
                });
        this.method_37063(toggle);
        this.moduleGridWidgets.add(toggle);

        if (hasSettings) {
            class_4185 settings = class_4185.method_46430(class_2561.method_43470("\u2699"),
                    button -> this.field_22787.method_1507(new ModuleSettingsScreen(this, module)))
                    .method_46434(x + CARD_WIDTH - 6 - GEAR_SIZE, y + 4, GEAR_SIZE, GEAR_SIZE).method_46431();
            this.method_37063(settings);
            this.moduleGridWidgets.add(settings);
        }
    }

    /** Right-click a card with settings to open its settings screen. */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Button 1 is the right button; other clicks go on to the widgets.
        if (click.method_74245() == 1) {
            for (CardRect card : this.cardRects) {
                if (click.comp_4798() >= card.x() && click.comp_4798() < card.x() + card.width()
                        && click.comp_4799() >= card.y() && click.comp_4799() < card.y() + card.height()
                        && !card.module().settings().isEmpty()) {
                    this.field_22787.method_1507(new ModuleSettingsScreen(this, card.module()));
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (this.maxScroll > 0 && mouseX >= this.contentLeft && mouseY >= CONTENT_TOP && mouseY <= this.contentBottom) {
            // Each scroll notch moves 16 px; the grid is rebuilt because card widgets sit at fixed
            // positions.
            this.scrollOffset = Math.max(0, Math.min(this.maxScroll, this.scrollOffset - (int) (scrollY * 16)));
            rebuildModuleGrid();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    private static class_5676<Boolean> onOff(class_2561 prefix, boolean initial, int x, int y, int width,
                                              Consumer<Boolean> onChange) {
        return class_5676.method_32607(class_5244.field_24332, class_5244.field_24333, initial)
                .method_32617(x, y, width, 20, prefix, (button, value) -> onChange.accept(value));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Sidebar gradient + divider.
        context.method_25296(0, 0, SIDEBAR_WIDTH, this.field_22790, Theme.PANEL_BG_TOP, Theme.PANEL_BG_BOTTOM);
        context.method_25294(SIDEBAR_WIDTH - 1, 0, SIDEBAR_WIDTH, this.field_22790, Theme.PANEL_BORDER);

        // Sliding accent indicator on the active category (hidden in search mode).
        if (isSearchEmpty()) {
            int indicatorY = currentIndicatorY();
            context.method_25294(0, indicatorY + 3, 3, indicatorY + CATEGORY_ROW_HEIGHT - 3,
                    Theme.accentFor(this.activeCategory));
        }

        // One surface panel framing the scrolling content pane.
        Theme.panel(context, this.contentLeft - 10, CONTENT_TOP - 8,
                this.contentRight - this.contentLeft + 20, this.contentBottom - CONTENT_TOP + 16);

        renderModuleCards(context, mouseX, mouseY);

        // Widgets are drawn over the card backgrounds.
        super.method_25394(context, mouseX, mouseY, delta);

        // Header centred over the content pane.
        int paneCenterX = SIDEBAR_WIDTH + (this.field_22789 - SIDEBAR_WIDTH) / 2;
        Theme.header(context, this.field_22793, this.field_22785,
                class_2561.method_43470("Display & feedback only \u2014 fully server legal"), paneCenterX);

        // Enabled-module count, right-aligned.
        long enabled = ModuleManager.get().all().stream().filter(dev.cyvaza.core.Module::isEnabled).count();
        int total = ModuleManager.get().all().size();
        String badge = enabled + " / " + total + " enabled";
        context.method_25303(this.field_22793, badge,
                this.field_22789 - PADDING - this.field_22793.method_1727(badge), 12, Theme.TEXT_SECONDARY);

        Theme.scrollbar(context, this.contentRight + 6, CONTENT_TOP,
                this.contentBottom, this.scrollOffset, this.maxScroll);

        renderModuleTooltip(context, mouseX, mouseY);
    }

    /** Shows the hovered card's module description as a tooltip, if it has one. */
    private void renderModuleTooltip(class_332 ctx, int mx, int my) {
        for (CardRect card : this.cardRects) {
            // The hover area has the same 2 px and 1 px margin as the card background drawn in
            // renderModuleCards.
            if (mx >= card.x() - 2 && mx < card.x() + card.width() + 2
                    && my >= card.y() - 1 && my < card.y() + card.height() + 1) {
                String desc = card.module().description();
                if (!desc.isEmpty()) {
                    ctx.method_51438(this.field_22793, class_2561.method_43470(desc), mx, my);
                }
                // Stops at the first hit, even when it has no description, so only one tooltip is
                // shown.
                return;
            }
        }
    }

    private void renderModuleCards(class_332 context, int mouseX, int mouseY) {
        for (CardRect card : this.cardRects) {
            Theme.card(context, card.x() - 2, card.y() - 1, card.width() + 4, card.height() + 2,
                    Theme.accentFor(card.module().category()), mouseX, mouseY);
            context.method_51427(card.module().icon(), card.x() + 6,
                    card.y() + (card.height() - 16) / 2);
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    /**
     * A sidebar row: a flat bar with an accent strip while selected and a wash
     * on hover; draws its own left-aligned text so its colors are exact. Runs
     * the given action when pressed, so category navigation and utility rows
     * stay a single-line registration.
     */
    private final class SidebarButton extends class_4264 {
        private final int accentColor;
        private final boolean selected;
        private final Runnable onPress;

        SidebarButton(int x, int y, int width, int height, class_2561 message, int accentColor,
                      boolean selected, Runnable onPress) {
            super(x, y, width, height, message);
            this.accentColor = accentColor;
            this.selected = selected;
            this.onPress = onPress;
        }

        @Override
        public void method_25306(class_11907 input) {
            this.onPress.run();
        }

        @Override
        protected void method_75752(class_332 ctx, int mx, int my, float delta) {
            boolean hover = this.method_49606();
            // The hover wash only shows on active rows.
            if (this.selected) {
                ctx.method_25294(method_46426(), method_46427(), method_46426() + method_25368(),
                        method_46427() + method_25364(), 0x30FFFFFF);
                ctx.method_25294(method_46426(), method_46427(), method_46426() + 3,
                        method_46427() + method_25364(), this.accentColor);
            } else if (hover && this.field_22763) {
                ctx.method_25294(method_46426(), method_46427(), method_46426() + method_25368(),
                        method_46427() + method_25364(), Theme.ROW_HOVER);
            }
            int textColor;
            if (!this.field_22763 && !this.selected) {
                // bright-grey text, dimmed while disabled
                textColor = Render2D.withAlpha(Theme.TEXT_SECONDARY, 0.5f);
            } else if (this.selected || hover) {
                // hover/selected pair: plain white
                textColor = Theme.TEXT_PRIMARY;
            } else {
                // bright grey (#AAAAAA)
                textColor = Theme.TEXT_SECONDARY;
            }
            ctx.method_27535(CyvaZaScreen.this.field_22793, method_25369(),
                    method_46426() + 12, method_46427() + (method_25364() - 8) / 2, textColor);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            // Gives the default narration for this row.
            method_37021(builder);
        }
    }
}
