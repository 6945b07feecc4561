/*
 * Fragment result listener that opens the loyalty registration web page when the result bundle
 * reports success. It launches through the given launcher, so the launcher's own callback runs
 * once the page returns.
 */
package app.cooking.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentResultListener
import app.web.WebPage
import web.WebActivityLauncher

class LoyaltyResultListener(
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<Intent>
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing key reads as false, so a result without the flag opens nothing.
        val success = result.getBoolean("activate_loyalty_result_success", false)
        if (success) {
            val intentBuilder = WebActivityLauncher.Factory.forRegistration(activity, WebPage.ENABLE_LOYALTY)
            intentBuilder.enableFederatedLoginWithoutHistory()
            val intent = intentBuilder.createIntent()
            // The intent is built the same way as in CookbookNavigationEffect's loyalty branch:
            // federated login is enabled before createIntent.
            launcher.launch(intent)
        }
    }
}
