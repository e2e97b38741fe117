// Stand-in for Fabric Loader's Version: the version string from fabric.mod.json.
package net.fabricmc.loader.api;

/** A mod's version, kept as the plain string from fabric.mod.json. */
public final class Version {
    private final String friendlyString;

    public Version(String friendlyString) {
        this.friendlyString = friendlyString;
    }

    /** The version as written in fabric.mod.json, e.g. "1.0.0". */
    public String getFriendlyString() {
        return friendlyString;
    }
}
