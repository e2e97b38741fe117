// Stand-in for Fabric Loader's ClientModInitializer: the `client` entrypoint type.
package net.fabricmc.api;

/** A mod's client entrypoint, listed under `client` in fabric.mod.json. */
public interface ClientModInitializer {
    /** Called once when the client starts. */
    void onInitializeClient();
}
