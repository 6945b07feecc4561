package splashcondition

import androidx.core.splashscreen.SplashScreen
import deeplink.ConsentActivity

/**
 * Keeps the system splash screen up while the activity's keep-on-screen condition holds.
 */
class ActivityKeepCondition(private val activity: ConsentActivity) : SplashScreen.KeepOnScreenCondition {

    override fun shouldKeepOnScreen(): Boolean = activity.keepOnScreenCondition().invoke()
}
