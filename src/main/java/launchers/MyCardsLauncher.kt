/*
 * Opens the my-cards screen by its class name for a result under request code 4711, which reaches
 * the calling activity's onActivityResult.
 */
package launchers

import android.app.Activity
import android.content.Intent

class MyCardsLauncher {

    fun startForResult(activity: Activity) {
        activity.startActivityForResult(Intent().setClassName(activity, MY_CARDS_ACTIVITY), REQUEST_MY_CARDS)
    }

    private companion object {
        const val MY_CARDS_ACTIVITY = "nl.ah.appie.mycards.overview.MyCardsActivity"
        const val REQUEST_MY_CARDS = 4711
    }
}
