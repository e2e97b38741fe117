package dev.cyvaza.gui;

import dev.cyvaza.core.DragHandle;
import dev.cyvaza.core.ModuleManager;
import dev.cyvaza.core.config.ConfigManager;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

/**
 * A transparent "HUD layout" editor shown over the live game. Each enabled
 * module with a {@link DragHandle} can be dragged; positions are written to
 * config on release.
 */
public class HudEditorScreen extends class_437 {

    /** Snap-to-grid cell size in px, keeping dragged HUD elements aligned. */
    private static final int GRID_SIZE = 8;
    /** How close (px) to an axis center before a drag snaps dead-center. */
    private static final int CENTER_SNAP_THRESHOLD = 4;
    private final class_437 parent;
    private dev.cyvaza.core.Module dragging;
    private int dragOffsetX;
    private int dragOffsetY;
    private boolean snapToGrid = false;
    /** Live flags for the center guides drawn while snapping. */
    private boolean snappedCenterX = false;
    private boolean snappedCenterY = false;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Edit HUD Layout"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        this.method_37063(class_5676.method_32607(class_5244.field_24332, class_5244.field_24333, this.snapToGrid)
                .method_32617(this.field_22789 / 2 - 100, this.field_22790 - 51, 200, 20,
                        class_2561.method_43470("Snap to Grid"), (b, value) -> this.snapToGrid = value));
        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, 20).method_46431());
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0) {
            for (dev.cyvaza.core.Module module : ModuleManager.get().all()) {
                DragHandle handle = handleOf(module);
                if (handle == null) continue;
                int x = handle.getX().getAsInt();
                int y = handle.getY().getAsInt();
                if (click.comp_4798() >= x && click.comp_4798() < x + handle.width()
                        && click.comp_4799() >= y && click.comp_4799() < y + handle.height()) {
                    this.dragging = module;
                    this.dragOffsetX = (int) click.comp_4798() - x;
                    this.dragOffsetY = (int) click.comp_4799() - y;
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        if (this.dragging != null) {
            DragHandle handle = handleOf(this.dragging);
            if (handle != null) {
                // Clamped to 0 so an element larger than the screen still gets a valid range.
                int maxX = Math.max(0, this.field_22789 - handle.width());
                int maxY = Math.max(0, this.field_22790 - handle.height());
                int rawX = class_3532.method_15340((int) click.comp_4798() - this.dragOffsetX, 0, maxX);
                int rawY = class_3532.method_15340((int) click.comp_4799() - this.dragOffsetY, 0, maxY);
                // Dead-center snap: within the threshold the axis locks centered.
                int centerX = (this.field_22789 - handle.width()) / 2;
                int centerY = (this.field_22790 - handle.height()) / 2;
                this.snappedCenterX = Math.abs(rawX - centerX) <= CENTER_SNAP_THRESHOLD;
                this.snappedCenterY = Math.abs(rawY - centerY) <= CENTER_SNAP_THRESHOLD;
                // Center snap comes before grid snap, so an element near center locks there even
                // off the grid.
                int x = this.snappedCenterX ? centerX : (snapToGrid ? snapToGrid(rawX) : rawX);
                int y = this.snappedCenterY ? centerY : (snapToGrid ? snapToGrid(rawY) : rawY);
                // Clamps again because rounding to the grid can push a value just past the edge.
                handle.setX().accept(class_3532.method_15340(x, 0, maxX));
                handle.setY().accept(class_3532.method_15340(y, 0, maxY));
            }
            return true;
        }
        return super.method_25403(click, offsetX, offsetY);
    }

    /** Rounds a position to the nearest {@link #GRID_SIZE} multiple. */
    private static int snapToGrid(int value) {
        // Rounds to the nearest multiple. Example: 13 / 8 = 1.625 rounds to 2, giving 16; 11
        // rounds to 8.
        return Math.round(value / (float) GRID_SIZE) * GRID_SIZE;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (this.dragging != null) {
            this.dragging = null;
            this.snappedCenterX = false;
            this.snappedCenterY = false;
            // Saving only on release writes the config once per drag, not on every mouse move.
            ConfigManager.save();
            return true;
        }
        return super.method_25406(click);
    }

    /** Only enabled (and therefore rendered) modules are draggable. */
    private static DragHandle handleOf(dev.cyvaza.core.Module module) {
        // Disabled modules are not drawn, so they give no handle and cannot be grabbed.
        return module.isEnabled() ? module.dragHandle() : null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw the live HUD beneath the editor overlay.
        assert this.field_22787 != null;
        ModuleManager.get().renderAll(this.field_22787, context);

        // Outlines around every draggable element so it's clear which items
        // can be moved, each with its module name.
        for (dev.cyvaza.core.Module module : ModuleManager.get().all()) {
            DragHandle handle = handleOf(module);
            if (handle == null) continue;
            int x = handle.getX().getAsInt();
            int y = handle.getY().getAsInt();
            int w = handle.width();
            int h = handle.height();
            int border = module == this.dragging ? 0xFF55FF55 : 0xFFAAAAAA;
            context.method_25294(x, y, x + w, y + 1, border);
            context.method_25294(x, y + h - 1, x + w, y + h, border);
            context.method_25294(x, y, x + 1, y + h, border);
            context.method_25294(x + w - 1, y, x + w, y + h, border);
            context.method_25303(this.field_22793, module.displayName(), x + 2, y - 10, Theme.TEXT_PRIMARY);
        }

        // Center guides while a drag is locked to screen center.
        if (this.dragging != null && this.snappedCenterX) {
            // Each guide is drawn at the screen midpoint, on the 1 px line right after the half
            // width or half height.
            context.method_25294(this.field_22789 / 2, 0, this.field_22789 / 2 + 1, this.field_22790, Theme.ACCENT);
        }
        if (this.dragging != null && this.snappedCenterY) {
            context.method_25294(0, this.field_22790 / 2, this.field_22789, this.field_22790 / 2 + 1, Theme.ACCENT);
        }

        super.method_25394(context, mouseX, mouseY, delta);
        Theme.header(context, this.field_22793, this.field_22785,
                class_2561.method_43470("Drag an outlined element to move it, hold near center to snap"),
                this.field_22789 / 2);
    }

    /** The HUD editor sits over the live game, so it doesn't pause it. */
    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        assert this.field_22787 != null;
        this.field_22787.method_1507(this.parent);
    }
}
