/*
 * Builds a Compose benefits section from member view data. BenefitsContent branches on the runtime
 * type of the view data: LoginViewData goes to BenefitsPromoContent, while the three SeldeNex view
 * data types go to BenefitsSurface, and any other type renders nothing. BenefitsSurface stacks a
 * BenefitsCard, which optionally shows a ProgressBar above a Banner, over a PrimaryActions row
 * with two buttons. Strings and painters are resolved from the view data's resource ids during
 * composition, and every click and impression callback is passed straight down to the composable
 * that uses it.
 */
package app.tordelio

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme5.LocalAppSizes
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.Surface
import app.util5.impression
import app.ui.theme3.ThemeLocals
import member.viewdata.BaseViewData
import member.viewdata.LoginViewData
import member.viewdata.LoginOrActivateSeldeNexViewData
import member.viewdata.ActivateSeldeNexViewData
import member.viewdata.AddSeldeNexViewData

@Composable
internal fun PrimaryActions(
    primaryText: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // BoxWithConstraints supplies the available maxWidth, and each button is capped at half of it.
    // For example, on a 360dp width each button is at most 180dp wide. Because one button is
    // pinned to the start and the other to the end, they cannot overlap.
    BoxWithConstraints() {
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    top = ThemeLocals.spacings.current.large(),
                    bottom = ThemeLocals.spacings.current.medium(),
                )
                .fillMaxWidth()
        ) {
            // Destructuring createRefs gives exactly two references, one for each button
            // constrained below.
            val (secondaryButton, primaryButton) = createRefs()
            OutlinedButton(
                onClick = onSecondaryClick,
                modifier = Modifier
                    .widthIn(max = this@BoxWithConstraints.maxWidth / 2)
                    .constrainAs(secondaryButton) {
                        // Both buttons link their top to the parent top, so they sit on the same
                        // row, and the padding above and below applies to the whole row.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
            ) {
                Text(text = secondaryText)
            }
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier
                    .widthIn(max = this@BoxWithConstraints.maxWidth / 2)
                    .constrainAs(primaryButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
            ) {
                Text(text = primaryText)
            }
        }
    }
}

/**
 * Shows the progress value as a bar beside a label. The progress value is handed unchanged to
 * LinearProgressIndicator, which reads it as a fraction from 0 to 1.
 */
@Composable
internal fun ProgressBar(
    progress: Float, progressLabel: String,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = ThemeLocals.spacings.current.medium())
            .padding(
                top = ThemeLocals.spacings.current.medium(),
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the bar whatever width the row has left after the label is measured.
        // The end padding keeps a gap between the bar and the text.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .weight(1f)
                .padding(
                    end = ThemeLocals.spacings.current.large(),
                )
                .fillMaxWidth()
                .testTagged(
                    testTagBuilder = ComponentId(
                        type = ComponentType.CUSTOM("progressBar")
                    ).apply {
                        // The screen and hint values are set on the ComponentId through apply
                        // before it is passed to testTagged.
                        screen = "myTordeLio"
                        hint = "progressBar"
                    },
                    enabled = false
                ),
            color = ThemeLocals.colors.current.progress(),
        )

        // Builds the label text as the bold progressLabel, then a space, then the localized
        // suffix. For example, a label of "3/5" renders as bold "3/5" followed by the
        // benefits_progress_text string.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(progressLabel)
                }
                append(" ")
                append(stringResource(R.string.benefits_progress_text))
            },
            color = ThemeLocals.colors.current.onSurface(),
            modifier = Modifier
                .padding(start = ThemeLocals.spacings.current.large())
                .testTagged(
                    testTagBuilder = ComponentId(
                        type = ComponentType.TEXT
                    ).apply {
                        screen = "myTordeLio"
                        hint = "progressBarText"
                    },
                    enabled = false
                ),
            style = ThemeLocals.typography.current.bodyMedium(),
        )
    }
}

