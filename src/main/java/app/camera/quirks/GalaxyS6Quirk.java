/*
 * Singleton quirk whose pattern lists four alternatives separated by '|'. Its config copies the
 * default but passes a float of -1.0, where the other quirks here pass 0.0.
 */
package app.camera.quirks;

public final class GalaxyS6Quirk extends CameraQuirkBase {
    public static final GalaxyS6Quirk INSTANCE = new GalaxyS6Quirk();
    public static final String devicePattern = "sm-g920.*|scv31|404sc|sm-g890a";
    public static final CameraConfig quirk = CameraConfig.copy(INSTANCE.defaultConfig, false, -1.0f, false, false, 55);

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public CameraConfig getQuirk() {
        return quirk;
    }

    private GalaxyS6Quirk() {
    }
}
