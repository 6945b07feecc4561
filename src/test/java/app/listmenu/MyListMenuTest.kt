/*
 * Opens My List inside its tab on a FlowScreenHost, opens the list menu, and checks the bottom
 * sheet's layout and its remove crossed-off row. Each step that posts work is followed by idling
 * the main looper, since the fragments, the sheet and the dialog appear only once their queued
 * transactions run.
 */
package app.listmenu

import android.view.ViewGroup
import android.widget.TextView
import app.mylist.view.ConfirmDialogFragment
import app.mylist.view.CustomerServiceFragment
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * My List's menu button opens the list's menu outside order mode (icons beside the row titles); its remove crossed-off row asks for the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class MyListMenuTest {

    @Test
    fun theMenuOpensAndItsRemoveCrossedOffRowAsksForTheConfirmation() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        // commitNow adds the tab synchronously, and executePendingTransactions then runs the tab's
        // own child transaction that adds the list fragment.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        // single() fails unless the tab holds exactly one child fragment.
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment

        root.showListMenu()
        ShadowLooper.idleMainLooper()

        // The sheet is found by its tag, and the !! fails the test if showListMenu added nothing.
        val sheet = root.childFragmentManager.findFragmentByTag("TAG_MENU_BOTTOM_SHEET")!!
        assertEquals("MyListMenuFragment", sheet.javaClass.simpleName)
        val rows = sheet.requireView().findViewById<ViewGroup>(R.id.items_wrapper)
        // A row's icon stands beside its title, not over it.
        val row = rows.getChildAt(0)
        val icon = IntArray(2).also(row.findViewById<android.view.View>(R.id.leading_image_view)::getLocationInWindow)
        val title = IntArray(2).also(row.findViewById<android.view.View>(R.id.title_text_view)::getLocationInWindow)
        // The icon's right edge must not pass the title's left edge, with both measured in window
        // coordinates.
        assertTrue(icon[0] + row.findViewById<android.view.View>(R.id.leading_image_view).width <= title[0])
        // The row is matched by its shown title against the string resource, and single() fails if
        // no row or more than one row carries it.
        val removeCrossedOff = sheet.getString(R.string.mylist_menu_remove_ticked_off_items_item)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title_text_view).text.toString() == removeCrossedOff }
            .performClick()
        ShadowLooper.idleMainLooper()

        // The click opens a ConfirmDialogFragment under its tag.
        assertTrue(root.childFragmentManager.findFragmentByTag("TAG_REMOVE_CROSSED_OFF_DIALOG") is ConfirmDialogFragment)
    }
}
