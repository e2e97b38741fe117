/*
 * Lists a Vanilla Default row plus one row per panorama pack found in the resource pack
 * repository, each with a button that activates it through PanoramaManager and then rebuilds the
 * rows. Opening the screen installs the bundled packs, reads the pack list, builds thumbnails and
 * lays out rows; a successful import repeats that sequence so the new pack appears. Thumbnails are
 * registered as textures, keyed by pack id, and released on each reload and when the screen is
 * removed. Rows are laid out twice with the same arithmetic, once for buttons in rebuildRows and
 * once for painting in renderRow, so the two must stay in step.
 */
package dev.cyvaza.gui;

import dev.cyvaza.core.panorama.BundledPanoramas;
import dev.cyvaza.core.panorama.PanoramaManager;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7367;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lists the panorama packs found in the resource pack repository next to the vanilla default
 * and lets the user activate one. The list is vertically scrollable (mouse wheel). A thumbnail
 * of each pack's first panorama face is registered as a texture so rows render with a preview.
 * "Import Image" opens a file dialog, and dropping an image file onto the screen imports it too.
 */
public class PanoramaScreen extends class_437 {

    private static final Logger LOGGER = LoggerFactory.getLogger("cyvaza/panorama");
    private static final int ROW_HEIGHT = 36;
    private static final int ROW_WIDTH = 300;
    private static final int THUMB_SIZE = 28;
    private static final int CONTENT_TOP = 44;

    private final class_437 parent;
    /**
     * Empty until the first init reads the repository.
     */
    private List<class_3288> panoramaPacks = List.of();
    /**
     * Packs with no first face or a failed decode have no entry and render the placeholder box.
     */
    private final Map<String, Thumbnail> thumbnails = new HashMap<>();
    private int contentBottom;
    private int scrollOffset;
    private int maxScroll;
    /**
     * The status text survives rebuilds; an empty string hides it.
     */
    private String statusMessage = "";
    private boolean statusIsError;

