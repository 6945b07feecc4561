/*
 * Each test shows RegionSelectionDialog over an OnboardingHostActivity and idles the main looper
 * so the pending commit and state updates run. It then reads the RegionSelectorViewModel from the
 * dialog's own view model store. The tests act on the dialog in three ways: clicking its region
 * buttons, calling ClickListener or HeaderClickHandler directly with index 1, or writing the order
 * state. After each action they compare the view model's region, its regionChanging flag, the
 * buttons' activation and the logout text.
 */
package app.hilt

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.orders.state.OrderState
import app.orders.state.RegionSelectorViewModel
import app.region.Region
import app.welvitra.ClickListener
import app.welvitra.HeaderClickHandler
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The region dialog: an anonymous shopper with an empty list gets no logout warning; choosing Belgium and accepting stores it. */
@RunWith(RobolectricTestRunner::class)
class RegionSelectionDialogTest {
    @Test
    fun choosingBelgiumSelectsItsButtonAndAcceptingStoresIt() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val dialog = RegionSelectionDialog()
        dialog.show(activity.supportFragmentManager, "selectRegion")
        // Without this idle, the show transaction and the first state emission may not have run,
        // and requireDialog or the lookups below could fail.
        ShadowLooper.idleMainLooper()
        val viewModel = ViewModelProvider(dialog)[RegionSelectorViewModel::class.java]
        val logoutText = dialog.requireDialog().findViewById<View>(com.eldevex.albertheijn.R.id.logout_text)!!
        // lazyState holds a holder whose value is the order state. A fresh dialog reports an
        // anonymous shopper without a list, and in that state the logout text stays GONE.
        assertEquals(OrderState.ANONYMOUS_WITHOUT_SHOPPING_LIST, viewModel.lazyState.value.value)
        assertEquals(View.GONE, logoutText.visibility)

        val belgium = dialog.requireDialog().findViewById<View>(com.eldevex.albertheijn.R.id.belgium_region_button)!!
        belgium.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(Region.BELGIUM, viewModel.regionLiveData.value)
        // regionChanging turns true because Belgium differs from the stored region. Activation
        // then marks the Belgian button and clears the Dutch one.
        assertTrue(viewModel.regionChanging)
        assertTrue(belgium.isActivated)
        assertFalse(dialog.requireDialog().findViewById<View>(com.eldevex.albertheijn.R.id.netherlands_region_button)!!.isActivated)

        // Accepting a changed region stores it (the member is then logged out).
        ClickListener(dialog, 1)(belgium)
        ShadowLooper.idleMainLooper()
        // The region is read back through the use case's repository. This shows that accepting
        // wrote it to storage, not only to the live data.
        assertEquals(Region.BELGIUM, viewModel.setRegionUseCase.regionRepository.getRegion())
    }

    @Test
    fun theHeaderChoiceGoesBackToTheNetherlandsWithoutAChange() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val dialog = RegionSelectionDialog()
        dialog.show(activity.supportFragmentManager, "selectRegion")
        ShadowLooper.idleMainLooper()
        val viewModel = ViewModelProvider(dialog)[RegionSelectorViewModel::class.java]
        dialog.requireDialog().findViewById<View>(com.eldevex.albertheijn.R.id.belgium_region_button)!!.performClick()
        ShadowLooper.idleMainLooper()

        // Calling the header handler with a null view drops the pending choice. The region returns
        // to NETHERLANDS, regionChanging goes back to false, and the Dutch button is activated
        // again.
        HeaderClickHandler(dialog, 1)(null)
        ShadowLooper.idleMainLooper()

        assertEquals(Region.NETHERLANDS, viewModel.regionLiveData.value)
        assertFalse(viewModel.regionChanging)
        assertTrue(dialog.requireDialog().findViewById<View>(com.eldevex.albertheijn.R.id.netherlands_region_button)!!.isActivated)
    }

    @Test
    fun aKnownMembersTitleIsShownAfterTheAnonymousStateHidIt() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val dialog = RegionSelectionDialog()
        dialog.show(activity.supportFragmentManager, "selectRegion")
        ShadowLooper.idleMainLooper()
        val viewModel = ViewModelProvider(dialog)[RegionSelectorViewModel::class.java]
        val logoutText = dialog.requireDialog().findViewById<TextView>(com.eldevex.albertheijn.R.id.logout_text)!!
        assertEquals(View.GONE, logoutText.visibility)

        // Writing the holder directly is enough to make the logout text visible after an idle.
        // This shows the dialog keeps observing the state rather than reading it once at creation.
        viewModel.lazyState.value.value = OrderState.KNOWN_WITH_ORDER
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, logoutText.visibility)
        assertEquals(activity.getString(com.eldevex.albertheijn.R.string.regular), logoutText.text.toString())
    }
}
