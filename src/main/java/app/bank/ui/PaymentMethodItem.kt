/*
 * Draws the connected card at a list index as a RadioCard, compares it against the currently
 * selected id and writes a new selection back into the MutableState that the parent also reads.
 */
package app.bank.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import payment.ui.ConnectedCardState

public class PaymentMethodItem(val items: List<ConnectedCardState>, val selectedValue: MutableState<String?>) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
         
        val card = items[index]
        // requireNotNull throws if no id is selected yet. The remembered callback is rebuilt only
        // when a different state object is passed in.
        RadioCard(
            modifier = com.batch.android.g.i_2.a(lazyItemScope),
            card = card,
            selectedValue = requireNotNull(selectedValue.value),
            onSelect = remember(selectedValue) { SetValueAction(selectedValue) },
        )
    }
}
