// The game console's class loader, standing in for the mod loader's part: it loads the game, the
// Fabric stand-ins, the mod and the console itself (child first, one fresh loader per start) and
// passes the game's and the mod's classes through the Mixin transformer before defining them.
package host.boot;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class GameClassLoader extends ClassLoader {

    static {
        ClassLoader.registerAsParallelCapable();
    }

    /** Packages this loader loads itself; everything else (JDK, Mixin, libraries) comes from the parent. */
    private static final String[] OWN = {
        "net.minecraft.", "dev.cyvaza.", "net.fabricmc.", "com.mojang.", "com.terraformersmc.", "host."
    };

    /** Packages whose classes go through the Mixin transformer. */
    private static final String[] TRANSFORMED_PACKAGES = { "net.minecraft.", "dev.cyvaza." };

    /**
     * Transformed bytes by class name. Mixin keeps its state once per JVM, so each class is
     * transformed once and every later loader defines the same bytes.
     */
    private static final Map<String, byte[]> TRANSFORMED = new HashMap<>();

    private final ClassLoader parent;
    private final IMixinTransformer transformer;

    public GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("game", parent);
        this.parent = parent;
        this.transformer = transformer;
    }

    static boolean isOwn(String name) {
        if (name.startsWith("host.boot.")) {
            return false;
        }
        for (String prefix : OWN) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isTransformed(String name) {
        for (String prefix : TRANSFORMED_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isOwn(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                loaded = findClass(name);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (!isOwn(name)) {
            throw new ClassNotFoundException(name);
        }
        byte[] bytes = classBytes(name);
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The bytes to define for the named class: as on the class path, or as Mixin transformed them. */
    private byte[] classBytes(String name) throws ClassNotFoundException {
        if (!isTransformed(name)) {
            return read(name);
        }
        synchronized (TRANSFORMED) {
            byte[] bytes = TRANSFORMED.get(name);
            if (bytes == null) {
                bytes = this.transformer.transformClassBytes(name, name, read(name));
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                TRANSFORMED.put(name, bytes);
            }
            return bytes;
        }
    }

    private static byte[] read(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = MixinService.readClassBytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return bytes;
    }

    @Override
    public URL getResource(String name) {
        return this.parent.getResource(name);
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        return this.parent.getResources(name);
    }
}
