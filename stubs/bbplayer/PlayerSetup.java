// Stands in for the video player SDK's player settings (the SDK is not served by any registry): the profile and the debug flag.
package bbplayer;

public class PlayerSetup {

    private String profile;

    private boolean debug;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
