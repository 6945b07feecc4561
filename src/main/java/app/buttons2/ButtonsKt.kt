/*
 * Renders a primary button and an optional secondary button from ButtonsViewData in one of two
 * layouts: a Column that stacks them, or a Row that sets them side by side with equal weights.
 * renderButtonPairAdaptive chooses between the two from the theme's screen-size flag. In both
 * layouts each color field that is present becomes a Compose Color from its integer ARGB value. A
 * missing primary color is passed on as null, while a missing secondary background falls back to a
 * theme color. Every click calls its event callback first and then onButtonClicked with the
 * button's link and external-link flag.
 */
package app.buttons2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme5.AppTheme
import app.ui.components.TonalButton
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals
import ixnobex.ComponentViewData.ButtonsViewData
import ixnobex.PrimaryButtonViewData
import ixnobex.SecondaryButtonViewData

/**
 * Stacks the buttons vertically; when secondary is null only the primary button appears and no
 * space is kept below it.
 */
@Composable
internal fun renderButtonPairDefault(
    modifier: Modifier,
    viewData: ButtonsViewData,
    onButtonClicked: (String, Boolean) -> Unit,
    onPrimaryButtonClickEvent: (Boolean, PrimaryButtonViewData) -> Unit,
    onSecondaryButtonClickEvent: (SecondaryButtonViewData) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val primary = viewData.primary

        // Color(Int) reads the value as packed ARGB, so for example 0xFF00FF00.toInt() gives
        // opaque green; when primaryColor is null the null goes straight to TypedButton.
        val primaryColorValue =
            primary.primaryColor?.let { converter ->
                val argb = converter.toInt()
                Color(argb)
            }

        val textColorValue =
            primary.textColor?.let { converter2 ->
                val argb = converter2.toInt()
                Color(argb)
            }

        // The primary button gets medium side insets and a small top gap but no bottom padding, so
        // the secondary button's top padding alone sets the space between the two.
        val primaryModifier = Modifier
            .padding(
                start = ThemeLocals.spacings.current.medium(),
                top = ThemeLocals.spacings.current.small(),
                end = ThemeLocals.spacings.current.medium(),
            )
            .fillMaxWidth(1.0f)

        val xsmall2 = AppTheme.LocalAppSizes.current.xsmall

        // The event callback runs before onButtonClicked here, the reverse of the order in
        // AnimatedButtonContent.
        TypedButton(
            variant = primary.type,
            onClick = {
                onPrimaryButtonClickEvent(primary.isExternalLink, primary)
                onButtonClicked(primary.link, primary.isExternalLink)
            },
            modifier = primaryModifier,
            shape = xsmall2,
            containerColor = primaryColorValue,
            contentColor = textColorValue,
            content = {
                IconText(
                    text = primary.title,
                    showIcon = primary.isExternalLink
                )
            }
        )

        val secondary = viewData.secondary
        // A null secondary drops the whole second button, not only its colors.
        if (secondary != null) {
            val secondaryColorValue3 =
                secondary.primaryColor?.let { converter3 ->
                    val argb = converter3.toInt()
                    Color(argb)
                }

            val textColorValue2 =
                secondary.textColor?.let { converter4 ->
                    val argb = converter4.toInt()
                    Color(argb)
                }

            // stackSpacing, not small, is the vertical distance between the two stacked buttons.
            val secondaryModifier = Modifier
                .padding(
                    start = ThemeLocals.spacings.current.medium(),
                    top = ThemeLocals.spacings.current.stackSpacing(),
                    end = ThemeLocals.spacings.current.medium(),
                )
                .fillMaxWidth(1.0f)

            val xsmall3 = AppTheme.LocalAppSizes.current.xsmall

            // Falls back to the theme color when the secondary button has no color of its own
            val secondaryBackground =
                secondaryColorValue3 ?: ThemeLocals.colors.current.secondaryButtonBackground()

            TonalButton(
                onClick = {
                    onSecondaryButtonClickEvent(secondary)
                    onButtonClicked(secondary.link, secondary.isExternalLink)
                },
                modifier = secondaryModifier,
                shape = xsmall3,
                contentColor = textColorValue2,
                color = secondaryBackground,
                content = {
                    IconText(
                        text = secondary.title,
                        showIcon = secondary.isExternalLink
                    )
                }
            )
        }
    }
}

/**
 * Places the buttons in a Row. With a secondary button both take weight 1 and split the width
 * equally; without one the primary button spans the full row.
 */
