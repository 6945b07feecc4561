/*
 * Composes DefaultProductDetailsScreen with an ErrorResult built from 42L and an error view data
 * that wraps an IllegalStateException, and records every UiEvent it sends. The top bar has no
 * items, and effects is a flow on which nothing is emitted. The retry label is resolved from
 * resources and clicked.
 */
package app.ui.message

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.product.details.ViewEvent
import app.topbar.ProductDetailsTopBarViewData
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.ProductDetailErrorViewData
import productdetail.viewdata.ProductDetailResult
import ui.event.RetryClickEvent
import ui.event.UiEvent

/** A product page that failed to load offers a retry, which goes to the view model as RetryClickEvent. */
@RunWith(RobolectricTestRunner::class)
class DefaultProductDetailsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun failedLoadRetries() {
        val events = mutableListOf<UiEvent>()
        compose.setContent {
            // No theme wraps setContent, so these two providers are the only source of the screen
            // size and shapes locals.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                DefaultProductDetailsScreen(
                    state = ProductDetailResult.ErrorResult(42L, ProductDetailErrorViewData(IllegalStateException("backend"))),
                    topBarViewData = ProductDetailsTopBarViewData(emptyList()),
                    onUIEventSent = { events += it },
                    effects = MutableSharedFlow<ViewEvent>(),
                    onNavigationRequested = {},
                )
            }
        }
        val retry = ApplicationProvider.getApplicationContext<Context>().getString(R.string.action_retry)
        compose.onNodeWithText(retry).performClick()
        compose.waitForIdle()
        // Exact list equality means the click sends one event and nothing else was sent while
        // composing.
        assertEquals(listOf<UiEvent>(RetryClickEvent), events)
    }
}