/**
 * The impression modifier receives title as its first argument, and when it fires, it reports both
 * title and subtitle through onItemImpression.
 */
@Composable
fun BenefitsCard(
    title: String, subtitle: String, icon: Painter,
    progress: Float, progressLabel: String, showProgress: Boolean,
    onViewBenefitsClick: () -> Unit,
    onItemImpression: (title: String, subtitle: String) -> Unit
) {
    Surface(
        modifier = Modifier
            .impression(title) { onItemImpression(title, subtitle) }
            .fillMaxWidth()
            .padding(horizontal = ThemeLocals.spacings.current.medium())
            .padding(
                top = ThemeLocals.spacings.current.medium(),
                bottom = ThemeLocals.spacings.current.small(),
            ),
        color = ThemeLocals.colors.current.surface(),
        shape = LocalAppSizes.current.small
    ) {
        Column {
            // When showProgress is false, progress and progressLabel are ignored entirely and only
            // the banner is shown.
            if (showProgress) {
                ProgressBar(progress = progress, progressLabel = progressLabel)
            }
            // Clicking the banner calls onViewBenefitsClick, which is separate from the two action
            // buttons.
            Banner(
                title = title,
                subtitle = subtitle,
                bannerImage = icon,
                color = ThemeLocals.colors.current.onSurface(),
                onClick = onViewBenefitsClick
            )
        }
    }
}

/**
 * The Login branch resolves only the title, description and button strings, with no icon, progress
 * or progress text. The other three types also resolve iconRes and pass the progress fields
 * through.
 */
@Composable
fun BenefitsContent(
    viewData: BaseViewData,
    onViewBenefitsClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onItemImpression: (title: String, subtitle: String) -> Unit
) {
    when (viewData) {
        is LoginViewData -> {
            BenefitsPromoContent(
                stringResource(id = viewData.titleRes),
                stringResource(id = viewData.descriptionRes),
                stringResource(id = viewData.primaryButtonRes),
                stringResource(id = viewData.secondaryButtonRes),
                onViewBenefitsClick, onPrimaryButtonClick, onSecondaryButtonClick,
                onItemImpression
            )
        }

        is LoginOrActivateSeldeNexViewData,
        is ActivateSeldeNexViewData,
        is AddSeldeNexViewData -> {
            BenefitsSurface(
                stringResource(id = viewData.titleRes),
                stringResource(id = viewData.descriptionRes),
                painterResource(id = viewData.iconRes),
                stringResource(id = viewData.primaryButtonRes),
                stringResource(id = viewData.secondaryButtonRes),
                onViewBenefitsClick,
                onPrimaryButtonClick, onSecondaryButtonClick,
                viewData.progress, viewData.progressText, viewData.showProgress,
                onItemImpression
            )
        }
    }
}

/**
 * Resolved text and painters come in as arguments, so this composable performs no resource lookups
 * itself.
 */
@Composable
fun BenefitsSurface(
    title: String, subtitle: String, icon: Painter,
    primaryButtonText: String, secondaryButtonText: String,
    onViewBenefitsClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit, onSecondaryButtonClick: () -> Unit,
    progress: Float, progressLabel: String, showProgress: Boolean,
    onItemImpression: (title: String, subtitle: String) -> Unit
) {
    Content {
        Column {
            // Arguments are passed by position, so their order must follow the BenefitsCard
            // parameter list, in which progress comes before progressLabel and showProgress.
            BenefitsCard(title, subtitle, icon, progress, progressLabel, showProgress, onViewBenefitsClick, onItemImpression)

            // The action buttons are placed below the card in the same column, with the secondary
            // button on the start side and the primary button on the end side.
            PrimaryActions(
                primaryText = primaryButtonText,
                secondaryText = secondaryButtonText,
                onPrimaryClick = onPrimaryButtonClick,
                onSecondaryClick = onSecondaryButtonClick
            )
        }
    }
}
