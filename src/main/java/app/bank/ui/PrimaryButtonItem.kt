/*
 * Renders a primary button as a lazy list item that shows the given resource text and calls
 * onClick when pressed.
 */
package app.bank.ui

import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.dimensionResource
import app.bubble.BubbleType
import app.label.text.ResourceString
import app.ui.components.ButtonVariant
import app.ui.components.PrimaryButton
import app.ui.theme3.ThemeLocals

public class PrimaryButtonItem(val onClick: () -> Unit, val action: ResourceString) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
         
        // Vertical padding uses the same theme content spacing that PaymentMethodsContent applies
        // horizontally to the list.
        PrimaryButton(variant = ButtonVariant.PRIMARY, onClick = onClick, modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.contentSpacing()).t(Dp.Unspecified, dimensionResource(2131165625)).d(1.0f), title = BubbleType(action, 1))
    }
}
