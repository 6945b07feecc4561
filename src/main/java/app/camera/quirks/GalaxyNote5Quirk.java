package app.camera.quirks;

public final class GalaxyNote5Quirk extends DeviceProfile {
    public static final GalaxyNote5Quirk INSTANCE = new GalaxyNote5Quirk();
    /**
     * Unlike the other patterns this one ends in "*" without ".", so as a regex it repeats only
     * the last "0".
     */
    public static final String devicePattern = "sm-n970*";

    @Override
    public String getDevicePattern() {
        return devicePattern;
    }

    @Override
    public boolean isLegacyFocus() {
        return true;
    }

    @Override
    public boolean isLegacyExposure() {
        return true;
    }

    private GalaxyNote5Quirk() {
    }
}
