/*
 * Singleton camera quirk for "ct60" whose config copies the inherited default with the given flags
 * and 31.
 */
package app.camera.quirks;

public final class CT60Quirk extends CameraQuirkBase {
    public static final CT60Quirk INSTANCE = new CT60Quirk();
    public static final String devicePattern = "ct60";
    /**
     * INSTANCE must stay declared above this line, because this initializer reads
     * INSTANCE.defaultConfig during class setup and would otherwise hit null.
     */
    public static final CameraConfig quirk = CameraConfig.copy(INSTANCE.defaultConfig, false, 0.0f, false, true, 31);

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public CameraConfig getQuirk() {
        return quirk;
    }

    private CT60Quirk() {
    }
}
