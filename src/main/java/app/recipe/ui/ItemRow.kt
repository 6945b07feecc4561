/*
 * Draws a centred column for one week-menu preference entry: a title, a larger centred subtitle
 * and a primary button. Each text is resolved from the entry against the current resources and
 * coloured with the theme's primary text colour.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources
import app.picker.model.WeekMenuPreferencesEntryViewData
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.theme3.ThemeLocals

@Composable
fun ItemRow(
    modifier: Modifier,
    onClick: () -> Unit,
    item: WeekMenuPreferencesEntryViewData
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = item.title.resolve(resources()),
            color = ThemeLocals.colors.current.primaryText(),
            style = ThemeLocals.typography.current.labelLarge(),
        )
        Text(
            text = item.subtitle.resolve(resources()),
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.spacingSmall()),
            color = ThemeLocals.colors.current.primaryText(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineLarge(),
        )
        // The call-to-action text is resolved once. It is then used both as the button's visible
        // label and as its only accessibility description.
        val cta = item.cta.resolve(resources())
        AppiePrimaryButton(
            onClick = onClick,
            modifier = Modifier
                .padding(top = ThemeLocals.spacings.current.spacingSmall())
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the Text child inside the
                    // button, so without this assignment the button would have no description at
                    // all.
                    contentDescription = cta
                },
        ) {
            Text(text = cta)
        }
    }
}
