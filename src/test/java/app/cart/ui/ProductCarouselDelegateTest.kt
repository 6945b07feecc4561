package app.cart.ui

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.model.basket.PropertyIconListViewData
import app.model.basket.ResponsiveProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceDisplay
import app.quantity2.DefaultPlusMinComponentViewData
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import style.ColorStyle
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class ProductCarouselDelegateTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    @Config(qualifiers = "w1000dp-h1200dp")
    fun onAWideDisplayTheLargeCardsStepperAndTapReportTheCardAtItsPosition() {
        val stepper = ProductButton.PlusMin(DefaultPlusMinComponentViewData(1, ColorStyle.Stepper, true, true, true, false, false))
        val title = TitleViewData("Halfvolle melk", 2, false, false)
        val price = DefaultPriceComponentViewData(false, PriceDisplay(BigDecimal("1.19")), null)
        val images = ImageSource.Urls(emptyList(), true)
        val product = Product2(webshopId = 1L)
        val small = SmallProductCardViewData(
            images, null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), price, stepper, null, false, false, null, product, "list", null,
        )
        val large = LargeProductCardViewData(
            images, null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), price, stepper, product, "list", null,
        )
        val events = mutableListOf<String>()
        val delegate = ProductCarouselDelegate(
            onProductClicked = { position, card -> events += "open ${position.position} ${card === large}" },
            onPlusClicked = { position, card -> events += "plus ${position.position} ${card === large}" },
        )
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) {
                delegate.ProductCard(ResponsiveProductCardViewData(small, large), 2, ScreenSize.Large, Modifier)
            }
        }
        val plus = ApplicationProvider.getApplicationContext<Context>().getString(R.string.quantity_stepper_content_description_text_3)
        compose.onNodeWithContentDescription(plus, useUnmergedTree = true).performClick()
        compose.onNodeWithText("Halfvolle melk", useUnmergedTree = true).performClick()
        assertEquals(listOf("plus 2 true", "open 2 true"), events)
    }
}
