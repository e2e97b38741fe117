// The game console's start, standing in for the mod loader's part: it brings up the Mixin library
// once per JVM with the mod's cyvaza.mixins.json, then for every start loads the console (host.Console)
// through a fresh GameClassLoader, so the mixins are applied to the game's classes as they load.
package host.boot;

import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class Launch {

    /** The mod's mixin config, on the class path. */
    static final String MIXIN_CONFIG = "cyvaza.mixins.json";

    /** The console class, loaded through the game class loader. */
    static final String CONSOLE = "host.Console";

    private static IMixinTransformer transformer;
    private static RuntimeException bootFailure;

    private Launch() {
    }

    public static void main(String[] args) {
        start(System.in, System.out);
    }

    /** Runs the console on a fresh game class loader until the input ends. */
    public static void start(InputStream in, PrintStream out) {
        GameClassLoader loader = new GameClassLoader(Launch.class.getClassLoader(), transformer());
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            Class<?> console = Class.forName(CONSOLE, true, loader);
            Method run = console.getMethod("run", InputStream.class, PrintStream.class);
            run.invoke(null, in, out);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException("The console failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start " + CONSOLE, e);
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    /** The Mixin transformer of this JVM, bringing up the library on first use. */
    static synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            if (bootFailure != null) {
                throw bootFailure;
            }
            try {
                transformer = boot();
            } catch (RuntimeException | LinkageError e) {
                bootFailure = new IllegalStateException("Mixin bootstrap failed", e);
                throw bootFailure;
            }
        }
        return transformer;
    }

    private static IMixinTransformer boot() {
        // Our service is the only valid one here (the library's own need LaunchWrapper or
        // ModLauncher), but naming it makes the choice explicit.
        if (System.getProperty("mixin.service") == null) {
            System.setProperty("mixin.service", MixinService.class.getName());
        }
        MixinBootstrap.init();
        Mixins.addConfiguration(MIXIN_CONFIG);
        gotoPhase(MixinEnvironment.Phase.INIT);
        gotoPhase(MixinEnvironment.Phase.DEFAULT);

        if (!(org.spongepowered.asm.service.MixinService.getService() instanceof MixinService service)) {
            throw new IllegalStateException("Mixin picked another service: "
                    + org.spongepowered.asm.service.MixinService.getService().getName());
        }
        IMixinTransformerFactory factory = service.getTransformerFactory();
        if (factory == null) {
            throw new IllegalStateException("Mixin offered no transformer factory");
        }
        return factory.createTransformer();
    }

    /** MixinEnvironment.gotoPhase is not public; a launcher moves the phases itself. */
    private static void gotoPhase(MixinEnvironment.Phase phase) {
        try {
            Method method = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            method.setAccessible(true);
            method.invoke(null, phase);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            throw new IllegalStateException("Cannot move Mixin to phase " + phase, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot move Mixin to phase " + phase, e);
        }
    }
}