    public PanoramaScreen(class_437 parent) {
        super(class_2561.method_43470("Panoramas"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        assert this.field_22787 != null;
        class_3283 repository = this.field_22787.method_1520();
        // Installing bundled packs first lets findPanoramaPacks list them on the very first open.
        BundledPanoramas.ensureInstalled(this.field_22787, repository);
        panoramaPacks = PanoramaManager.findPanoramaPacks(repository);
        // Thumbnails follow the freshly read pack list.
        reloadThumbnails();
        rebuildRows();
    }

    private void rebuildRows() {
        // Clearing and re-adding every widget lets scroll and activation changes move buttons and
        // update their labels.
        this.method_37067();
        assert this.field_22787 != null;

        // Leaves room for the Import and Done buttons at 55 and 27 pixels above the bottom.
        this.contentBottom = this.field_22790 - 64;
        class_3283 repository = this.field_22787.method_1520();

        // One extra row for Vanilla Default. With 6 packs on a 300-pixel window, 7 * 36 = 252
        // against a band of 300 - 64 - 44 = 192 gives maxScroll 60.
        int rows = 1 + panoramaPacks.size();
        this.maxScroll = Math.max(0, rows * ROW_HEIGHT - (contentBottom - CONTENT_TOP));
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, maxScroll));

        int left = this.field_22789 / 2 - ROW_WIDTH / 2;
        int y = CONTENT_TOP - scrollOffset;

        // Vanilla Default shows as active only when no listed pack's id is in the repository's
        // method_29210 collection.
        boolean anyActive = panoramaPacks.stream()
                .anyMatch(pack -> repository.method_29210().contains(pack.method_14463()));
        // The vanilla row passes a null id, which activate forwards to PanoramaManager.
        y = addRow(left, y, "Vanilla Default", !anyActive, () -> activate(null));

        for (class_3288 pack : panoramaPacks) {
            boolean active = repository.method_29210().contains(pack.method_14463());
            y = addRow(left, y, BundledPanoramas.displayNameFor(pack.method_14463()), active,
                    () -> activate(pack.method_14463()));
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Import Image..."), button -> importImage())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 55, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, 20).method_46431());
    }

    private int addRow(int left, int y, String label, boolean active, Runnable onActivate) {
        // Rows starting above y 8 or ending below contentBottom get no button, yet y still
        // advances so later rows keep their places; renderRow applies the same test.
        if (y < 8 || y + ROW_HEIGHT > contentBottom) return y + ROW_HEIGHT;
        class_4185 button = class_4185.method_46430(class_2561.method_43470(active ? "Active" : "Activate"), b -> {
                    // Rebuilding after activation refreshes every row's Active or Activate label
                    // and its enabled state.
                    onActivate.run();
                    rebuildRows();
                })
                .method_46434(left + ROW_WIDTH - 84, y + 8, 84, 20)
                .method_46431();
        // Only rows that are not already active get a clickable button.
        button.field_22763 = !active;
        this.method_37063(button);
        return y + ROW_HEIGHT;
    }

    private void activate(String packId) {
        assert this.field_22787 != null;
        PanoramaManager.activate(this.field_22787, this.field_22787.method_1520(), packId);
        statusMessage = packId == null ? "Restored vanilla panorama" : "Activated " + BundledPanoramas.displayNameFor(packId);
        statusIsError = false;
    }

    private void importImage() {
        // The dialog has no owner frame; setVisible(true) on a LOAD dialog blocks until the user
        // picks a file or cancels.
        FileDialog dialog = new FileDialog((Frame) null, "Choose a panorama image", FileDialog.LOAD);
        // Filters by file extension only, using the same test as dropped files.
        dialog.setFilenameFilter((dir, name) -> isSupportedImage(name));
        dialog.setVisible(true);
        String file = dialog.getFile();
        String directory = dialog.getDirectory();
        // A cancelled dialog leaves both values null and nothing is imported.
        if (file == null || directory == null) return;
        importFromPath(Path.of(directory, file));
    }

    private void importFromPath(Path source) {
        assert this.field_22787 != null;
        try {
            // On success the screen re-runs init so the new pack is found, thumbnailed and listed;
            // on IOException the list is unchanged and the message shows in the error color.
            PanoramaManager.importSingleImage(this.field_22787, this.field_22787.method_1520(), source);
            statusMessage = "Imported " + source.getFileName() + " — activate it below";
            statusIsError = false;
            method_25426();
        } catch (IOException e) {
            LOGGER.error("Failed to import panorama image", e);
            statusMessage = "Import failed: " + e.getMessage();
            statusIsError = true;
        }
    }

    @Override
    public void method_29638(List<Path> paths) {
        // Imports only the first dropped path with a supported extension and ignores the rest; if
        // none qualifies, an error status is shown instead.
        for (Path path : paths) {
            if (!isSupportedImage(path.getFileName().toString())) continue;
            importFromPath(path);
            return;
        }
        statusMessage = "Drop a PNG or JPEG image to import it as a panorama";
        statusIsError = true;
    }

    private static boolean isSupportedImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        // Lowercasing with Locale.ROOT makes PHOTO.JPG qualify on any system locale.
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg");
    }

    private void reloadThumbnails() {
        assert this.field_22787 != null;
        class_1060 textureManager = this.field_22787.method_1531();
        // Old textures are released before the map is cleared, so reopening or importing does not
        // leave earlier thumbnails registered.
        for (Thumbnail thumbnail : thumbnails.values()) {
            textureManager.method_4615(thumbnail.textureId());
        }
        thumbnails.clear();

        for (class_3288 pack : panoramaPacks) {
            try {
                // Each pack's resources are opened and closed by try-with-resources; a pack
                // without the first face is skipped.
                try (class_3262 resources = pack.method_14458()) {
                    class_7367<InputStream> supplier =
                            resources.method_14405(class_3264.field_14188, PanoramaManager.PANORAMA_FACE_0);
                    if (supplier == null) continue;
                    try (InputStream in = supplier.get()) {
                        // The whole face image is kept and only scaled down when drawn.
                        class_1011 image = class_1011.method_4309(in);
                        class_2960 textureId = class_2960.method_60655("cyvaza",
                                "panorama_thumb/" + sanitizeForPath(pack.method_14463()));
                        textureManager.method_4616(textureId, new class_1043(
                                () -> "cyvaza panorama thumbnail", image));
                        // The image size is stored so rendering can sample the full texture.
                        thumbnails.put(pack.method_14463(), new Thumbnail(textureId, image.method_4307(), image.method_4323()));
                    }
                }
            } catch (Exception e) {
                LOGGER.warn("Couldn't build a thumbnail for pack '{}'", pack.method_14463(), e);
            }
        }
    }

