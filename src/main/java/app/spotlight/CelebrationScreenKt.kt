/*
 * Lays out a full-screen celebration page: an artwork header with a close icon, then a badge,
 * title and message taken from the view data, then primary and secondary buttons pinned to the
 * bottom. CelebrationScreen only maps the screen size to a CelebrationMetrics set and a bottom
 * padding, and CelebrationBody applies those numbers. The three callbacks are passed through
 * unchanged to the close icon and the two buttons.
 */
package app.spotlight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.res.Resources
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.label.Label
import app.label.content.LabelContent
import app.label.text.RawString
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.celebration.CelebrationViewData
import celebration.CelebrationCopyText
import app.windowsize.ScreenSize

private val copyText = CelebrationCopyText(
    badge = "NIEUW",
    title = "Altijd zonder papier de winkel uit?",
    message = "Je kan nu instellen dat je nooit meer een papieren bon krijgt in de winkel. Gebruik voortaan je bonuskaart om het hekje te open",
    primaryAction = "Instellen",
    secondaryAction = "Sluiten"
)

/**
 * Picks one of three size presets; Medium, Large and XLarge share the largest, so XSmall and Small
 * differ only in art size (200 vs 220dp) and vertical spacing (small vs medium).
 */
@Composable
internal fun CelebrationScreen(
    screenSize: ScreenSize,
    viewData: CelebrationViewData,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    val spacing = SpacingLocal.current

    when (screenSize) {
        // On small screens the buttons stretch to the full width minus medium horizontal padding,
        // while the large preset below uses a fixed 474dp width.
        ScreenSize.XSmall -> CelebrationBody(
            modifier = Modifier.padding(bottom = spacing.medium),
            viewData =viewData,
            metrics = CelebrationMetrics(
                closeIconPaddingDp = 16.dp,
                headerHeightFraction = 0.36f,
                artSizeDp = 200.dp,
                verticalSpacingDp = spacing.small,
                textWidthDp = 268.dp,
                buttonSpacingDp = spacing.small,
                buttonModifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = spacing.medium),
            ),
            onPrimaryAction = onPrimaryAction,
            onSecondaryAction = onSecondaryAction,
            onDismiss = onDismiss
        )
        ScreenSize.Small -> CelebrationBody(
            modifier = Modifier.padding(bottom = spacing.medium),
            viewData = viewData,
            metrics = CelebrationMetrics(
                closeIconPaddingDp = 16.dp,
                headerHeightFraction = 0.36f,
                artSizeDp = 220.dp,
                verticalSpacingDp = spacing.medium,
                textWidthDp = 268.dp,
                buttonSpacingDp = spacing.small,
                buttonModifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = spacing.medium),
            ),
            onPrimaryAction = onPrimaryAction,
            onSecondaryAction = onSecondaryAction,
            onDismiss = onDismiss
        )
        // Larger screens get a taller header (46% instead of 36% of the column height), 20dp
        // close-icon padding and a 407dp text width instead of 268dp.
        ScreenSize.Medium,ScreenSize.Large,ScreenSize.XLarge -> CelebrationBody(
            modifier = Modifier.padding(bottom = spacing.large),
            viewData = viewData,
            metrics = CelebrationMetrics(
                closeIconPaddingDp = 20.dp,
                headerHeightFraction = 0.46f,
                artSizeDp = 280.dp,
                verticalSpacingDp = spacing.large,
                textWidthDp = 407.dp,
                buttonSpacingDp = spacing.medium,
                buttonModifier = Modifier.width(474.dp),
            ),
            onPrimaryAction = onPrimaryAction,
            onSecondaryAction = onSecondaryAction,
            onDismiss = onDismiss
        )
    }
}

/**
 * The caller's modifier is applied outside fillMaxSize, so its bottom padding shrinks the space
 * the column fills.
 */
@Composable
internal fun CelebrationBody(
    modifier: Modifier,
    viewData: CelebrationViewData,
    metrics: CelebrationMetrics,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onDismiss: () -> Unit
) {
    val colors = LocalColors.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        // The header height is a fraction of the column's height: with 0.36 and an 800dp column it
        // is 288dp. Children are drawn in call order, so the close icon lies above both images.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(metrics.headerHeightFraction)
        ) {
            // An art URL wins over the bundled resource
            val backgroundArt = viewData.backgroundArt
            // If the art object itself is null, both the URL and the drawable id are null, so
            // Resources.ID_NULL is passed as the resource.
            val backgroundUrl = backgroundArt?.imageUrl
            AsyncImage(
                model = if (backgroundUrl != null) {
                    ImageSource.Url(backgroundUrl)
                } else {
                    ImageSource.Resource(backgroundArt?.drawableId ?: Resources.ID_NULL)
                },
            )
            // Same choice as for the background, but this image is sized to artSizeDp and
            // bottom-centred; ContentScale.Inside shrinks larger art to fit and leaves smaller art
            // at its own size.
            val spotlightArt = viewData.spotlightArt
            val spotlightUrl = spotlightArt?.imageUrl
            AsyncImage(
                model = if (spotlightUrl != null) {
                    ImageSource.Url(spotlightUrl)
                } else {
                    ImageSource.Resource(spotlightArt?.drawableId ?: Resources.ID_NULL)
                },
                modifier = Modifier
                    .size(metrics.artSizeDp)
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.Inside,
            )
            // The clickable comes before the status-bar and metric padding, so the tappable area
            // includes both paddings and the unbounded ripple can spread past it; the icon sits at
            // the box's top-start corner, below the status bar.
            val interactionSource = remember { MutableInteractionSource() }
            // Close icon
            Icon(
                painter = painterResource(2131231874),
                contentDescription = stringResource(2131953360),
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false),
                        onClick = onDismiss
                    )
                    .statusBarsPadding()
                    .padding(metrics.closeIconPaddingDp),
                tint = Color.White,
            )
        }

        // Gaps scale from one base value: with a 16dp base, the badge gets 32dp above it, 16dp
        // before the title and 24dp before the message.
        Spacer(modifier = Modifier.height(metrics.verticalSpacingDp * 2))
        val copy = viewData.copyText
        Label(
            Modifier.align(Alignment.CenterHorizontally),
            LabelContent.Text(RawString(copy.badge))
        )
        Spacer(modifier = Modifier.height(metrics.verticalSpacingDp))
        val typography = LocalTypography.current
        Text(
            text = copy.title,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(metrics.textWidthDp),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = typography.title,
        )

        Spacer(modifier = Modifier.height(metrics.verticalSpacingDp * 1.5f))
        Text(
            text = copy.message,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(metrics.textWidthDp),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = typography.body,
        )

        // With fill = true this spacer takes all remaining height, which pushes both buttons to
        // the bottom; if the text is too tall, it gets zero height.
        Spacer(modifier = Modifier.weight(1f, fill = true))
        // The metric modifier comes first and the alignment is appended, so both buttons follow
        // the same width rule.
        PrimaryButton(
            onClick = onPrimaryAction,
            modifier = metrics.buttonModifier.align(Alignment.CenterHorizontally),
        ) {
            Text(viewData.copyText.primaryAction)
        }
        Spacer(modifier = Modifier.height(metrics.buttonSpacingDp))
        SecondaryButton(
            onClick = onSecondaryAction,
            modifier = metrics.buttonModifier.align(Alignment.CenterHorizontally),
        ) {
            Text(viewData.copyText.secondaryAction)
        }
        // A spacer whose height is the navigation-bar inset keeps the secondary button above the
        // system bar.
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}
