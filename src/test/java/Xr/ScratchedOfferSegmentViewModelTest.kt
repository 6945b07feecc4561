/*
 * Starts the backend once for the class from a data folder and publishes its base URL as a system
 * property. The test then builds the segment view model through the app's Hilt component with
 * saved-state arguments, runs one refresh to completion and checks the resulting state. After all
 * tests the backend is stopped and the property cleared.
 */
package Xr

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import style.ColorStyle

/**
 * A won bonus group's products on the segment view model the app's view model component makes, over the stand-in
 * backend (bonus.json group 5001, won once on a scratch card in data/campaigns.json): its refresh shows the group's
 * header, the one free product, then its products' cards in the default price colour.
 */
@RunWith(RobolectricTestRunner::class)
class ScratchedOfferSegmentViewModelTest {

    @Test
    fun theRefreshShowsTheWonGroupsProducts() {
        val component =
            (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The arguments are read under the key args_scratched_offer_segment; 41 and "5001" also
        // make up the screen name checked at the end.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("args_scratched_offer_segment" to ScratchedOfferSegmentArgs(41, "5001"))))
            .getHiltViewModelMap().getValue(ScratchedOfferSegmentViewModel::class.java).get() as ScratchedOfferSegmentViewModel

        // runBlocking waits until the refresh collection finishes before the state is read.
        runBlocking { RefreshCollector(viewModel).collect() }

        // This cast fails the test if the refresh ended in any state other than Result.
        val items = (viewModel.uiState.value as ScratchedOfferState.Result).items
        assertEquals(ScratchedOfferItem.FreeProductInfo(1), items[1])
        // drop(2) skips the header at index 0 and the free-product info at index 1, and each
        // remaining entry must be a Product.
        val products = items.drop(2).map { (it as ScratchedOfferItem.Product).productCard }
        assertEquals(listOf("Broccoli", "Trostomaten", "Winterpeen"), products.map { it.originalProduct.title })
        assertEquals(ColorStyle.Default, (products.first() as app.model.basket.LargeProductCard).priceComponentViewData.currentPriceViewData.colorStyle)
        assertEquals("/digital-savings/41/segments/5001", viewModel.screenViewEvent.screenName)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The system property backend.data picks the data folder; otherwise
            // stubs/backend/data, relative to the working directory, is used.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Clearing the setting keeps the stopped backend's address from outliving this class.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
