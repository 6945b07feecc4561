package app.compose.renderers

import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import formatting.PriceFormatter
import java.math.BigDecimal

// Exposes the amount as the content description of the price text.
class AmountSemantics(
    val amount: BigDecimal,
    val resources: Resources,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
      // Reads the amount as spoken text instead of the split, restyled digits drawn on screen.
      receiver.contentDescription = PriceFormatter.toUiText(amount).resolve(resources)
    }
}
