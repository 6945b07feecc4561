/*
 * Exposes the supplied activity intent factory as its intentFactory property.
 */
package push.notification2

import app.navigation8.IntentFactory
import app.navigation8.IntentFactory as AppIntentFactory

class NotificationIntentProvider(
    activityIntentFactory: AppIntentFactory
) {
    val intentFactory: IntentFactory = activityIntentFactory
}
