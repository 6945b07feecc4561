/*
 * Renders composables by calling the invoke of ItemContentInvoker and FlagInvoker objects with the
 * current composer inside setContent, then queries the resulting semantics tree.
 */
package app.ordering

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import app.order.viewdata.OrdersEmptyStateViewData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The orders overview's empty state and its image, replayed by their restart lambdas. */
@RunWith(RobolectricTestRunner::class)
class EmptyStateInvokersTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun emptyStateShowsItsTitleAndDescription() {
        val viewData = OrdersEmptyStateViewData(
            RawString("Nog geen bestellingen"), RawString("Je bestellingen staan hier"), OrdersEmptyStateViewData.OrdersEmptyStateAction.None,
        )
        // invoke runs inside setContent with currentComposer, so the lambda composes into the
        // test's content as if the composable were called directly.
        compose.setContent { ItemContentInvoker(viewData, Modifier, {}, 0).invoke(currentComposer, 0) }
        compose.onNodeWithText("Nog geen bestellingen").assertExists()
        compose.onNodeWithText("Je bestellingen staan hier").assertExists()
    }

    @Test
    fun emptyImageCarriesItsOverviewTag() {
        compose.setContent { FlagInvoker(0).invoke(currentComposer, 0) }
        // Matches any node whose test tag contains emptyImage; untagged nodes fall back to null
        // and never match. Exactly one such node must exist.
        compose.onAllNodes(SemanticsMatcher("emptyImage tag") {
            it.config.getOrElseNullable(SemanticsProperties.TestTag) { null }?.contains("emptyImage") == true
        }).assertCountEquals(1)
    }
}
