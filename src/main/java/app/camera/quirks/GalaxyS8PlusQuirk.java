/*
 * Singleton that only supplies the pattern "sm-g950.*|sm-g892.*" and otherwise keeps all
 * DeviceQuirkBase behaviour.
 */
package app.camera.quirks;

public final class GalaxyS8PlusQuirk extends DeviceQuirkBase {
    public static final GalaxyS8PlusQuirk INSTANCE = new GalaxyS8PlusQuirk();
    public static final String devicePattern = "sm-g950.*|sm-g892.*";

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    private GalaxyS8PlusQuirk() {
    }
}
