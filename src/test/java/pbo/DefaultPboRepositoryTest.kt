/*
 * Checks that DefaultPboRepository reads the hidden product ids from the preferences key
 * hidden_pbo_items_key and splits them on commas into a Success list. The API object is needed
 * only to build the repository. Its search throws if called, so the read must not reach it.
 */
package pbo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import nl.ah.appie.domaindata.products.dto.SearchResponse
import nl.ah.appie.dto.purchase.HideProductsRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The previously-bought products' hidden ids: read from the app preferences, comma separated. */
@RunWith(RobolectricTestRunner::class)
class DefaultPboRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val api = object : PboApi {
        override suspend fun searchPurchases(
            filterOptions: String?, sortOn: String?, size: Int?, page: Int?, requestHeaders: Map<String, String>,
        ): SearchResponse = error("not called")

        override suspend fun hideProducts(hidePboItemList: HideProductsRequest) = Unit
    }

    @Test
    fun hiddenIdsAreReadFromThePreferences() {
        // commit() writes synchronously, so the value is in place before the repository reads it.
        AppPreferences(context).appPreferences().edit().putString("hidden_pbo_items_key", "123,456").commit()

        assertEquals(Result2.Success(listOf("123", "456")), DefaultPboRepository(api, AppPreferences(context)).getHiddenProductIds())
    }
}