@Composable
internal fun renderButtonPairAlternate(
    modifier: Modifier,
    viewData: ButtonsViewData,
    onButtonClicked: (String, Boolean) -> Unit,
    onPrimaryButtonClickEvent: (Boolean, PrimaryButtonViewData) -> Unit,
    onSecondaryButtonClickEvent: (SecondaryButtonViewData) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val primary = viewData.primary

        val primaryColorValue =
            primary.primaryColor?.let { converter ->
                val argb = converter.toInt()
                Color(argb)
            }

        val textColorValue =
            primary.textColor?.let { converter2 ->
                val argb = converter2.toInt()
                Color(argb)
            }

        val secondary = viewData.secondary

        // Each button has only xsmall padding on its inner edge, so two buttons leave a gap of
        // twice xsmall while the outer edges keep medium; with xsmall 4 and medium 16 the gap is 8
        // and each outer margin is 16.
        val primaryModifier = if (secondary != null) {
            Modifier
                .padding(
                    start = ThemeLocals.spacings.current.medium(),
                    top = ThemeLocals.spacings.current.small(),
                    end = ThemeLocals.spacings.current.xsmall(),
                )
                .weight(1.0f, true)
                .fillMaxWidth(1.0f)
        } else {
            // On its own the primary button needs no weight and keeps medium padding on both
            // sides, the same as in the column layout.
            Modifier
                .padding(
                    start = ThemeLocals.spacings.current.medium(),
                    top = ThemeLocals.spacings.current.small(),
                    end = ThemeLocals.spacings.current.medium(),
                )
                .fillMaxWidth(1.0f)
        }

        val xsmall = AppTheme.LocalAppSizes.current.xsmall

        TypedButton(
            variant = primary.type,
            onClick = {
                onPrimaryButtonClickEvent(primary.isExternalLink, primary)
                onButtonClicked(primary.link, primary.isExternalLink)
            },
            modifier = primaryModifier,
            shape = xsmall,
            containerColor = primaryColorValue,
            contentColor = textColorValue,
            content = {
                IconText(
                    text = primary.title,
                    showIcon = primary.isExternalLink
                )
            }
        )

        // secondary is read once above, so the weight choice for the primary button and this
        // branch always agree on whether a second button exists.
        if (secondary != null) {
            val secondaryColorValue3 =
                secondary.primaryColor?.let { converter3 ->
                    val argb = converter3.toInt()
                    Color(argb)
                }

            val textColorValue2 =
                secondary.textColor?.let { converter4 ->
                    val argb = converter4.toInt()
                    Color(argb)
                }

            // Using the same small top spacing as the primary button lines both buttons up at one
            // height in the row.
            val small = ThemeLocals.spacings.current.small()

            // weight(1.0f, true) makes the button fill its whole share even when its label is
            // narrower.
            val secondaryModifier = Modifier
                .padding(
                    start = ThemeLocals.spacings.current.xsmall(),
                    top = small,
                    end = ThemeLocals.spacings.current.medium(),
                )
                .weight(1.0f, true)
                .fillMaxWidth(1.0f)

            val secondaryShape = AppTheme.LocalAppSizes.current.xsmall

            // Falls back to the theme color when the secondary button has no color of its own
            val secondaryBackground =
                secondaryColorValue3 ?: ThemeLocals.colors.current.secondaryButtonBackground()

            TonalButton(
                onClick = {
                    onSecondaryButtonClickEvent(secondary)
                    onButtonClicked(secondary.link, secondary.isExternalLink)
                },
                modifier = secondaryModifier,
                shape = secondaryShape,
                contentColor = textColorValue2,
                color = secondaryBackground,
                content = {
                    IconText(
                        text = secondary.title,
                        showIcon = secondary.isExternalLink
                    )
                }
            )
        }
    }
}

@Composable
internal fun renderButtonPairAdaptive(
    modifier: Modifier,
    viewData: ButtonsViewData,
    onButtonClicked: (String, Boolean) -> Unit,
    onPrimaryButtonClickEvent: (Boolean, PrimaryButtonViewData) -> Unit,
    onSecondaryButtonClickEvent: (SecondaryButtonViewData) -> Unit,
) {
    // Compact screens get the stacked column and wider screens the side-by-side row; both variants
    // take the same callbacks, so callers see no difference beyond layout.
    val isCompact = ThemeLocals.screenSize.current.isCompact

    // isCompact comes from a composition local, so a change in screen size recomposes this call
    // and swaps the layout without the caller doing anything.
    if (!isCompact) {
        renderButtonPairAlternate(
            modifier = modifier,
            viewData = viewData,
            onButtonClicked = onButtonClicked,
            onPrimaryButtonClickEvent = onPrimaryButtonClickEvent,
            onSecondaryButtonClickEvent = onSecondaryButtonClickEvent
        )
    } else {
        renderButtonPairDefault(
            modifier = modifier,
            viewData = viewData,
            onButtonClicked = onButtonClicked,
            onPrimaryButtonClickEvent = onPrimaryButtonClickEvent,
            onSecondaryButtonClickEvent = onSecondaryButtonClickEvent
        )
    }
}
