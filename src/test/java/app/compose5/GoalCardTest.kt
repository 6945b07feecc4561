/*
 * Composes GoalCard for one transaction row and checks its type, date and amount texts. It also
 * checks that the "Transaction boosted" label appears only when the row is marked as boosted.
 */
package app.compose5

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.compose.screen.TransactionListItem
import app.label.text.RawString
import com.eldevex.albertheijn.R
import image.source.ImageSource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.color.ColorPair

@RunWith(RobolectricTestRunner::class)
class GoalCardTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Only indicateTransactionBoosted differs between the tests; the second value of the amount
     * colour is opaque black in ARGB.
     */
    private fun row(boosted: Boolean) = TransactionListItem.Transaction(
        transactionTypeText = RawString("Purchase"), transactionAmountColor = ColorPair(second = 0xFF000000.toInt()),
        transactionTypeImage = ImageSource.Resource(R.drawable.ic_shortcut_bonus), amountText = RawString("+12"),
        dateText = RawString("3 March"), contentDescription = RawString(""), indicateTransactionBoosted = boosted,
    )

    @Test
    fun showsTheTransactionAndItsBoostLabel() {
        compose.setContent { GoalCard(row(boosted = true)) }
        compose.onNodeWithText("Purchase").assertIsDisplayed()
        compose.onNodeWithText("3 March").assertIsDisplayed()
        compose.onNodeWithText("+12").assertIsDisplayed()
        // The label is shown because row(boosted = true) sets indicateTransactionBoosted.
        compose.onNodeWithText("Transaction boosted").assertIsDisplayed()
    }

    @Test
    fun noBoostLabelForAPlainTransaction() {
        compose.setContent { GoalCard(row(boosted = false)) }
        compose.onNodeWithText("Purchase").assertIsDisplayed()
        // assertDoesNotExist is used rather than a display check, so a hidden label left in the
        // tree would also fail.
        compose.onNodeWithText("Transaction boosted").assertDoesNotExist()
    }
}
