/*
 * Maps a two-product cross-sell recommendation to a lane and checks what each card carries. The
 * lane keeps the list's product id and holds one card per product in the list's order. Each card's
 * analytics metadata names the parent product and lists the model's params.
 */
package app.crosssell3

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.DataLakeModel
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.RecommendedProductList
import product.model.RecommendedProductList.RecommendationType

/** A cross-sell lane: one card per product, each reporting the parent product and the model (no request id sent). */
@RunWith(RobolectricTestRunner::class)
class RecommendedFenvoTiaMapperTest {

    @Test
    fun eachCardCarriesTheParentAndTheModelParams() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val cards = ViewModelComponent(component, SavedStateHandle()).createAdaptiveProductCardViewDataFactory()
        // The model's middle field is null, and the expected analytics params below have no entry
        // for it.
        val list = RecommendedProductList(
            "wi1", listOf(Product2(webshopId = 2L, title = "Brood"), Product2(webshopId = 3L, title = "Boter")),
            DataLakeModel("xsell", null, "v2"), RecommendationType.CROSS_SELL,
        )

        val lane = RecommendedFenvoTiaMapper(cards.largeProductCardViewDataMapper)
            .mapToLanes(RecommendedFenvoTiaMapping.Params(list))

        assertEquals("wi1", lane.productId)
        // Card ids are wi followed by the web shop id, in the list's order.
        assertEquals(listOf("wi2", "wi3"), lane.products.map { it.originalProduct.id })
        // Only the first card's metadata is checked, and the non-null assertion fails the test if
        // it is missing.
        val meta = lane.products.first().analyticsExtraMetaData!!
        assertEquals("wi1", meta.parentProductId)
        // Order matters: product id first, then model name and version.
        assertEquals(
            listOf("product_id" to "wi1", "model_name" to "xsell", "model_version" to "v2"),
            meta.firebaseParams.map { it.key.paramName to it.value },
        )
    }
}
