/*
 * Composes the bank picker in two forms: BankScreen with DCT banks and BankContent with iDEAL
 * banks. Each test clicks a row by its bank name and checks the payment method and issuer id
 * passed to onBankClicked. The DCT screen's Help is also checked to open the DCT FAQ section.
 */
package app.bank.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.ResourceString
import checkout.orderoverview.faq.FaqSection
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.PaymentMethod
import payment.ui.BankListState
import payment.ui.BankViewData

@RunWith(RobolectricTestRunner::class)
class BankScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aBankRowPicksItsIssuerAndHelpOpensTheDctFaq() {
        val picked = mutableListOf<Pair<PaymentMethod, Int>>()
        val faq = mutableListOf<FaqSection>()
        compose.setContent {
            // Each BankViewData starts with the issuer id that a click hands back: 7 for Rabobank
            // and 9 for ING.
            BankScreen(
                BankListState.DctBanks(listOf(BankViewData(7, "", "Rabobank", null), BankViewData(9, "", "ING", null))),
                onBackPressed = {},
                onFaqClicked = { faq += it },
                onBankClicked = { method, issuer -> picked += method to issuer },
            )
        }
        compose.onNodeWithText("ING").performClick()
        // onNodeWithText needs exactly one node with this text, so the DCT screen must show Help
        // only once.
        compose.onNodeWithText("Help").performClick()
        // Clicking ING gives DCT with issuer 9: the method follows the state type and the issuer
        // follows the row.
        assertEquals(listOf(PaymentMethod.DCT to 9), picked)
        assertEquals(listOf(FaqSection.DCT), faq)
    }

    @Test
    fun anIdealBankRowPicksItsIssuerAndShowsItsMessage() {
        val picked = mutableListOf<Pair<PaymentMethod, Int>>()
        compose.setContent {
            // The ABN row carries R.string.help as its message, and that text is what the lookup
            // below finds.
            BankContent(
                BankListState.IDealBanks(listOf(BankViewData(3, "", "ABN", ResourceString(R.string.help))), canGoBack = true),
                onBackPressed = {},
                onBankClicked = { method, issuer -> picked += method to issuer },
            )
        }
        compose.onNodeWithText("Help").assertExists()
        compose.onNodeWithText("ABN").performClick()
        // Rows of IDealBanks report IDEAL as their method.
        assertEquals(listOf(PaymentMethod.IDEAL to 3), picked)
    }
}
