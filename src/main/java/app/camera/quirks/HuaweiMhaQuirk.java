/*
 * Singleton quirk for "mha-l29" that differs from its base in two places: it replaces the config
 * (third argument true, 47 last) and it makes isLegacyFocus return true.
 */
package app.camera.quirks;

public final class HuaweiMhaQuirk extends CameraQuirkBase {
    public static final HuaweiMhaQuirk INSTANCE = new HuaweiMhaQuirk();
    public static final String devicePattern = "mha-l29";
    public static final CameraConfig quirk = CameraConfig.copy(INSTANCE.defaultConfig, false, 0.0f, true, false, 47);

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public boolean isLegacyFocus() {
        return true;
    }

    @Override
    public CameraConfig getQuirk() {
        return quirk;
    }

    private HuaweiMhaQuirk() {
    }
}
