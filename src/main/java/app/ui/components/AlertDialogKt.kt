@file:JvmName("AlertDialogKt")

package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.button2.button
import app.button2.ButtonLevel
import app.button2.ButtonSize
import app.button2.ButtonStyle
import app.ui.theme3.LocalSpacing

/**
 * A themed alert dialog:
 * • Padded card holding the given content and the dialog buttons
 * • Back press and outside taps only dismiss it when both button texts are empty
 *
 * @param titleText Card title text
 * @param subtitle Optional subtitle below title
 * @param secondaryButton Optional secondary button text
 * @param primaryButton Primary button text
 * @param primaryVariant Variant for primary button (default: PRIMARY)
 * @param secondaryVariant Variant for secondary button (default: SECONDARY)
 * @param onSecondaryClick Called on secondary button tap
 * @param onPrimaryClick Called on primary button tap
 * @param onDismiss Dialog dismiss callback (default: onSecondaryClick)
 * @param properties Dialog window properties
 * @param isEnabled Passed on to the button section
 * @param content Slot inside the dialog card, by default the title block
 */
@Composable
fun AlertDialog(
    titleText: String,
    subtitle: String = "",
    secondaryButton: String = "",
    primaryButton: String,
    primaryVariant: ButtonVariant = ButtonVariant.PRIMARY,
    secondaryVariant: ButtonVariant = ButtonVariant.SECONDARY,
    onSecondaryClick: () -> Unit = {},
    onPrimaryClick: () -> Unit,
    onDismiss: () -> Unit = onSecondaryClick,
    properties: DialogProperties = createEmptyStateFlags(title = secondaryButton, subtitle = primaryButton),
    isEnabled: Boolean = true,
    content: @Composable () -> Unit = {
        // Title & optional subtitle block
        titleSubtitle(
            modifier = Modifier.padding(top = LocalSpacing.current.large),
            title = titleText,
            subtitle = subtitle
        )
    },
) {
    // The default onDismiss is onSecondaryClick. When both button texts are empty, back press or
    // an outside tap runs the secondary action, which defaults to doing nothing.
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // Padding comes before wrapContentSize, so the spacing is kept outside the card.
        // animateContentSize then smooths size changes when the content slot grows or shrinks.
        Card(
            modifier = Modifier
                .padding(LocalSpacing.current.large)
                .wrapContentSize()
                .animateContentSize()
        ) {
            // Injected extra composables
            content()

            // Button section
            DialogButtons(
                isEnabled,
                primaryButton,
                primaryVariant,
                onPrimaryClick,
                secondaryButton,
                secondaryVariant,
                onSecondaryClick
            )
        }
    }
}

/**
 * Alert dialog with fully styled buttons.
 * Back press and outside taps only dismiss it when both button texts are empty.
 *
 * @param titleText Card title text
 * @param subtitle Subtitle below title
 * @param primaryButton Primary button text
 * @param secondaryButton Optional secondary button text
 * @param onDismiss Dialog dismiss callback (default: onPrimaryClick)
 * @param isEnabled If true the buttons sit side by side, otherwise they are stacked
 * @param content Slot inside the dialog card, by default the title block
 */
@Composable
fun TitledTextCard(
    titleText: String,
    subtitle: String,
    primaryButton: String,
    secondaryButton: String = "",
    primaryLabel: ButtonLevel,
    primaryVariant: ButtonSize = ButtonSize.Regular,
    primaryThemeStyle: ButtonStyle,
    secondaryLabel: ButtonLevel = ButtonLevel.Primary,
    secondaryVariant: ButtonSize = primaryVariant,
    secondaryThemeStyle: ButtonStyle = ButtonStyle.Regular,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit = {},
    onDismiss: () -> Unit = onPrimaryClick,
    properties: DialogProperties = createEmptyStateFlags(title = primaryButton, subtitle = secondaryButton),
    isEnabled: Boolean = true,
    content: @Composable () -> Unit = {
        // Title & optional subtitle block
        titleSubtitle(
            modifier = Modifier.padding(top = LocalSpacing.current.large),
            title = titleText,
            subtitle = subtitle
        )
    },
) {
    // The default onDismiss is onPrimaryClick, so when both button texts are empty, back press or
    // an outside tap runs the primary action. Pass onDismiss to route it elsewhere.
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // Padding comes before wrapContentSize, so the spacing is kept outside the card.
        // animateContentSize then smooths size changes when the content slot grows or shrinks.
        Card(
            modifier = Modifier
                .padding(LocalSpacing.current.large)
                .wrapContentSize()
                .animateContentSize()
        ) {
            // Injected extra composables
            content()

            // Button section
            TextSectionSwitch(
                isShowing = isEnabled,
                title = primaryButton,
                label = primaryLabel,
                variant = primaryVariant,
                labelThemeStyle = primaryThemeStyle,
                onPrimaryClick = onPrimaryClick,
                subtitle = secondaryButton,
                subtitleLabel = secondaryLabel,
                subtitleVariant = secondaryVariant,
                subtitleThemeStyle = secondaryThemeStyle,
                onSecondaryClick = onSecondaryClick
            )
        }
    }
}

/**
 * Two dialog buttons, either side by side or stacked.
 *
 * @param isShowing If true the buttons sit side by side in a row, otherwise they are stacked
 */
