/*
 * Builds a NotificationChannel with the given id and name at default importance, and noOp has an
 * empty body.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static NotificationChannel createChannel(String id, String name) {
        // 3 is NotificationManager.IMPORTANCE_DEFAULT
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void noOp() {}
}
