// Stand-in for Minecraft's class_2960 (an identifier): a namespace and a path, written "namespace:path".
package net.minecraft;

/** A namespaced id such as {@code cyvaza:overlay}. */
public final class class_2960 {
    public final String namespace;
    public final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** The id {@code namespace:path}; throws if either part has characters ids may not use. */
    public static class_2960 method_60655(String namespace, String path) {
        if (!validNamespace(namespace) || !validPath(path)) {
            throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        }
        return new class_2960(namespace, path);
    }

    /** The id {@code minecraft:path}. */
    public static class_2960 method_60656(String path) {
        return method_60655("minecraft", path);
    }

    /** Parses {@code namespace:path}, or a bare path in the minecraft namespace; null when invalid. */
    public static class_2960 method_12829(String text) {
        if (text == null) return null;
        int colon = text.indexOf(':');
        String namespace = colon >= 0 ? text.substring(0, colon) : "minecraft";
        String path = colon >= 0 ? text.substring(colon + 1) : text;
        if (namespace.isEmpty()) namespace = "minecraft";
        if (!validNamespace(namespace) || !validPath(path)) return null;
        return new class_2960(namespace, path);
    }

    /** The path part. */
    public String method_12832() {
        return path;
    }

    private static boolean validNamespace(String s) {
        return s != null && !s.isEmpty() && s.chars().allMatch(c -> isBasic(c));
    }

    private static boolean validPath(String s) {
        // An empty path is refused here; Minecraft accepts it.
        return s != null && !s.isEmpty() && s.chars().allMatch(c -> isBasic(c) || c == '/');
    }

    private static boolean isBasic(int c) {
        return (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.';
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
