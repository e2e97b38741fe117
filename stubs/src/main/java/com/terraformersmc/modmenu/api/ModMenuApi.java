// Stand-in for Mod Menu's ModMenuApi: the `modmenu` entrypoint type.
package com.terraformersmc.modmenu.api;

/** A mod's Mod Menu entrypoint, listed under `modmenu` in fabric.mod.json. */
public interface ModMenuApi {
    /** The factory of the mod's config screen. */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
