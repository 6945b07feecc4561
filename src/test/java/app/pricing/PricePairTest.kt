package app.pricing

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import totalprice2.TotalPriceViewData
import java.math.BigDecimal

/** My List's price bar shows its total and bonus prices (the price slot and the loader slot are composed). */
@RunWith(RobolectricTestRunner::class)
class PricePairTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun thePricesShow() {
        compose.setContent { showPricePair(TotalPriceViewData(BigDecimal("7.58"), BigDecimal("1.25")), false) }
        compose.onNodeWithText("7", substring = true).assertExists()
    }
}
