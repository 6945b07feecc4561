/*
 * Hosts the My List tab the same way and selects the menu item that cancels a submitted order.
 * Only a confirmation dialog appears, and neither the error trigger nor the success trigger fires.
 * Pressing the positive button starts the cancel; with no order at the backend it ends in the
 * error trigger, though either trigger counts as ended. The test polls the main looper in 100 ms
 * steps for up to 20 seconds, since the outcome can take several looper turns to arrive.
 */
package app.mylist.view

import android.content.DialogInterface
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * A reopened order's menu row that cancels the submitted order asks first: the cancel runs only once it is confirmed
 * (here without an order at the backend, so it ends in the cancel's error).
 */
@RunWith(RobolectricTestRunner::class)
class CancelOrderConfirmationTest {

    @Test
    fun theSubmittedOrderIsCancelledOnlyOnceConfirmed() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment
        var cancelEnded = false
        // Either trigger sets the flag, so the wait below ends on any outcome of the cancel.
        root.viewModel.errorTrigger.observeForever { cancelEnded = true }
        root.viewModel.successTrigger.observeForever { cancelEnded = true }

        root.viewModel.onCancelSubmittedOrderMenuItemSelected()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Before confirmation neither trigger has fired, which shows that the cancel has not run
        // yet.
        assertFalse(cancelEnded)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 20_000
        // The 20-second deadline stops a cancel that never ends from blocking the test forever,
        // and the assertion below then fails.
        while (!cancelEnded && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(cancelEnded)
    }
}
