package dev.cyvaza.core.panorama;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3283;
import net.minecraft.class_3288;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles custom panoramas as resource packs. A panorama pack is a regular resource pack containing
 * the six {@code textures/gui/title/background/panorama_0..5.png} faces.
 * <p>
 * A pack is detected purely by whether it provides {@code panorama_0} — there is no in-code registry
 * of packs. Selection is just resource-pack enablement.
 * <p>
 * Import writes a single square image to a {@code CyvaZa_*} folder pack; it's also what the bundled
 * presets use ({@link BundledPanoramas}).
 */
public final class PanoramaManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("cyvaza/panorama");

    /** The always-present face of a title-screen panorama; used both to detect packs and to preview. */
    public static final class_2960 PANORAMA_FACE_0 =
            class_2960.method_60656("textures/gui/title/background/panorama_0.png");

    /** Number of panorama faces written per pack. */
    private static final int FACE_COUNT = 6;

    /** Largest side length written; larger images are downscaled. */
    private static final int MAX_DIMENSION = 2048;

    private PanoramaManager() {}

    // ---------------------------------------------------------------------------------------------
    // Discovery
    // ---------------------------------------------------------------------------------------------

    /** Every resource pack in {@code repository} that provides a panorama, however it was installed. */
    public static List<class_3288> findPanoramaPacks(class_3283 repository) {
        List<class_3288> found = new ArrayList<>();
        for (class_3288 pack : repository.method_14441()) {
            if (providesPanorama(pack)) found.add(pack);
        }
        return found;
    }

    private static boolean providesPanorama(class_3288 pack) {
        try (class_3262 resources = pack.method_14458()) {
            // Only face 0 is probed; a pack with face 0 but missing other faces still counts as a
            // panorama.
            return resources.method_14405(class_3264.field_14188, PANORAMA_FACE_0) != null;
        } catch (Exception e) {
            // A broken pack shouldn't poison the whole list — log it and treat as "no panorama".
            LOGGER.warn("Couldn't inspect pack '{}' for a panorama", pack.method_14463(), e);
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Activation — make `chosenId` the one enabled panorama (or none), rebuild resources.
    // ---------------------------------------------------------------------------------------------

    /**
     * Enables exactly the panorama pack {@code chosenId} (or removes every panorama pack if
     * {@code chosenId} is null), then rebuilds resources so the change takes effect. Other,
     * non-panorama pack selections are left untouched.
     */
    public static void activate(class_310 mc, class_3283 repository, String chosenId) {
        for (class_3288 pack : findPanoramaPacks(repository)) {
            // The chosen pack is skipped so it is not disabled and re-enabled; a null chosenId
            // never matches, so every panorama pack is removed.
            if (pack.method_14463().equals(chosenId)) continue;
            repository.method_49428(pack.method_14463());
        }
        // Enabling happens after the removals, leaving at most one panorama pack enabled.
        if (chosenId != null) repository.method_49427(chosenId);

        // Persist the new enabled set and rebuild resources.
        mc.field_1690.method_49598(repository);
        mc.field_1690.method_1640();
        mc.method_1521();
    }

    // ---------------------------------------------------------------------------------------------
    // Import — turn a single image into a panorama pack
    // ---------------------------------------------------------------------------------------------

    /**
     * Imports {@code sourceImage} as a new panorama: square-crops it, writes it out as a standard
     * resource pack folder and refreshes the repository. Returns the new pack folder name.
     * <p>
     * Reading goes through {@link ImageIO}, so PNG and JPEG only; other formats throw {@link IOException}.
     */
    public static String importSingleImage(class_310 mc, class_3283 repository, Path sourceImage) throws IOException {
        BufferedImage image = ImageIO.read(sourceImage.toFile());
        if (image == null) {
            throw new IOException("Couldn't read '" + sourceImage.getFileName()
                    + "' as an image — PNG and JPEG are supported (HEIC/WEBP photos from phones need converting first)");
        }
        // Phone/camera photos are often stored sideways with an EXIF flag; bake that into the pixels
        // *before* the square-crop, or every imported photo comes out rotated.
        image = applyExifOrientation(image, readExifOrientation(sourceImage));
        // Drops only the last extension, so "beach.final.jpg" becomes "beach.final".
        String baseName = sourceImage.getFileName().toString().replaceFirst("\\.[^.]+$", "");
        // Re-importing the same image must not fail or overwrite the existing pack — pick a free folder.
        String idSuffix = uniqueIdSuffix(mc, sanitize(baseName));
        String folderName = writePanoramaPack(mc, idSuffix, baseName, image);

        // Rescan so the new folder appears as a selectable pack; writePanoramaPack leaves that to
        // the caller.
        repository.method_14445();
        return folderName;
    }

    /** Returns {@code idSuffix} if its pack folder is free, otherwise {@code idSuffix_2}, {@code _3}, … */
    private static String uniqueIdSuffix(class_310 mc, String idSuffix) {
        if (!Files.exists(mc.method_1479().resolve("CyvaZa_" + idSuffix))) return idSuffix;
        int n = 2;
        while (Files.exists(mc.method_1479().resolve("CyvaZa_" + idSuffix + "_" + n))) n++;
        return idSuffix + "_" + n;
    }

    /**
     * Writes a square-normalized {@code image} out as a {@code CyvaZa_<idSuffix>} folder resource
     * pack (the 6 faces + mcmeta) and returns the pack folder name. Used by the file importer and by
     * {@link BundledPanoramas}. The caller is responsible for refreshing the repository afterwards.
     */
    static String writePanoramaPack(class_310 mc, String idSuffix, String description, BufferedImage image) throws IOException {
        // Square-normalized before writing because every cube face must be square.
        image = normalizeForPanorama(image);

        String folderName = "CyvaZa_" + idSuffix;
        Path packDir = mc.method_1479().resolve(folderName);
        Path textureDir = packDir.resolve("assets/minecraft/textures/gui/title/background");
        // Creates the pack folder and the full texture path in one call; existing folders are
        // fine.
        Files.createDirectories(textureDir);

        int major = 75;
        int minor = 0;
        // pack_format and both ends of the min/max format range are set to the same major version.
        // Backslashes and quotes in the description are escaped so the JSON stays valid.
        Files.writeString(packDir.resolve("pack.mcmeta"), """
                {
                  "pack": {
                    "pack_format": %d,
                    "min_format": [%d, %d],
                    "max_format": [%d, %d],
                    "description": "Hero's PvP custom panorama: %s"
                  }
                }
                """.formatted(major, major, minor, major, minor,
                        description.replace("\\", "\\\\").replace("\"", "\\\"")));

        // Every face gets the same image.
        for (int face = 0; face < FACE_COUNT; face++) {
            // Each of the six faces is a full copy of the same image.
            ImageIO.write(image, "png", textureDir.resolve("panorama_" + face + ".png").toFile());
        }
        return folderName;
    }

    /** Square center-crop, downscaled to {@link #MAX_DIMENSION}. The cube faces must all be squares. */
    private static BufferedImage normalizeForPanorama(BufferedImage src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        // Center crop: a 4000x3000 image gives size 3000, cropX 500, cropY 0, and is then scaled
        // down to 2048x2048.
        int cropX = (src.getWidth() - size) / 2;
        int cropY = (src.getHeight() - size) / 2;
        // Never upscales; images smaller than MAX_DIMENSION keep their side length.
        int target = Math.min(size, MAX_DIMENSION);

        BufferedImage out = new BufferedImage(target, target, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(src, 0, 0, target, target, cropX, cropY, cropX + size, cropY + size, null);
        g.dispose();
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // EXIF orientation — phones store landscape photos "sideways" and tag them instead of rotating.
    // ---------------------------------------------------------------------------------------------

    /**
     * Reads the EXIF {@code Orientation} value from {@code file}'s first JPEG APP1/Exif segment, or
     * 1 (no transform) for PNGs, non-EXIF files, or anything unparseable.
     */
    private static int readExifOrientation(Path file) {
        try (InputStream in = Files.newInputStream(file)) {
            byte[] soi = in.readNBytes(2);
            // JPEGs start with FF D8; anything else, such as a PNG, gets orientation 1.
            if (soi.length < 2 || (soi[0] & 0xFF) != 0xFF || (soi[1] & 0xFF) != 0xD8) return 1; // not a JPEG
            DataInputStream data = new DataInputStream(in);
            while (true) {
                if (data.readUnsignedByte() != 0xFF) return 1; // not at a marker — give up
                int type;
                // Marker bytes may be preceded by extra FF fill bytes, which are skipped.
                while ((type = data.readUnsignedByte()) == 0xFF) { /* swallow padding 0xFF bytes */ }
                // Restart markers and TEM have no length field, so reading one would misalign the
                // scan.
                if ((type >= 0xD0 && type <= 0xD7) || type == 0x01) continue; // markers without a length
                // EXIF must come before the scan data, so reaching SOS or EOI means there is none.
                if (type == 0xD9 || type == 0xDA) return 1; // end of image / start of scan — no EXIF APP1 found first
                // The segment length includes its own two bytes, hence length - 2 for the payload.
                int length = data.readUnsignedShort();
                if (length < 2) return 1; // a length shorter than its own two bytes is malformed
                if (type == 0xE1) {
                    byte[] segment = new byte[length - 2];
                    data.readFully(segment);
                    Integer orientation = parseExifOrientation(segment);
                    if (orientation != null) return orientation;
                    continue; // an APP1 that isn't our EXIF block — keep scanning other segments
                }
                data.skipNBytes(length - 2);
            }
        } catch (IOException e) {
            // Truncated files throw EOFException, a subclass of IOException, so they also end up
            // here.
            return 1; // unreadable metadata → don't guess; leave the pixels as-is
        }
    }

    /** Parses an APP1 segment's payload for the EXIF orientation tag (274), or null if absent. */
    private static Integer parseExifOrientation(byte[] app1) {
        // Fourteen bytes is the minimum for "Exif" plus the header pad, byte order, the 0x002A
        // marker and IFD offset read below.
        if (app1.length < 14) return null;
        if (app1[0] != 'E' || app1[1] != 'x' || app1[2] != 'i' || app1[3] != 'f') return null;
        // app1[4..5] are the two Exif-header NUL bytes; TIFF data starts at offset 6.
        boolean bigEndian = app1[6] == 'M';
        // The TIFF IFD0 offset is relative to the TIFF header, so 6 is added to get a position in
        // this array.
        int ifdOffset = 6 + readInt32(app1, 6 + 4, bigEndian); // entry count is a uint16 right here
        // An offset before the TIFF header, or one that overflowed, points outside the segment.
        if (ifdOffset < 6 || ifdOffset + 2 > app1.length) return null;
        int entryCount = readInt16(app1, ifdOffset, bigEndian);
        for (int i = 0; i < entryCount; i++) {
            // Each IFD entry is 12 bytes: tag, type, count, then the value or offset at +8.
            int entryOffset = ifdOffset + 2 + i * 12;
            // A count that runs past the segment stops the scan instead of reading out of bounds.
            if (entryOffset + 12 > app1.length) break;
            int tag = readInt16(app1, entryOffset, bigEndian);
            // Orientation is a SHORT stored inline in the value field, so the first 16 bits at +8
            // hold it.
            if (tag == 0x0112) return readInt16(app1, entryOffset + 8, bigEndian); // 274 = Orientation (SHORT, inline)
        }
        return null;
    }

    private static int readInt16(byte[] b, int offset, boolean bigEndian) {
        int b0 = b[offset] & 0xFF;
        int b1 = b[offset + 1] & 0xFF;
        return bigEndian ? (b0 << 8) | b1 : (b1 << 8) | b0;
    }

    private static int readInt32(byte[] b, int offset, boolean bigEndian) {
        int b0 = b[offset] & 0xFF;
        int b1 = b[offset + 1] & 0xFF;
        int b2 = b[offset + 2] & 0xFF;
        int b3 = b[offset + 3] & 0xFF;
        return bigEndian ? (b0 << 24) | (b1 << 16) | (b2 << 8) | b3
                         : (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
    }

    /** Applies an EXIF orientation (1–8) to {@code image}, returning it unchanged for values outside that range. */
    private static BufferedImage applyExifOrientation(BufferedImage image, int orientation) {
        // Orientation 1 means no change; values outside 1 to 8 are treated the same way.
        if (orientation <= 1 || orientation > 8) return image;
        int width = image.getWidth();
        int height = image.getHeight();
        AffineTransform t = new AffineTransform();
        switch (orientation) {
            case 2 -> { t.scale(-1, 1); t.translate(-width, 0); }                                   // mirror horizontal
            case 3 -> { t.translate(width, height); t.rotate(Math.PI); }                             // 180°
            case 4 -> { t.scale(1, -1); t.translate(0, -height); }                                   // mirror vertical
            case 5 -> { t.rotate(Math.PI / 2); t.scale(1, -1); }                                     // transpose
            case 6 -> { t.translate(height, 0); t.rotate(Math.PI / 2); }                             // 90° CW
            case 7 -> { t.scale(-1, 1); t.translate(-height, 0); t.translate(0, width); t.rotate(3 * Math.PI / 2); } // transverse
            case 8 -> { t.translate(0, width); t.rotate(3 * Math.PI / 2); }                          // 90° CCW
            default -> { }
        }
        // Orientations 5 to 8 involve a quarter turn, so width and height trade places; for
        // example a 4000x3000 image tagged 6 becomes 3000x4000.
        boolean swapDimensions = orientation >= 5;
        BufferedImage out = new BufferedImage(swapDimensions ? height : width,
                swapDimensions ? width : height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, t, null);
        g.dispose();
        return out;
    }

    private static String sanitize(String name) {
        // Every run of characters outside a-z and 0-9 collapses to one "_", so "My Beach!" becomes
        // "my_beach_".
        String cleaned = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
        // A name with no letters or digits, such as "!!!", becomes "_" and is kept; only an empty
        // or blank result falls back to "custom".
        return cleaned.isBlank() ? "custom" : cleaned;
    }
}
