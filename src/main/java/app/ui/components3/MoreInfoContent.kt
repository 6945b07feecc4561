/*
 * Renders the panel shown for the EnrollNotAvailable state as a centred, rounded surface. It shows
 * a close-icon image, the state's message and title, and an info link wired to onMoreInfoClicked.
 * It holds no state, and all text is resolved while composing.
 */
package app.ui.components3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.cards.ViewState
import app.design.utils.resources
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens

/**
 * Shows viewData.message in the title style, with viewData.title beneath it as secondary-coloured
 * body text.
 */
@Composable
internal fun renderInfoContent(
    viewData: ViewState.EnrollNotAvailable,
    onMoreInfoClicked: () -> Unit
) {
    // Padding comes before clip and background, so the outer screenPadding stays a clear margin
    // and the surface with large rounded corners is drawn inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(getSpacingTokens().screenPadding)
            .clip(RoundedCornerShape(getSpacingTokens().large))
            .background(getBrandColors().surface),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = getSpacingTokens().huge,
                    bottom = getSpacingTokens().small
                )
        )
        Text(
            viewData.message.resolve(resources()),
            style = getTypographyTokens().title
        )
        // A fixed width with centred alignment makes this text wrap into a narrow centred block
        // whatever the screen width.
        Text(
            viewData.title.resolve(resources()),
            modifier = Modifier
                .width(274.dp)
                .padding(
                    top = getSpacingTokens().screenPadding,
                    bottom = getSpacingTokens().medium
                ),
            textAlign = TextAlign.Center,
            style = getTypographyTokens().body.copy(color = getBrandColors().textSecondary)
        )
        // The link text comes from a raw string resource id rather than from viewData.
        InfoText(
            text = stringResource(2131952303),
            onMoreInfoClicked = onMoreInfoClicked
        )
        // This spacer keeps a small gap between the link and the surface's bottom edge.
        Spacer(Modifier.height(getSpacingTokens().small))
    }
}