@Composable
fun TextSectionSwitch(
    isShowing: Boolean,
    title: String,
    label: ButtonLevel,
    variant: ButtonSize,
    labelThemeStyle: ButtonStyle,
    onPrimaryClick: () -> Unit,
    subtitle: String,
    subtitleLabel: ButtonLevel,
    subtitleVariant: ButtonSize,
    subtitleThemeStyle: ButtonStyle,
    onSecondaryClick: () -> Unit,
) {
    // In TitledTextCard this flag comes from isEnabled. When it is true, the buttons sit side by
    // side. When it is false, they are stacked, and nothing is disabled.
    if (isShowing) {
        // Buttons side by side
        LabelledTextColumn(
            title = title,
            label = label,
            variant = variant,
            labelThemeStyle = labelThemeStyle,
            onPrimaryClick = onPrimaryClick,
            subtitle = subtitle,
            subtitleLabel = subtitleLabel,
            subtitleVariant = subtitleVariant,
            subtitleThemeStyle = subtitleThemeStyle,
            onSecondaryClick = onSecondaryClick
        )
    } else {
        // Vertical spacing before stacked buttons
        Spacer(
            modifier = Modifier.height(LocalSpacing.current.medium)
        )
        // Buttons stacked vertically
        LabelledTextStack(
            title = title,
            label = label,
            variant = variant,
            labelThemeStyle = labelThemeStyle,
            onPrimaryClick = onPrimaryClick,
            subtitle = subtitle,
            subtitleLabel = subtitleLabel,
            subtitleVariant = subtitleVariant,
            subtitleThemeStyle = subtitleThemeStyle,
            onSecondaryClick = onSecondaryClick,
        )
    }
}


/**
 * Two buttons side by side in a row of equal height.
 * Each button is only shown when its text is not empty.
 */
@Composable
fun LabelledTextColumn(
    title: String,
    label: ButtonLevel,
    variant: ButtonSize,
    labelThemeStyle: ButtonStyle,
    onPrimaryClick: () -> Unit,
    subtitle: String,
    subtitleLabel: ButtonLevel,
    subtitleVariant: ButtonSize,
    subtitleThemeStyle: ButtonStyle,
    onSecondaryClick: () -> Unit,
) {
    // IntrinsicSize.Min gives the row the height of its tallest button. Without it, fillMaxHeight
    // on the buttons would have no bounded height to fill, and a button whose text wraps to two
    // lines would sit taller than its neighbour.
    Row(
        modifier = Modifier
            .padding(top = LocalSpacing.current.medium)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        if (title.length > 0) {
            // With weight(1f) on both buttons, each takes half the width. When only one text is
            // set, that button takes the whole row.
            button(
                label = title,
                modifier = Modifier.weight(1f).fillMaxHeight(),
                level = label,
                size = variant,
                style = labelThemeStyle,
                onClick = onPrimaryClick
            )
        }
        // The gap goes in only when both buttons are drawn, so a single button keeps the full
        // width with no stray space.
        if (title.length > 0 && subtitle.length > 0) {
            Spacer(
                Modifier.width(LocalSpacing.current.small)
            )
        }
        // An empty secondary text drops this button, so onSecondaryClick then has no trigger in
        // the row.
        if (subtitle.length > 0) {
            button(
                label = subtitle,
                modifier = Modifier.weight(1f).fillMaxHeight(),
                level = subtitleLabel,
                size = subtitleVariant,
                style = subtitleThemeStyle,
                onClick = onSecondaryClick
            )
        }
    }
}


/**
 * Two full-width buttons stacked vertically.
 * Each button is only shown when its text is not empty.
 */
@Composable
fun LabelledTextStack(
    title: String,
    label: ButtonLevel,
    variant: ButtonSize,
    labelThemeStyle: ButtonStyle,
    onPrimaryClick: () -> Unit,
    subtitle: String,
    subtitleLabel: ButtonLevel,
    subtitleVariant: ButtonSize,
    subtitleThemeStyle: ButtonStyle,
    onSecondaryClick: () -> Unit,
) {
    // Print if title is longer than 0 chars
    if (title.length > 0) {
        // The primary text and its callback always go to the top button. The secondary pair goes
        // below it.
        button(
            label = title,
            modifier = Modifier.fillMaxWidth(),
            level = label,
            size = variant,
            style = labelThemeStyle,
            onClick = onPrimaryClick
        )
    }
    // This is the same rule in the vertical stack: the small gap goes in only when both buttons
    // are shown.
    if (title.length > 0 && subtitle.length > 0) {
        Spacer(
            Modifier.height(LocalSpacing.current.small)
        )
    }
    // Print if subtitle is longer than 0 chars
    if (subtitle.length > 0) {
        // An empty secondary text drops this button, so onSecondaryClick then has no trigger in
        // the stack.
        button(
            label = subtitle,
            modifier = Modifier.fillMaxWidth(),
            level = subtitleLabel,
            size = subtitleVariant,
            style = subtitleThemeStyle,
            onClick = onSecondaryClick
        )
    }
}

/**
 * Dialog properties that allow dismissing by back press or outside tap only when both texts are empty.
 */
@Composable
fun createEmptyStateFlags(title: String, subtitle: String): DialogProperties {
    // Both flags share one test: the dialog can be dismissed by back press or an outside tap only
    // when both texts are empty, because then no button is drawn and there is no other way out.
    // With even one text set, the user must tap a button. Callers pass the button texts here, not
    // the dialog title.
    return DialogProperties(
        dismissOnBackPress = subtitle.length == 0 && title.length == 0,
        dismissOnClickOutside = subtitle.length == 0 && title.length == 0,
    )
}
