/*
 * Builds a NotificationChannel with the fixed id fcm_fallback_notification_channel, the caller's
 * display name and default importance. NotificationChannelLookup reads a channel back by the same
 * id.
 */
package platform.bridge;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }
}
