/*
 * Builds the self-scan screen's pieces from the app's DI graph. The view model comes from
 * ViewModelComponent's map after a basket is seeded in the shared basket cache. The camera intent
 * comes from the activity intent factory and is resolved against the manifest.
 */
package nl.ah.appie.app.belbetor

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The self-scan screen: its view model, made as ViewModelComponent makes it (the scanned tab's hint shows once), and the
 * intent the tab shell's start path builds for it.
 */
@RunWith(RobolectricTestRunner::class)
class BelbetorViewModelTest {

    @Test
    fun theScannedTabHintShowsOnceOnTheMyListTabWhenProductsAreScanned() {
        val component = ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as AppComponent
        // Seeded before the view model is made, so the count it publishes is read from this
        // basket. One line with quantity 2 gives a count of 2, showing the count follows
        // quantities.
        component.belbetorBasketProvider.get().cache.basket =
            Basket(items = listOf(Item(barcode = "8710000000001", price = 100, quantity = 2)))
        // getValue throws if the map has no entry for BelbetorViewModel.
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(BelbetorViewModel::class.java).get() as BelbetorViewModel
        val events = mutableListOf<BelbetorEvent>()
        // observeForever delivers without a lifecycle owner, so every emitted event is collected.
        viewModel.uiEvents.observeForever { events += it }
        val counts = mutableListOf<Int>()
        viewModel.basketProductsCount.observeForever { counts += it }
        // Runs pending main-looper work so the seeded count is published first.
        shadowOf(Looper.getMainLooper()).idle()

        // With the default tab the hint is expected not to show. On MyList it shows on the first
        // call only, so the list must hold exactly one event.
        viewModel.showMyListHint()
        viewModel.tab = BelbetorTab.MyList
        viewModel.showMyListHint()
        viewModel.showMyListHint()

        assertEquals(2, counts.last())
        assertEquals(listOf<BelbetorEvent>(BelbetorEvent.ScannedTabTooltip), events)
    }

    @Test
    fun theStartPathsCameraIntentOpensTheSelfScanScreen() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // The same factory call the start path uses.
        val intent = (app.generatedComponent() as AppComponent).createActivityIntentFactory().createCameraIntent()

        assertEquals(BelbetorActivity::class.java.name, intent.component?.className)
        // A non-null resolve means the activity is declared in the manifest.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
    }
}
