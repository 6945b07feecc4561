/*
 * Lays out an action block as a column with three items: a fixed title, body text that the caller
 * supplies, and a primary button that calls onButtonClicked when clicked. The theme locals supply
 * the colors, text styles and spacing between items when the block is composed. The button's label
 * comes from the shared lambda in ActionButtonComposables.
 */
package app.compose.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.design.utils.resources
import app.label.text.ResourceString
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals

@Composable
fun ActionSection(
    modifier: Modifier,
    bodyText: ResourceString,
    onButtonClicked: () -> Unit,
) {
    // Children are aligned to the start, while each Text centers its lines only within its own
    // width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.action_section_title),
            color = ThemeLocals.colors.current.labelColor(),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.labelSmall(),
        )
        Text(
            text = bodyText.resolve(resources()),
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.contentSpacing()),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineLarge(),
        )
        // Top padding from the action spacing separates the button from the body text.
        TypedButton(
            variant = ButtonVariant.PRIMARY,
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.actionSpacing()),
            onClick = onButtonClicked,
            content = ActionButtonComposables.buttonContentLambda
        )
    }
}
