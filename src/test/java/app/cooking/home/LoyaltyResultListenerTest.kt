/*
 * Feeds two fragment results to LoyaltyResultListener, with a recording ActivityResultLauncher in
 * place of a real one. An empty bundle must launch nothing. A bundle that flags activation success
 * must launch exactly one intent to LegacyWebActivity, carrying the loyalty web flow type with
 * both federatedLogin and disableHistory set.
 */
package app.cooking.home

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import nl.ah.appie.component.web.presentation.legacy.LegacyWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A loyalty activation result opens the loyalty web flow, logged in and without history; any other result opens nothing. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyResultListenerTest {
    private val launched = mutableListOf<Intent>()
    /**
     * Captures launched intents instead of starting activities; the contract only fills the
     * abstract member.
     */
    private val launcher = object : ActivityResultLauncher<Intent>() {
        override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
        override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched += input }
        override fun unregister() {}
    }

    @Test
    fun onlyASuccessfulActivationOpensTheLoyaltyWebFlow() {
        // The activity is built but not moved through its lifecycle.
        val listener = LoyaltyResultListener(Robolectric.buildActivity(Activity::class.java).get(), launcher)
        listener.onFragmentResult("key", bundleOf())
        assertTrue(launched.isEmpty())

        listener.onFragmentResult("key", bundleOf("activate_loyalty_result_success" to true))
        val intent = launched.single()
        assertEquals(LegacyWebActivity::class.java.name, intent.component!!.className)
        assertEquals("loyalty", intent.getStringExtra("webFlowType"))
        // getBooleanExtra defaults to false, so a missing extra fails the check.
        assertTrue(intent.getBooleanExtra("federatedLogin", false) && intent.getBooleanExtra("disableHistory", false))
    }
}
