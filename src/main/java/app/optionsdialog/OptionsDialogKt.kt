/*
 * Renders the lower part of an options dialog as a 260dp-wide centred column holding an optional
 * tip followed by an optional clickable link. Each piece appears only when its text is non-null.
 * Both texts are resolved from resources during composition.
 */
package app.optionsdialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
fun OptionsDialogContent(
    bottomTipText: UiText?,
    bottomLinkText: UiText?,
    onBottomLinkClick: () -> Unit,
) {
    Column(
        modifier = Modifier.width(260.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null tip drops both the medium spacer and the text, so the link then sits at the top
        // of the column.
        bottomTipText?.also {
            Spacer(Modifier.height(ThemeLocals.spacings.current.medium()))
            Text(
                text = bottomTipText.resolve(resources()),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.bodyMedium(),
            )
        }
        // clickable is applied before padding, so the padded area is part of the touch target, and
        // the bottom padding is zero. A null link renders nothing, so onBottomLinkClick cannot be
        // triggered.
        bottomLinkText?.also {
            Text(
                text = it.resolve(resources()),
                modifier = Modifier
                    .clickable { onBottomLinkClick() }
                    .padding(
                        start = ThemeLocals.spacings.current.small(),
                        top = ThemeLocals.spacings.current.xsmall(),
                        end = ThemeLocals.spacings.current.small(),
                        bottom = 0.dp,
                    ),
                color = ThemeLocals.colors.current.link(),
                textAlign = TextAlign.Center,
                style = ThemeLocals.typography.current.bodySmall(),
            )
        }
    }
}
