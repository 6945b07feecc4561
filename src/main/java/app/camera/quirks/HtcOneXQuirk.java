/*
 * Singleton quirk for the exact name "htc one x", spaces included. It is the only quirk here that
 * passes true as the first copy argument, with 58 last.
 */
package app.camera.quirks;

public final class HtcOneXQuirk extends CameraQuirkBase {
    public static final HtcOneXQuirk INSTANCE = new HtcOneXQuirk();
    public static final String devicePattern = "htc one x";
    public static final CameraConfig quirk = CameraConfig.copy(INSTANCE.defaultConfig, true, 0.0f, false, false, 58);

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public CameraConfig getQuirk() {
        return quirk;
    }

    private HtcOneXQuirk() {
    }
}
