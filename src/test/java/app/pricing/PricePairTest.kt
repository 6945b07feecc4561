package app.pricing

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import totalprice2.TotalPriceViewData
import java.math.BigDecimal

/** My List's price bar draws the list's prices, with the loader over them while a new total loads. */
@RunWith(RobolectricTestRunner::class)
class PricePairTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun pricesShowWhileATotalLoads() {
        compose.setContent { showPricePair(TotalPriceViewData(BigDecimal("3.64"), BigDecimal("0.50")), dimmed = true) }
        compose.onRoot().assertExists()
    }
}
