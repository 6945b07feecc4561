/*
 * Singleton quirk for "sm-g955.*". Unlike the default-based quirks, it copies the inherited
 * seriesConfig, with the third argument true and 47 last.
 */
package app.camera.quirks;

public final class GalaxyS8Quirk extends DeviceQuirkBase {
    public static final GalaxyS8Quirk INSTANCE = new GalaxyS8Quirk();
    public static final String devicePattern = "sm-g955.*";
    public static final CameraConfig quirk = CameraConfig.copy(INSTANCE.seriesConfig, false, 0.0f, true, false, 47);

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public CameraConfig getQuirk() {
        return quirk;
    }

    private GalaxyS8Quirk() {
    }
}
