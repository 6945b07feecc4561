/*
 * Builds the premium promo bottom sheet in Compose. promoContent is the entry point: for PromoIdle
 * it shows only a loading indicator, and for PromoContent it shows a close button above a
 * scrollable body holding a headline, icon-prefixed lines and two buttons. promoTitle, promoIcon,
 * promoDescription and promoButton are its building blocks. They take Int resource ids and resolve
 * them during composition. Clicks are only forwarded through the caller's lambdas.
 */
@file:JvmName("PremiumPromoComposablesKt")

package app.premium.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.dialog2.CloseIconButton as CloseButton
import app.ui.components.CoreButton
import app.ui.components.LoadingIndicator
import app.ui.shapes.BottomSheetShapes
import app.ui.theme3.ThemeLocals
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens

/**
 * Renders one line as the premium icon, a small gap and the text. When boldPrefix is set, the bold
 * prefix and the text are joined with one space inside a single AnnotatedString, so they wrap as
 * one paragraph. When it is null, only the text is shown. Both Ints go to stringResource, so they
 * must be string resource ids.
 */
@Composable
fun promoTitle(boldPrefix: Int? = null, text: Int) {
    Row {
        promoIcon()
        Spacer(modifier = Modifier.width(ThemeLocals.spacings.current.small))
        if (boldPrefix != null) {
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(boldPrefix))
                    }
                    append(" ")
                    append(stringResource(text))
                }
            )
        } else {
            Text(
                text = stringResource(text)
            )
        }
    }
}

/**
 * Draws the premium drawable as a decorative badge on a white, shadowed circle. Modifier order
 * matters here: size fixes a 24dp box, then shadow and background paint the circle over it. The
 * 5dp padding comes last, so it insets only the image, leaving it 14dp wide (24 minus 5 on each
 * side).
 */
@Composable
fun promoIcon() {
    Image(
        painter = painterResource(com.eldevex.albertheijn.R.drawable.ic_icon_premium_gold_24dp),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .shadow(elevation = ThemeLocals.spacings.current.xxSmall, shape = CircleShape)
            .background(color = Color.White, shape = CircleShape)
            .padding(5.dp)
    )
}

/**
 * Shows title as a full-width, centered headline in the primary color. The two padding calls
 * stack, giving a small gap below the text and on both sides.
 */
@Composable
fun promoDescription(title: Int, onCloseClicked: () -> Unit) {
    Column {
        Text(
            text = stringResource(title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = ThemeLocals.spacings.current.small)
                .padding(horizontal = ThemeLocals.spacings.current.small),
            color = ThemeLocals.colors.current.primary,
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.headlineSmall()
        )
    }
}

/**
 * Full-width button at least 48dp tall, using the primary color for both the enabled and disabled
 * container. isSecondary switches CoreButton to its outlined form. A non-null icon is drawn before
 * the label with Material's standard icon spacing; with null, the label stands alone.
 */
@Composable
fun promoButton(label: Int, icon: Int? = null, isSecondary: Boolean = false, onClick: () -> Unit) {
    CoreButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        containerColor = ThemeLocals.colors.current.primary,
        disabledColor = ThemeLocals.colors.current.primary,
        outlined = isSecondary
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        }
        Text(
            text = stringResource(label),
            style = ThemeLocals.typography.current.bodySmall()
        )
    }
}

/**
 * The opt-in is needed for LocalMinimumInteractiveComponentEnforcement, an experimental Material3
 * API. The Column clips to the rounded-top shape before drawing the background, so the color
 * follows the corners. Padding comes after the background, so the color fills the sheet while the
 * content stays inset.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun promoContent(
    viewData: PromoViewData,
    onActivateClicked: () -> Unit,
    onMoreInfoClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .clip(BottomSheetShapes.default.roundedTop)
            .background(getBrandColors().background, RectangleShape)
            .padding(
                start = getSpacingTokens().large,
                top = getSpacingTokens().extraSmall,
                end = getSpacingTokens().large,
                bottom = getSpacingTokens().large
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // PromoIdle shows a 16dp spinner centered horizontally. Every PromoContent subtype,
        // including the trial variant, takes the second branch.
        when (viewData) {
            is PromoViewData.PromoIdle -> LoadingIndicator(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterHorizontally),
                color = getBrandColors().primary
            )

            is PromoViewData.PromoContent -> {
                // The close button may be smaller than the minimum touch target here
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    CloseButton(onClick = onCloseClicked)
                }
                Spacer(
                    modifier = Modifier.height(getSpacingTokens().large)
                )
                // Only this inner column scrolls, so the close button and the gap below it stay in
                // place when the body is taller than the sheet.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    promoDescription(viewData.title, onCloseClicked)
                    Spacer(
                        modifier = Modifier.height(getSpacingTokens().medium)
                    )
                    // The optional warranty line comes first and is the only line drawn with a
                    // bold prefix.
                    if (viewData.shouldShowWarrantyUsp) {
                        promoTitle(2131953827, 2131953826)
                        Spacer(modifier = Modifier.height(getSpacingTokens().large))
                    }
                    // These four lines always appear in this order, with a large spacer between
                    // each pair and none after the last.
                    promoTitle(text = 2131953828)
                    Spacer(modifier = Modifier.height(getSpacingTokens().large))
                    promoTitle(text = 2131953829)
                    Spacer(modifier = Modifier.height(getSpacingTokens().large))
                    promoTitle(text = 2131953830)
                    Spacer(modifier = Modifier.height(getSpacingTokens().large))
                    promoTitle(text = 2131953831)
                    // The terra line brings its own leading spacer, so the lines stay one large
                    // gap apart whether or not it shows.
                    if (viewData.shouldShowTerraUsp) {
                        Spacer(modifier = Modifier.height(getSpacingTokens().large))
                        promoTitle(text = 2131953832)
                    }
                    Spacer(
                        modifier = Modifier.height(getSpacingTokens().extraLarge)
                    )
                    // Only the trial variant passes an icon; the other content passes null and
                    // the button shows text alone.
                    promoButton(
                        viewData.activatePremiumLabel,
                        if (viewData is PromoViewData.PromoContent.TrialPremiumPromoViewData) viewData.activatePremiumIcon else null,
                        onClick = onActivateClicked
                    )
                    Spacer(
                        modifier = Modifier.height(getSpacingTokens().small)
                    )
                    // The outlined secondary button has a fixed label and always calls
                    // onMoreInfoClicked.
                    promoButton(
                        com.eldevex.albertheijn.R.string.pricing_premium_footer_free_check,
                        isSecondary = true,
                        onClick = onMoreInfoClicked
                    )
                }
            }
        }
    }
}
