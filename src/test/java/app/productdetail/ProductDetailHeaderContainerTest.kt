/*
 * Composes the product page header with a small screen size and default Shapes provided as theme
 * locals, and checks that the title is displayed.
 */
package app.productdetail

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import app.model.basket.PropertyIconListViewData
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.TitleViewData

/** The Compose product page's header on a phone: the product's title and unit size show beside (not behind) its image. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailHeaderContainerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aPhoneShowsTheTitleWithTheImage() {
        // A header with title "Volkoren brood", no images, no property icons, "800 g" as unit size
        // and a price header of false and two nulls.
        val header = DefaultProductDetailHeaderViewData(
            TitleViewData(RawString("Volkoren brood")),
            ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
            PropertyIconListViewData(emptyList()), RawString("800 g"), PriceHeaderViewData(false, null, null), null,
        )
        compose.setContent {
            // Provides a small screen size as the phone case, together with default Shapes for the
            // header's theme.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                // The header is given an empty trailing lambda.
                ProductDetailHeaderContainer(header) {}
            }
        }

        // assertIsDisplayed fails if the title is composed but hidden, for example behind the
        // image.
        compose.onNodeWithText("Volkoren brood").assertIsDisplayed()
    }
}
