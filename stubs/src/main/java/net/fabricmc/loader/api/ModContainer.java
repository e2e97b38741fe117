// Stand-in for Fabric Loader's ModContainer: one mod found on the class path, with its metadata.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** One mod found on the class path through its fabric.mod.json. */
public final class ModContainer {
    private final ModMetadata metadata;
    /** The whole fabric.mod.json, for the entrypoints. */
    final JsonObject json;

    ModContainer(ModMetadata metadata, JsonObject json) {
        this.metadata = metadata;
        this.json = json;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }
}
