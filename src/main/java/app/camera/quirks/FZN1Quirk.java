/*
 * Singleton profile for "fz-n1" that reports a copy of the inherited default config, built with
 * three false flags, a 0.0 float and 61.
 */
package app.camera.quirks;

public final class FZN1Quirk extends DeviceProfile {
    public static final FZN1Quirk INSTANCE = new FZN1Quirk();
    public static final String devicePattern = "fz-n1";
    public static final CameraConfig quirk = CameraConfig.copy(INSTANCE.defaultConfig, false, 0.0f, false, false, 61);

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public CameraConfig getQuirk() {
        return quirk;
    }

    private FZN1Quirk() {
    }
}
