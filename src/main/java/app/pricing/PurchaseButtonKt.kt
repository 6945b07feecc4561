/*
 * Renders the purchase button. PurchaseButton picks a text colour from the bordered and isEnabled
 * flags. PurchaseButtonWithContent then picks the filled or the outlined Material button, and
 * ButtonContent fills it with an optional icon and a label. The label starts with the full button
 * text and, once that single line is ellipsized, swaps to the shorter primary text. The text swap
 * and icon changes both animate with the shared contentTransform, and both button variants animate
 * their size so the width follows the label.
 */
package app.pricing

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalShapes
import androidx.compose.ui.platform.LocalContext
import app.label.text.UiText
import app.pricing2.AdaptiveButtonViewData
import app.ui.theme3.LocalColors as LocalAppColors
import app.theme5.LocalAppSizes
import app.ui.theme3.LocalTypography as LocalAppTypography

@Composable
fun FilledPurchaseButton(
    viewData: AdaptiveButtonViewData,
    onButtonClick: () -> Unit,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // The container stays the surface colour whether enabled or not, so the disabled look comes
    // from the tertiary text colour PurchaseButton passes in. A null elevation removes the shadow.
    Button(
        modifier = modifier.fillMaxWidth().animateContentSize(),
        enabled = viewData.isEnabled,
        shape = LocalShapes.current.buttonShape,
        onClick = onButtonClick,
        border =
            BorderStroke(
                width = 1.dp,
                color = LocalAppColors.current.textSecondary,
            ),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = LocalAppColors.current.surface,
                disabledContainerColor = LocalAppColors.current.surface,
            ),
        elevation = null,
        content = content,
    )
}

@Composable
fun OutlinedPurchaseButton(
    viewData: AdaptiveButtonViewData,
    onButtonClick: () -> Unit,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // No border is passed, so OutlinedButton keeps its default border, while buttonColors fills
    // the container with textSecondary, or textTertiary when disabled.
    OutlinedButton(
        modifier = modifier.fillMaxWidth().animateContentSize(),
        enabled = viewData.isEnabled,
        shape = LocalShapes.current.buttonShape,
        onClick = onButtonClick,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = LocalAppColors.current.textSecondary,
                disabledContainerColor = LocalAppColors.current.textTertiary,
            ),
        elevation = null,
        content = content,
    )
}

@Composable
fun ButtonLabel(
    primaryText: UiText?,
    text: UiText,
    textColor: Color,
) {
    // Both texts are resolved to plain strings, so the remember keys and the state compare by
    // string value.
    val resolvedPrimaryText = primaryText?.resolve(LocalContext.current.resources)
    val resolvedText = text.resolve(LocalContext.current.resources)

    // A new state is created whenever resolvedText changes. This resets a label that had switched
    // to the primary text back to the new full text.
    val textState =
        remember(resolvedText) {
            mutableStateOf(resolvedText)
        }

    // Keyed on textState.value, so replacing the full text with the primary text plays the
    // slide-and-fade transition instead of a jump.
    AnimatedContent(
        targetState = textState.value,
        transitionSpec = { contentTransform },
        label = "Button text animation",
    ) { text ->
        val style = LocalAppTypography.current.button

        // Switches to the primary text once the last line of the current text gets ellipsized.
        @Suppress("UNCHECKED_CAST")
        val onTextLayout =
            remember(resolvedPrimaryText, textState) {
                // Kind 0 selects the ellipsis check; the key includes textState so a reset state
                // gets a fresh callback bound to it.
                // (PurchaseActionCallback kind 0, merged with the terms screen's link spans; built here.)
                { layout: TextLayoutResult ->
                    if (layout.isLineEllipsized(layout.lineCount - 1) && resolvedPrimaryText != null) {
                        // The state's default structural equality means that if the primary text
                        // is also ellipsized, writing the same string again triggers no further
                        // recomposition. Example: full text ellipsized, primary "Buy" set once,
                        // then stable.
                        textState.value = resolvedPrimaryText
                    }
                }
            }

        // With one line and Ellipsis overflow, any text too wide for the button shows as an
        // ellipsized single line. That is the only condition the layout callback reacts to.
        Text(
            text = text,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}

@Composable
fun ButtonIcon(
    primaryIconId: Int,
    iconTint: Color,
) {
    // A changed icon id animates the old icon out and the new one in with the same transition as
    // the label.
    AnimatedContent(
        targetState = primaryIconId,
        transitionSpec = { contentTransform },
        label = "Button icon animation",
    ) { state ->
        Icon(
            modifier =
                Modifier
                    .size(32.dp)
                    .padding(end = LocalAppSizes.current.borderWidth),
            painter = painterResource(state),
            contentDescription = null,
            tint = iconTint,
        )
    }
}

@Composable
fun ButtonContent(
    primaryIconId: Int?,
    primaryText: UiText?,
    text: UiText,
    textColor: Color,
) {
    // No icon is drawn when the id is null. The icon is tinted with the same colour as the label.
    primaryIconId?.let { ButtonIcon(it, textColor) }

    ButtonLabel(
        primaryText = primaryText,
        text = text,
        textColor = textColor,
    )
}

@Composable
fun PurchaseButton(
    viewData: AdaptiveButtonViewData,
    onButtonClick: () -> Unit,
    modifier: Modifier,
) {
    // Non-bordered buttons use textOnDark regardless of isEnabled. Bordered buttons use
    // textSecondary when enabled and textTertiary when disabled.
    val textColor =
        when {
            !viewData.bordered ->
                LocalAppColors.current.textOnDark

            viewData.isEnabled ->
                LocalAppColors.current.textSecondary

            else ->
                LocalAppColors.current.textTertiary
        }

    PurchaseButtonWithContent(
        viewData = viewData,
        onButtonClick = onButtonClick,
        modifier = modifier,
        buttonContent = {
            ButtonContent(
                primaryIconId = viewData.buttonIcon,
                primaryText = viewData.shortButtonText,
                text = viewData.buttonText,
                textColor = textColor,
            )
        },
    )
}

@Composable
fun PurchaseButtonWithContent(
    viewData: AdaptiveButtonViewData,
    onButtonClick: () -> Unit,
    modifier: Modifier,
    buttonContent: @Composable RowScope.() -> Unit,
) {
    // bordered selects the filled variant, which is the one given an explicit 1dp border. Anything
    // else gets the outlined variant.
    when {
        viewData.bordered ->
            FilledPurchaseButton(
                modifier = modifier,
                viewData = viewData,
                onButtonClick = onButtonClick,
            ) {
                buttonContent()
            }

        else ->
            OutlinedPurchaseButton(
                modifier = modifier,
                viewData = viewData,
                onButtonClick = onButtonClick,
            ) {
                buttonContent()
            }
    }
}

/**
 * Shared by label and icon. Incoming content slides in vertically while fading in, and outgoing
 * content slides out while fading out, at the same time.
 */
val contentTransform: ContentTransform =
    (slideInVertically() + fadeIn()) togetherWith
        (slideOutVertically() + fadeOut())
