package nl.ah.appie.velvetia.completed

import android.content.Context
import android.content.Intent
import nl.ah.appie.app.tabs.TabActivity

/** The app's main screen, the tab shell, as the handscanner's screens open it. */
object MainActivity {

    fun createIntent(context: Context, nav: NavTarget): Intent =
        Intent(context, TabActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            when (nav) {
                NavTarget.Destination.Home -> Unit
            }
        }
}
