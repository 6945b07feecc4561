package app.mylist.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.mylist.view.CustomerServiceFragment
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

/** My List's delete all (the menu's request) asks first; confirmed outside order mode, every line leaves the list. */
@RunWith(RobolectricTestRunner::class)
class ClearListConfirmationTest {

    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @Test
    fun theConfirmedDialogEmptiesTheList() {
        component.myListHolderProvider.get().setList(MyList().apply {
            setLines(listOf(ProductListLine(Product2(webshopId = 7L, title = "Milk")).apply { quantity = 2 },
                ProductListLine(Product2(webshopId = 8L, title = "Bread")).apply { quantity = 1; isStricken = true }))
        })
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val tab = StartScreenFactory().also { it.uiStateSaveable = TabUiStateSaveable(activity, "MyListTabFragment") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "MyListTabFragment").commitNow()
        tab.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val root = tab.childFragmentManager.fragments.single() as CustomerServiceFragment

        root.viewModel.clearSelectedLines()
        ShadowLooper.idleMainLooper()

        val dialog = root.childFragmentManager.findFragmentByTag("TAG_CLEAR_LIST_DIALOG") as AlertDialogFragment
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(0, component.myListHolderProvider.get().list!!.lineCount)
    }
}
