/*
 * Lays out a warning as a card: an optional dismiss button, then a column with an image, the
 * message, the title and an action button. Each part appears only when the warning field it reads
 * is set, and the gaps between parts come from the theme's spacing scale. The caller's modifier
 * goes on the inner column rather than on the card itself. Both click callbacks are passed through
 * unchanged, and the action button receives onButtonClick directly, so buttonUrl only decides
 * whether the button is shown.
 */
package app.warning.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.TypedButton as AppieButton
import app.ui.components.ButtonVariant
import com.google.android.gms.internal.pal.C7_2
import app.image.ui.AsyncImage as RemoteImage
import image.source.ImageSource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.version2.SupportWarning

@Composable
fun WarningCard(
    modifier: Modifier = Modifier,
    warning: SupportWarning,
    showDismissButton: Boolean,
    onButtonClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.surface(),
        ),
        content = {
            if (showDismissButton) {
                IconButton(
                    onClick = { onDismissClick() },
                    content = WarningCardContentHolder.cardContent,
                )
            }
            Column(
                modifier = modifier.padding(C7_2.a()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val dimens = LocalSpacing.current
                // With an image URL, the remote image uses one local resource id as both
                // placeholder and fallback; without one, that same resource is drawn directly at
                // the same 96 dp size.
                if (warning.image != null) {
                    RemoteImage(
                        model = ImageSource.Url(warning.image.url),
                        modifier = Modifier.size(96.dp),
                        contentScale = ContentScale.Crop,
                        placeholderResId = 2131231108,
                        fallbackResId = 2131231108,
                    )
                } else {
                    Image(
                        painter = painterResource(2131231108),
                        contentDescription = null,
                        modifier = Modifier.size(96.dp),
                    )
                }
                Spacer(Modifier.height(dimens.large()))
                // The small spacer follows the message only when a message is present, so a
                // missing message adds no gap before the title.
                if (warning.message != null) {
                    Text(
                        text = warning.message,
                        style = LocalTypography.current.bodyMedium(),
                    )
                    Spacer(Modifier.height(dimens.small()))
                }
                if (warning.title != null) {
                    Text(
                        text = warning.title,
                    )
                }
                // Both fields must be present, and WarningButtonLambda's requireNotNull depends on
                // this check. The button then gets a medium spacer plus a large top padding above
                // it.
                if (warning.buttonText != null && warning.buttonUrl != null) {
                    Spacer(Modifier.height(dimens.medium()))
                    AppieButton(
                        variant = ButtonVariant.PRIMARY,
                        onClick = onButtonClick,
                        modifier = Modifier.padding(top = dimens.large()),
                        content = WarningButtonLambda(warning).content,
                    )
                }
            }
        },
    )
}
