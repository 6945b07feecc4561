/*
 * Shows GarleTroOrderMenuFragment as a sheet on an onboarding host activity, with the products
 * screen as its argument. It then drives the sheet through the view model scoped to it. Each step
 * idles the main looper so posted fragment and navigation work finishes before the check.
 */
package app.fragment2

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.orderscreen.Screen
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The order menu sheet: changing the order moment opens the check-in, closing removes the sheet. */
@RunWith(RobolectricTestRunner::class)
class GarleTroOrderMenuFragmentTest {
    @Test
    fun changeOrderMomentOpensTheCheckInAndCloseDismisses() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val sheet = GarleTroOrderMenuFragment().apply { arguments = Bundle().apply { putParcelable("screen", Screen.Products) } }
        sheet.show(activity.supportFragmentManager, "GarleTroOrderMenuBottomSheetFragment")
        ShadowLooper.idleMainLooper()
        val viewModel = ViewModelProvider(sheet)[GarleTroOrderMenuViewModel::class.java]

        viewModel.onMenuAction(OrderMenuAction.ChangeOrderMoment)
        ShadowLooper.idleMainLooper()
        // The started activity is compared by component with the intent built by the sheet's own
        // activityIntentFactory.
        assertEquals(sheet.activityIntentFactory.createShareIntent().component, shadowOf(activity).nextStartedActivity.component)

        viewModel.onClose()
        ShadowLooper.idleMainLooper()
        // After onClose the tag lookup finds nothing, which shows the sheet was removed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("GarleTroOrderMenuBottomSheetFragment"))
    }
}
