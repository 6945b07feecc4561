/*
 * Renders the share item and the transaction-history item in one LazyColumn, finds each by its
 * string-resource text and clicks both. The recorded labels then show which callback each item
 * called.
 */
package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The saving tab's share and history cards each report their own click. */
@RunWith(RobolectricTestRunner::class)
class StampsCardItemsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun eachCardReportsItsOwnClick() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            LazyColumn {
                // The results of ShareStampsItem and TransactionHistoryItem are passed straight in
                // as item content, so each one renders as its own lazy list row with the click
                // callback it was given.
                item(content = ShareStampsItem({ clicks += "share" }, PaddingValues()))
                item(content = TransactionHistoryItem({ clicks += "history" }, PaddingValues()))
            }
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        compose.onNodeWithText(context.getString(R.string.stamps_view_transaction_history)).performClick()
        compose.onNodeWithText(context.getString(R.string.stamps_share_your_stamps)).performClick()
        // The clicks go history first, then share, so this order proves each click reached its own
        // callback and not a shared one.
        assertEquals(listOf("history", "share"), clicks)
    }
}
