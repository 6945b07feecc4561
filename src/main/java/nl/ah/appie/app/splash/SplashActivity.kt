package nl.ah.appie.app.splash

import android.content.Intent
import deeplink.SplashActivityBase

/**
 * The launcher: shows the startup screen until startup succeeds, then opens the tab shell with
 * what the app was started with (shortcut actions and links travel as the intent's extras and
 * data) and closes.
 */
class SplashActivity : SplashActivityBase() {

    override fun onConsentGiven() {
        val tabs = Intent().setClassName(this, TAB_ACTIVITY)
        tabs.action = intent.action
        tabs.data = intent.data
        intent.extras?.let(tabs::putExtras)
        startActivity(tabs)
        finish()
    }

    companion object {
        const val TAB_ACTIVITY = "nl.ah.appie.app.tabs.TabActivity"
    }
}
