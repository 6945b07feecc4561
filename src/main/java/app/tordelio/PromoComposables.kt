/*
 * Builds a promotional card in Jetpack Compose: BenefitsPromoContent puts a GradientBanner above a
 * PromoButtonPair inside a bordered surface. All text and callbacks are passed down unchanged from
 * the outer composable, and none of these functions keep state of their own. The banner shows a
 * title and a subtitle whose first two words link to onViewBenefitsClick, with PromoLogoHeader's
 * images on its right. The banner row reports its title and subtitle through onItemImpression, and
 * the buttons send taps to the primary and secondary callbacks.
 */
@file:JvmName("PromoComposables")

package app.tordelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.OutlinedButton as AppieOutlinedButton
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.LinkifiedText
import app.ui.components.Surface
import theme.colors
import theme.spacings
import theme.typography
import tokens.shapes
import app.util5.impression

/**
 * Places the outlined secondary button on the left and the primary button on the right. Both
 * children have weights (4 and 3), so the row width is split 4/7 and 3/7: in a 350dp row the
 * outlined button gets 200dp and the primary button 150dp, with the small padding taken from
 * inside each share.
 */
@Composable
fun PromoButtonPair(
    primaryText: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the primary button's
    // fillMaxHeight matches the outlined button's height even when one label wraps onto more lines
    // than the other.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        AppieOutlinedButton(
            modifier = Modifier
                .padding(end = spacings.small)
                .weight(4f)
                .buttonTextModifier(secondaryText),
            onClick = onSecondaryClick,
            content = {
                Text(
                    modifier = Modifier,
                    text = secondaryText,
                    textAlign = TextAlign.Center,
                )
            },
        )

        AppiePrimaryButton(
            modifier = Modifier
                .padding(start = spacings.small)
                .weight(3f)
                .buttonModifier(primaryText)
                .fillMaxHeight(),
            onClick = onPrimaryClick,
            content = {
                Text(
                    modifier = Modifier,
                    text = primaryText,
                    textAlign = TextAlign.Center,
                )
            },
        )
    }
}

/**
 * Stacks three layers in one Box, with later children drawn on top of earlier ones. A 76dp circle
 * in the accent colour at 20% alpha sits centred at the back, one image is pinned top-centre, and
 * a second image sits at the centre end. Both images pass a null contentDescription, so
 * accessibility services treat them as decorative.
 */
@Composable
fun PromoLogoHeader() {
    Box(
        modifier = Modifier.padding(end = spacings.xxSmall),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(76.dp)
                .clip(CircleShape)
                .background(colors.accent().copy(alpha = 0.2f)),
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
        ) {
            Image(
                painter = painterResource(2131232455),
                contentDescription = null,
            )
            // This spacer adds xsmall height below the top image, which makes the Column taller
            // and can enlarge the Box that the circle and end image are aligned within.
            Spacer(modifier = Modifier.height(spacings.xsmall))
        }
        Image(
            painter = painterResource(2131232423),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = spacings.large),
        )
    }
}

/**
 * The color parameter tints the title, the subtitle and the subtitle's link, and defaults to the
 * theme's primary text colour. onItemImpression always receives the title first and the subtitle
 * second.
 */
@Composable
@JvmName("GradientBanner")
fun GradientBanner(
    title: String,
    subtitle: String,
    onViewBenefitsClick: () -> Unit,
    onItemImpression: (String, String) -> Unit,
    color: Color = colors.textPrimary(),
) {
    // Two backgrounds are drawn in order: a solid secondary colour, then a highlight gradient that
    // fades from 20% alpha at the top to fully transparent at the bottom. The Surface itself is
    // transparent so both layers show, and padding comes after them so only the content is inset.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colors.backgroundSecondary,
                shape = shapes.medium,
            )
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colors.highlight.copy(alpha = 0.2f),
                        colors.highlight.copy(alpha = 0f),
                    ),
                ),
                shape = shapes.medium,
            )
            .padding(start = spacings.medium),
        shape = shapes.medium,
        color = Color.Transparent,
    ) {
        // The impression modifier is keyed by the title. IntrinsicSize.Max lets the row take the
        // height of the taller of the text column and the logo header.
        Row(
            modifier = Modifier
                .impression(title) {
                    onItemImpression(title, subtitle)
                }
                .height(IntrinsicSize.Max),
        ) {
            // With weight(1f), the text column takes all the width left after the fixed spacer and
            // the logo header, so long text wraps instead of pushing the logo out.
            Column(
                modifier = Modifier
                    .padding(
                        top = spacings.medium,
                        bottom = spacings.small,
                    )
                    .weight(1f),
            ) {
                Text(
                    text = title,
                    modifier = titleModifier(),
                    color = color,
                    style = typography.labelSmall(),
                )

                Spacer(modifier = Modifier.height(spacings.large))

                // The first two words of the subtitle become the clickable link
                LinkifiedText(
                    modifier = Modifier
                        .padding(bottom = spacings.small)
                        .subtitleModifier(),
                    text = subtitle,
                    existingLinks = subtitle.split(" ").take(2).joinToString(" ") to onViewBenefitsClick,
                    color = color,
                    linkColor = color,
                )
            }

            Spacer(modifier = Modifier.width(spacings.medium))

            PromoLogoHeader()
        }
    }
}

/**
 * Wraps the banner and button pair in a surface with a 1dp border, screen padding outside and
 * medium padding inside, and a medium spacer between them. No color is passed, so the banner uses
 * its default text colour.
 */
@Composable
fun BenefitsPromoContent(
    title: String,
    subtitle: String,
    primaryButtonText: String,
    secondaryButtonText: String,
    onViewBenefitsClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onItemImpression: (String, String) -> Unit,
) {
    Surface(
        shape = shapes.medium,
        color = colors.surface(),
        border = BorderStroke(1.dp, colors.border()),
        modifier = Modifier
            .padding(spacings.screenPadding)
            .linkModifier(),
    ) {
        Column(
            modifier = Modifier.padding(spacings.medium),
        ) {
            GradientBanner(
                title = title,
                subtitle = subtitle,
                onViewBenefitsClick = onViewBenefitsClick,
                onItemImpression = onItemImpression,
            )

            Spacer(modifier = Modifier.height(spacings.medium))

            PromoButtonPair(
                primaryText = primaryButtonText,
                secondaryText = secondaryButtonText,
                onPrimaryClick = onPrimaryButtonClick,
                onSecondaryClick = onSecondaryButtonClick,
            )
        }
    }
}
