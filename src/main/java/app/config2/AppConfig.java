/*
 * Holds session, Firebase and remote settings as public mutable fields, with no behavior of its
 * own.
 */
package app.config2;

import firebase.FirebaseSettings;
import remote.RemoteSettings;
import session.SessionSettings;

public final class AppConfig {

    public SessionSettings session;
    public FirebaseSettings firebase;
    public RemoteSettings remote;

    public interface Marker {
    }

}
