/*
 * Shows the count as a headline inside a rounded, accent-colored box. The visible text comes from
 * minusLabel, while screen readers get plusLabel as the content description. Both labels are
 * resolved against the current resources during composition.
 */
package app.quantity2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

@Composable
fun QuantityTitle(
    modifier: Modifier,
    viewData: InitialQuantityViewData,
) {
    // This is resolved before the semantics block, so the lambda captures only a plain string.
    val description = viewData.plusLabel.resolve(resources())
    Box(
        modifier = modifier
            .background(
                brush = SolidColor(ThemeLocals.colors.current.accent()),
                shape = RoundedCornerShape(ThemeLocals.spacings.current.cornerRadius())
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The text is padded inside the box, so the accent background extends past it on every
        // side by the theme content padding.
        Text(
            modifier = Modifier
                .padding(ThemeLocals.spacings.current.contentPadding())
                .semantics(false) {
                    // Setting this makes accessibility services announce plusLabel instead of the
                    // displayed minusLabel text.
                    contentDescription = description
                },
            text = viewData.minusLabel.resolve(resources()),
            color = ThemeLocals.colors.current.onAccent(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineLarge(),
        )
    }
}
