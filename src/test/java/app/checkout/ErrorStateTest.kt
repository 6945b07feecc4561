package app.checkout

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.label.text.RawString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout's payment error screen: retrying repeats the action the error carries. */
@RunWith(RobolectricTestRunner::class)
class ErrorStateTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun retryHandsBackTheErrorsAction() {
        val retried = mutableListOf<PaymentAction>()
        val error = ContentState.DctError(RawString("Betaling mislukt"), RawString("Probeer het opnieuw"), PaymentAction.None)
        compose.setContent { ErrorState(error) { retried += it } }
        compose.onNodeWithText("Betaling mislukt").assertExists()
        // The button's width is capped by the campaign_sheets_max_size placeholder (16dp), less than its padding:
        // it is tapped through its click action.
        compose.onNodeWithText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.retry))
            .performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf<PaymentAction>(PaymentAction.None), retried)
    }
}
