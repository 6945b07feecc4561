package nl.ah.appie.feature.pdp.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The legacy product page's view model as the program makes it (ViewModelComponent's map, which the page's Hilt
 * base asks): nothing is loaded before the page names its product, and favourites wait for a logged-in member.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModelCreationTest {

    @Test
    fun madeByTheComponentForALoggedOutMember() {
        val appComponent = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(appComponent, SavedStateHandle()).hiltViewModelMap
            .getValue(ProductDetailViewModel::class.java).get() as ProductDetailViewModel

        assertNull(viewModel.webshopId.value)
        assertFalse(viewModel.favoriteStatusProvider.isAvailable())
    }
}
