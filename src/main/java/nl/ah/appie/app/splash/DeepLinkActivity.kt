package nl.ah.appie.app.splash

import android.content.Intent
import app.region.RegionRepository
import deeplink.DeepLinkActivityBase

/**
 * Opens links into the app: shows the startup screen until startup succeeds, then hands the link
 * to the tab shell, marked as coming from here so that the shell skips onboarding and the consent
 * page for it.
 */
class DeepLinkActivity : DeepLinkActivityBase() {

    lateinit var regionRepository: RegionRepository

    override fun onConsentGiven() {
        val tabs = Intent(Intent.ACTION_VIEW, intent.data).setClassName(this, SplashActivity.TAB_ACTIVITY)
            // The running shell takes the link in onNewIntent instead of a second shell stacking over it.
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.extras?.let(tabs::putExtras)
        tabs.putExtra("calling_activity_extra", DeepLinkActivity::class.java)
        startActivity(tabs)
        finish()
    }

    companion object {
        /** Stands for an absent value. */
        const val NO_VALUE = -1
    }
}
