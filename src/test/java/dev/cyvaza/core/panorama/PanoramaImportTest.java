package dev.cyvaza.core.panorama;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Importing a photo: EXIF orientation baked in before the square crop, and a free folder name each time. */
public class PanoramaImportTest {

    @TempDir
    Path gameDir;

    /** A 40x20 JPEG, left half red and right half blue, tagged with the given EXIF orientation. */
    public static Path photo(Path gameDir, int orientation) throws Exception {
        // Only the orientation value changes between calls. 6 means a quarter turn clockwise and 1
        // means as stored.
        return jpeg(gameDir, new byte[] {'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0x2A, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0});
    }

    /** The same JPEG with {@code exif} as its APP1 payload. */
    private static Path jpeg(Path gameDir, byte[] exif) throws Exception {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) image.setRGB(x, y, x < 20 ? 0xFF0000 : 0x0000FF);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] body = jpeg.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The APP1 segment goes right after the two-byte start-of-image marker, ahead of the
        // encoder's own segments.
        out.write(body, 0, 2);
        // The segment length counts its own two bytes. Only its low byte is written, so the
        // payload must stay under 254 bytes.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xE1, 0, (byte) (exif.length + 2)});
        out.write(exif);
        out.write(body, 2, body.length - 2);
        // Every photo gets the same file name, so each import must find a free folder: _2, then
        // _3.
        Path file = gameDir.resolve("Beach Photo.jpg");
        Files.write(file, out.toByteArray());
        return file;
    }

    private static boolean isRed(int argb) {
        Color c = new Color(argb);
        // JPEG compression shifts colours, so red is judged by thresholds rather than an exact
        // value.
        return c.getRed() > 200 && c.getBlue() < 60;
    }

    @Test
    void exifRotationIsAppliedBeforeTheSquareCropAndFoldersStayUnique() throws Exception {
        class_310 mc = new class_310(gameDir);
        Path sideways = photo(gameDir, 6);
        String first = PanoramaManager.importSingleImage(mc, mc.method_1520(), sideways);
        String second = PanoramaManager.importSingleImage(mc, mc.method_1520(), photo(gameDir, 1));
        assertEquals("CyvaZa_beach_photo", first);
        assertEquals("CyvaZa_beach_photo_2", second);

        Path faces = Path.of("assets/minecraft/textures/gui/title/background/panorama_5.png");
        BufferedImage turned = ImageIO.read(mc.method_1479().resolve(first).resolve(faces).toFile());
        BufferedImage plain = ImageIO.read(mc.method_1479().resolve(second).resolve(faces).toFile());
        // Turned or not, the 40x20 photo ends up as a 20x20 square.
        assertEquals(20, turned.getWidth());
        assertEquals(20, turned.getHeight());
        // Turned a quarter clockwise, the red left half is on top; untouched, it stays on the left.
        assertEquals(true, isRed(turned.getRGB(16, 3)));
        assertEquals(false, isRed(turned.getRGB(3, 16)));
        assertEquals(false, isRed(plain.getRGB(16, 3)));
        assertEquals(true, isRed(plain.getRGB(3, 16)));
        // An EXIF header cut off before its IFD offset is read as no orientation, not out of bounds.
        Path cut = jpeg(gameDir, new byte[] {'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0x2A, 0, 0});
        assertEquals("CyvaZa_beach_photo_3", PanoramaManager.importSingleImage(mc, mc.method_1520(), cut));
        // Three imports make three packs, one per folder name.
        assertEquals(3, PanoramaManager.findPanoramaPacks(mc.method_1520()).size());
    }
}
