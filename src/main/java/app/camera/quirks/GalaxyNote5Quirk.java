package app.camera.quirks;

public final class GalaxyNote5Quirk extends DeviceProfile {
    public static final GalaxyNote5Quirk INSTANCE = new GalaxyNote5Quirk();
    /**
     * Like the other patterns this one ends in ".*", so as a regex it matches any suffix after
     * the model digits.
     */
    public static final String devicePattern = "sm-n970.*";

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
