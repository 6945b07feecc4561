/*
 * Composes showPaymentMethod with the DctEmptyState and looks up the title it should show, read
 * from resources. The title must be found both as visible text and as a content description.
 */
package app.checkout

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.checkout.overview2.ActionComponentViewData
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment option row: an empty state draws no logo, only its title, and the row reads out that title. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun emptyStateShowsItsTitleAsTheRowsDescription() {
        val title = ApplicationProvider.getApplicationContext<Context>()
            .getString(R.string.dct_payment_method_overview_empty_title)
        // DctEmptyState carries no data of its own, so the title comes from the string resource.
        compose.setContent { showPaymentMethod(paymentMethodViewData = ActionComponentViewData.DctEmptyState) }
        compose.onNodeWithText(title).assertExists()
        // Matching the title as a content description shows that the row reads out that title.
        compose.onNodeWithContentDescription(title).assertExists()
    }
}