    private static String sanitizeForPath(String packId) {
        // Runs of other characters collapse to one underscore, so "file/My Pano!" becomes
        // "file_my_pano_".
        return packId.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (maxScroll <= 0 || mouseY < CONTENT_TOP || mouseY > contentBottom) {
            return super.method_25401(mouseX, mouseY, scrollX, scrollY);
        }
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) (scrollY * 16)));
        // Only rows are rebuilt, so scrolling does not reload thumbnails.
        rebuildRows();
        return true;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        Theme.header(graphics, this.field_22793, this.field_22785,
                class_2561.method_43470("Drop an image here, or Import Image below, to use it as your title screen"),
                this.field_22789 / 2);

        int left = this.field_22789 / 2 - ROW_WIDTH / 2;
        // The panel spans the whole band, with 6 pixels of padding on each side.
        Theme.panel(graphics, left - 6, CONTENT_TOP - 6, ROW_WIDTH + 12, contentBottom - CONTENT_TOP + 12);

        // Walks rows exactly as rebuildRows does, so labels line up with their buttons.
        int y = CONTENT_TOP - scrollOffset;
        y = renderRow(graphics, left, y, "Vanilla Default", null, mouseX, mouseY);
        for (class_3288 pack : panoramaPacks) {
            y = renderRow(graphics, left, y, BundledPanoramas.displayNameFor(pack.method_14463()),
                    thumbnails.get(pack.method_14463()), mouseX, mouseY);
        }

        Theme.scrollbar(graphics, left + ROW_WIDTH + 10, CONTENT_TOP, contentBottom, scrollOffset, maxScroll);

        if (!statusMessage.isEmpty()) {
            // Centered 78 pixels above the bottom, green or red depending on statusIsError.
            graphics.method_25300(this.field_22793, statusMessage, this.field_22789 / 2, this.field_22790 - 78,
                    statusIsError ? Theme.ERROR : Theme.SUCCESS);
        }
    }

    private int renderRow(class_332 graphics, int left, int y, String label,
                           Thumbnail thumbnail, int mouseX, int mouseY) {
        if (y < 8 || y + ROW_HEIGHT > contentBottom) return y + ROW_HEIGHT;
        Theme.rowHover(graphics, left, y, ROW_WIDTH, ROW_HEIGHT, mouseX, mouseY);
        int thumbY = y + 4;
        if (thumbnail != null) {
            // Source region and texture size both equal the image's size, so the whole face is
            // scaled into the 28x28 box.
            graphics.method_25302(class_10799.field_56883, thumbnail.textureId(), left + 4, thumbY,
                    0.0F, 0.0F, THUMB_SIZE, THUMB_SIZE, thumbnail.width(), thumbnail.height(), thumbnail.width(), thumbnail.height());
        } else {
            // A dark box with faint top and bottom lines stands in for a missing thumbnail.
            graphics.method_25294(left + 4, thumbY, left + 4 + THUMB_SIZE, thumbY + THUMB_SIZE, 0xFF2A2A32);
            graphics.method_25294(left + 4, thumbY, left + 4 + THUMB_SIZE, thumbY + 1, 0x40FFFFFF);
            graphics.method_25294(left + 4, thumbY + THUMB_SIZE - 1, left + 4 + THUMB_SIZE, thumbY + THUMB_SIZE, 0x40FFFFFF);
        }
        // Places the label at the row's vertical middle, about 4 pixels above it for the text
        // height.
        graphics.method_25303(this.field_22793, label, left + THUMB_SIZE + 12, y + ROW_HEIGHT / 2 - 4, Theme.TEXT_PRIMARY);
        return y + ROW_HEIGHT;
    }

    @Override
    public void method_25432() {
        assert this.field_22787 != null;
        class_1060 textureManager = this.field_22787.method_1531();
        // Releases thumbnail textures as reloadThumbnails does, and clears the map so a later init
        // starts fresh.
        for (Thumbnail thumbnail : thumbnails.values()) {
            textureManager.method_4615(thumbnail.textureId());
        }
        thumbnails.clear();
    }

    @Override
    public void method_25419() {
        assert this.field_22787 != null;
        // Returns to the screen this one was opened from.
        this.field_22787.method_1507(parent);
    }

    private record Thumbnail(class_2960 textureId, int width, int height) {}
}
