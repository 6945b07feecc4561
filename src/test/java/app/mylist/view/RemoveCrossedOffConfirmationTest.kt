/*
 * The test seeds two lines, one of them struck, opens the my list tab and fires the view model's
 * clear event. It then presses the positive button of the dialog the fragment shows and reads the
 * list holder. The looper is idled after each step, so the event, the dialog and the removal have
 * all run before the next step reads them.
 */
package app.mylist.view

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.lifecycle.observer.trigger
import app.selnonia.FlowScreenHost
import app.tabs.StartScreenFactory
import app.tabs4.TabUiStateSaveable
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * My List's remove crossed-off request (the list view model's event) asks for a confirmation; confirmed, the
 * crossed-off lines leave the list and the others stay.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveCrossedOffConfirmationTest {

    /**
     * The test seeds and reads the list holder through this component.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @Test
    fun theConfirmedDialogRemovesTheCrossedOffLines() {
        val milk = Product2(webshopId = 7L, title = "Milk")
        val bread = Product2(webshopId = 8L, title = "Bread")
        component.myListHolderProvider.get().setList(MyList().apply {
            // Bread is struck and milk is not, each at quantity 1, so after the removal milk keeps
            // 1 and bread drops to 0.
            setLines(listOf(ProductListLine(milk).apply { quantity = 1 }, ProductListLine(bread).apply { quantity = 1; isStricken = true }))
        })
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment

        // This fires the event the fragment observes; idling the looper lets the fragment show its
        // dialog.
        root.viewModel.clearCrossedOff.trigger()
        ShadowLooper.idleMainLooper()

        // The dialog is looked up by tag among the fragment's children; the cast throws if no
        // ConfirmDialogFragment has that tag.
        val dialog = root.childFragmentManager.findFragmentByTag("TAG_REMOVE_CROSSED_OFF_DIALOG") as ConfirmDialogFragment
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        val list = component.myListHolderProvider.get().list!!
        assertEquals(1, list.getItemCount(milk))
        assertEquals(0, list.getItemCount(bread))
    }
}
