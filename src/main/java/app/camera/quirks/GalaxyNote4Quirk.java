/*
 * Singleton quirk for "sm-n920.*" whose config copies the default with the third argument true and
 * 47 last. HuaweiMhaQuirk passes these same arguments.
 */
package app.camera.quirks;

public final class GalaxyNote4Quirk extends CameraQuirkBase {
    public static final GalaxyNote4Quirk INSTANCE = new GalaxyNote4Quirk();
    public static final String devicePattern = "sm-n920.*";
    public static final CameraConfig quirk = CameraConfig.copy(INSTANCE.defaultConfig, false, 0.0f, true, false, 47);

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public CameraConfig getQuirk() {
        return quirk;
    }

    private GalaxyNote4Quirk() {
    }
}
