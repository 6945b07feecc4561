/*
 * Builds the page offered for connecting a new card as one padded Column: a title, a shaded
 * placeholder row, a body text and two full-width buttons. Title and body come from
 * PageState.Content and are resolved against the current resources, while the placeholder icon and
 * text are fixed resources. Both buttons only forward clicks to the caller's callbacks, and no
 * state is held here.
 */
package app.ui.components3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldevex.albertheijn.R
import app.cards.PageState
import app.design.utils.resources
import app.ui.theme3.ThemeLocals
import app.ui.components3.ButtonLabels
import app.ui.components.PrimaryButton
import app.ui.components.TonalButton

@Composable
internal fun ConnectNewCardContent(
    viewData: PageState.Content,
    onConnectNewCardClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = ThemeLocals.spacings.current.medium)
    ) {
        // TextAlign.Center centers lines within the text's own width; the Column keeps its default
        // start alignment, so a short title is not centered on the page.
        Text(
            text = viewData.title.resolve(resources()),
            modifier = Modifier.padding(
                top = ThemeLocals.spacings.current.extraSmall,
                bottom = ThemeLocals.spacings.current.tiny
            ),
            color = ThemeLocals.colors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.titleLarge
        )
        ConnectCardPlaceholder()
        Text(
            text = viewData.body.resolve(resources()),
            modifier = Modifier.padding(vertical = ThemeLocals.spacings.current.small),
            color = ThemeLocals.colors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.bodyMedium
        )
        // The primary button calls onConnectNewCardClick and the tonal button below calls
        // onBackPressed; both fill the width left inside the Column's horizontal padding.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onConnectNewCardClick,
            content = {
                ButtonLabels.primaryButtonLabel(this)
            }
        )
        // Large top padding separates this button from the primary one, and medium bottom padding
        // ends the page.
        TonalButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = ThemeLocals.spacings.current.large,
                    bottom = ThemeLocals.spacings.current.medium
                ),
            onClick = onBackPressed,
            content = {
                ButtonLabels.outlinedButtonLabel(this)
            }
        )
    }
}

@Composable
fun ConnectCardPlaceholder() {
    // The background comes before the padding in the chain, so the shade also covers the padded
    // margin around the icon and text; spacedBy puts a medium gap between the two children.
    Row(
        modifier = Modifier
            .background(ThemeLocals.colors.current.backgroundSecondary)
            .padding(ThemeLocals.spacings.current.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the text beside it.
        Icon(
            painter = painterResource(R.drawable.ic_card_placeholder),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.connect_card_placeholder),
            color = ThemeLocals.colors.current.textPrimary,
            style = ThemeLocals.typography.current.bodySmall,
        )
    }
}
