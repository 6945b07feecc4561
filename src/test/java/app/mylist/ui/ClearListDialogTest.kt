/*
 * Hosts the My List tab in FlowScreenHost, takes its single child CustomerServiceFragment, and
 * asks its view model to clear the selected lines. This shows the AlertDialogFragment tagged
 * TAG_CLEAR_LIST_DIALOG. Pressing its positive button leaves the list null or empty and turns
 * order mode off.
 */
package app.mylist.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.mylist.view.CustomerServiceFragment
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** My List's delete-all asks for the confirmation, and confirming empties the list. */
@RunWith(RobolectricTestRunner::class)
class ClearListDialogTest {

    @Test
    fun deleteAllAsksAndConfirmingEmptiesTheList() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val activity = controller.get()
        // The tag given to TabUiStateSaveable matches the fragment tag used in the transaction
        // below.
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        // The tab adds its root as a child fragment, so pending child transactions run before the
        // root is looked up.
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment

        root.viewModel.clearSelectedLines()
        ShadowLooper.idleMainLooper()

        val dialog = root.childFragmentManager.findFragmentByTag("TAG_CLEAR_LIST_DIALOG") as AlertDialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        val helper = dialog.viewModel.orderModeHelper
        // The list may be null or merely empty after clearing, and both count as emptied.
        assertTrue(helper.myList == null || helper.myList!!.isEmpty())
        assertEquals(false, dialog.viewModel.orderMode)
        // Runs the activity through its remaining lifecycle so that the test ends with it
        // destroyed.
        controller.pause().stop().destroy()
    }
}
