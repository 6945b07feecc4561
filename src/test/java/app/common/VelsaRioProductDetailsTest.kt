/*
 * Exercises a loyalty campaign product's details screen under Robolectric, against a
 * StandInBackend started once for the whole class. The first test adds the campaign route to a
 * FlowScreenHost and posts an OpenProductDetail action. It then expects exactly one
 * VelsaRioProductDetailsFragment whose LoyaltyStampsViewModel shows the product name, price and
 * stamps. The second test builds the view model straight from ViewModelComponent with a
 * SavedStateHandle. It checks that a product needing no stamps shows no count and that the back
 * button emits Close.
 */
package app.common

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.loyalty.LoyaltyProgramImageSetModel
import app.loyalty.LoyaltyProgramProduct
import app.savings.details.PrilaNixAction
import app.selnonia.FlowScreenHost
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velsario.LoyaltyAction
import velsario.VelsaRioCampaignFragment

/**
 * A campaign product's details: the loyalty campaign route opens them on the tab for a product of its list, and the
 * screen's view model (from the app's view model component) shows the product with the member's stamps.
 */
@RunWith(RobolectricTestRunner::class)
class VelsaRioProductDetailsTest {

    /**
     * Resolved on each access from the Robolectric application, which must be a Hilt
     * GeneratedComponentManager whose component is app.di2.AppComponent.
     */
    private val component get() =
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /**
     * Builds the same product each time with only pointsToRedeem varying; its 19.99 price is the
     * one the details show as display price.
     */
    private fun product(pointsToRedeem: Int) = LoyaltyProgramProduct(
        7, "Koksmes", "Een scherp mes", listOf("RVS"), "Zolang de voorraad strekt", null,
        listOf(LoyaltyProgramImageSetModel(100, 100, "https://img.example/mes.png")), null, null, emptyList(),
        49.99, 19.99, pointsToRedeem,
    )

    @Test
    fun theCampaignOpensAProductsDetails() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val host = controller.get()
            val route = component.createFragmentNavigator().velsaRioCampaign(31) as VelsaRioCampaignFragment
            host.supportFragmentManager.beginTransaction().add(route, "velsaRioCampaign").commitNow()
            // OpenProductDetail carries 13 and 10, later shown as the stamps count and stamps per
            // booklet; the posted value is handled once the main looper is idled on the next line.
            route.viewModel.mutableEvents.postValue(LoyaltyAction.OpenProductDetail(13, 10, product(10)))
            shadowOf(Looper.getMainLooper()).idle()

            // The action must have added exactly one child fragment to the host, because single()
            // fails on none or several.
            val details = host.childFragments.single() as VelsaRioProductDetailsFragment
            // The details fragment is attached by hand before its view model is requested from it.
            host.supportFragmentManager.beginTransaction().add(details, "details").commitNow()
            val state = ViewModelProvider(details)[LoyaltyStampsViewModel::class.java].stampsUiState.value
            assertEquals("Koksmes", state.productName)
            assertEquals(BigDecimal("19.99"), state.priceViewData.displayPrice)
            assertEquals(13, state.stampsCountViewData!!.stampsCount)
            assertEquals(10, state.stampsCountViewData!!.stampsPerBookletCount)
        } finally {
            // Destroys the activity even when an assertion fails, so no host outlives its test.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aProductWithoutStampsShowsNoCountAndBackCloses() {
        // The saved state keys carry the product, stamps 13 and 10 per booklet; with
        // pointsToRedeem 0 the state must have no stamps count.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("loyalty_program_product_key" to product(0),
            "stamps_count_key" to 13, "stamps_per_booklet_count_key" to 10)))
            .getHiltViewModelMap().getValue(LoyaltyStampsViewModel::class.java).get() as LoyaltyStampsViewModel
        assertNull(viewModel.stampsUiState.value.stampsCountViewData)
        viewModel.onBackButtonClicked()
        // first() must yield Close within 5 seconds, or withTimeout throws.
        assertEquals(PrilaNixAction.Close, runBlocking { withTimeout(5_000) { viewModel.uiState.first() } })
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data folder comes from the backend.data system property, or from
            // stubs/backend/data relative to the working directory when that property is unset.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The server's base URL is published under StandInBackend.BASE_URL_SETTING before any
            // test of the class runs.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the server only if startBackend got that far, then clears the field and the
            // property so later classes see no stale URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
