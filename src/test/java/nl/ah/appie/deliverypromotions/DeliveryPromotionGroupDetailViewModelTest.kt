/*
 * Builds DeliveryPromotionGroupDetailViewModel from the app's ViewModelFactory, observes its
 * combinedState forever, and sets 7001 as the group id source to start the load from
 * StandInBackend. The test polls until a DisclaimerItem appears among the rows or 15 seconds pass,
 * then removes its observer. Last, it checks the order of the rows: the header first, the
 * disclaimer last, and the product titles in between.
 */
package nl.ah.appie.deliverypromotions

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import groups.GroupDetailHeader
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import products.BonusProduct
import promotions.DisclaimerItem
import viewmodel.ViewModelFactory

/**
 * A delivery promotion group's page, on the view model its fragment gets, over the stand-in backend (group 7001 of
 * data/deliverypromotions.json): its rows are the header, the group's title, its three products and its terms.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPromotionGroupDetailViewModelTest {

    @Test
    fun theGroupShowsItsProductsAndTerms() {
        val viewModel = ViewModelFactory(ApplicationProvider.getApplicationContext<Application>())
            .create(DeliveryPromotionGroupDetailViewModel::class.java)
        var rows: List<Any> = emptyList()
        // observeForever keeps the LiveData active without a lifecycle owner; each emitted list
        // replaces rows.
        val observer = Observer<List<Any>> { rows = it }
        viewModel.combinedState.observeForever(observer)
        viewModel.groupIdSource.value = 7001

        val deadline = System.currentTimeMillis() + 15_000
        // The loop waits for the disclaimer, the row the final check expects at the end, and idles
        // the main looper so posted emissions are delivered.
        while (rows.none { it is DisclaimerItem } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The observer is removed before asserting, so no later emission can change rows.
        viewModel.combinedState.removeObserver(observer)

        assertEquals(GroupDetailHeader, rows.first())
        // Only BonusProduct rows are kept here, so the title group row and the header are left out
        // of this list.
        assertEquals(listOf("Halfvolle melk", "Volle melk", "Scharreleieren"), rows.filterIsInstance<BonusProduct>().map { it.product.title })
        assertEquals(DisclaimerItem("https://www.shop.example/voorwaarden/bezorgacties", false), rows.last())
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
