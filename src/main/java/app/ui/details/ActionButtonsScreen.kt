/*
 * Builds a full-height screen: a titled header whose content is an icon button wired to
 * onBackPressed, then flexible empty space, a divider, and PrimaryButtonWithTerms at the bottom
 * carrying the primary and terms callbacks. The JvmName annotation makes Java callers see this
 * file's class as ActionButtonsScreen instead of ActionButtonsScreenKt.
 */
@file:JvmName("ActionButtonsScreen")

package app.ui.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.Surface
import app.ui.components.TitledContent
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings

@Composable
fun ActionButtonsScreen(
    primaryButtonText: String,
    onBackPressed: () -> Unit,
    onPrimaryButtonPressed: () -> Unit,
    onTermsAndConditionPressed: () -> Unit,
) {
    Surface {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TitledContent(
                title = EmptyStateLambdas.titleLambda,
                content = { PrimaryButtonContent(onBackPressed)() }
            )
            // The weight takes all leftover height in the Column, which pushes the divider and
            // button to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = LocalColors.current.divider
            )
            // The chained paddings add up to extraLarge above, mediumLarge below and extraLarge on
            // both sides.
            PrimaryButtonWithTerms(
                primaryButtonText,
                onPrimaryButtonPressed,
                onTermsAndConditionPressed,
                modifier = Modifier
                    .padding(top = LocalSpacings.current.extraLarge, bottom = LocalSpacings.current.mediumLarge)
                    .padding(horizontal = LocalSpacings.current.extraLarge),
            )
        }
    }
}
