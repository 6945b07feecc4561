/*
 * Singleton that only supplies a three-alternative device pattern and keeps every other behaviour
 * of DeviceQuirkBase.
 */
package app.camera.quirks;

public final class GalaxyS7Quirk extends DeviceQuirkBase {
    public static final GalaxyS7Quirk INSTANCE = new GalaxyS7Quirk();
    public static final String devicePattern = "sm-g930.*|sm-g935.*|sm-g891";

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    private GalaxyS7Quirk() {
    }
}
