/*
 * Composes the data consent screen: a scrollable column with a title, an HTML introduction, two
 * consent switches and an HTML closing, above a bottom bar with a save button and a deny button.
 * DataConsentContent reads everything from one DataConsentViewData snapshot and passes every tap
 * to caller callbacks, so it keeps no state of its own. All text except the title goes through
 * ConsentLinkText, including the switch labels. ConsentLinkText hosts a platform TextView so that
 * HTML links stay tappable. A null view data shows a full-screen fallback instead.
 */
package app.compose.state

import com.eldevex.albertheijn.R

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.consent3.DataConsentViewData
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.AppieSurface
import app.ui.components.showDateMessage
import app.ui.theme.Elevations
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.resources

/**
 * Stacks the caller-labelled primary action over a secondary action whose text is always the deny
 * string resource, so only the primary label and the two callbacks vary.
 */
@Composable
fun PrimaryButton(label: String, onClick: () -> Unit, onSecondaryClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        AppiePrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacings.current.spacingSmall),
            onClick = onClick,
        ) {
            Text(text = label)
        }

        // Full width with no padding of its own, so the gap between the two buttons comes only
        // from the primary button's small bottom spacing.
        app.ui.components.ContainedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onSecondaryClick,
            enabled = true,
        ) {
            Text(text = stringResource(id = R.string.dataConsentDenyButton))
        }
    }
}
/**
 * Data Consent Screen Content
 *
 * A content composable that displays the data consent information and allows
 * the user to complete the consent process.
 *
 */
@Composable
fun DataConsentContent(
    viewData: DataConsentViewData?,
    onUseDataToggleSwitched: (Boolean) -> Unit,
    onShareDataToggleSwitched: (Boolean) -> Unit,
    onSaveTapped: () -> Unit,
    onDenyTapped: () -> Unit,
) {
    // While the data is null, the elvis branch below draws the fallback. Once it is set, the whole
    // screen is built from this one snapshot.
    viewData?.let { data ->
        AppieSurface(
            bottomBar = {
                Surface(elevation = Elevations.bottomBar) {
                    // saveButtonText is a resource reference, resolved here against the current
                    // resources into the string that is shown.
                    PrimaryButton(
                        label = data.saveButtonText.resolve(resources()),
                        onClick = onSaveTapped,
                        onSecondaryClick = onDenyTapped,
                    )
                }
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(
                        start = LocalSpacings.current.spacingMedium,
                        top = LocalSpacings.current.spacingMedium,
                        end = LocalSpacings.current.spacingMedium,
                        bottom = paddingValues.calculateBottomPadding(),
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The enclosing column takes only the bottom inset from the surface padding, so
                // the last items can scroll clear of the bottom bar; start, top and end use the
                // medium spacing. The title overrides the headline size to 24sp with a 32sp line
                // height.
                Text(
                    text = data.title,
                    style = LocalTypography.current.headlineLarge().copy(fontSize = 24.sp, lineHeight = 32.sp)
                )
                Spacer(
                    modifier = Modifier.height(
                        height = LocalSpacings.current.spacingSmall
                    )
                )
                // Introduction and closing use ConsentLinkText rather than Text, so anchors in the
                // loaded HTML become tappable.
                ConsentLinkText(
                    text = data.introduction,
                )
                Spacer(
                    modifier = Modifier.height(
                        height = LocalSpacings.current.spacingLarge
                    )
                )
                // The use switch is always enabled. Its view model callback also drives the
                // checked and enabled flags of the share switch below.
                ConsentToggleRow(
                    label = data.offsiteMonetizationUseDataText,
                    checked = data.isOffsiteMonetizationUseDataOn,
                    enabled = true,
                    onCheckedChange = onUseDataToggleSwitched,
                )
                Spacer(
                    modifier = Modifier.height(
                        height = LocalSpacings.current.spacingMedium
                    )
                )
                ConsentToggleRow(
                    label = data.offsiteMonetizationShareDataText,
                    checked = data.isOffsiteMonetizationShareDataOn,
                    // this toggle enabled is only based on offsite_monetization_use_data
                    // toggle being turned on.
                    enabled = data.isOffsiteMonetizationShareDataEnabled,
                    onCheckedChange = onShareDataToggleSwitched,
                )
                Spacer(
                    modifier = Modifier.height(
                        height = LocalSpacings.current.spacingMedium
                    )
                )
                ConsentLinkText(
                    text = data.closing,
                )
                // Trailing spacer leaves a medium gap under the closing text at the end of the
                // scroll.
                Spacer(
                    modifier = Modifier.height(
                        height = LocalSpacings.current.spacingMedium
                    )
                )
            }
        }
    } ?: run {
        // Shown while viewData is null, filling the screen with the theme background colour.
        showDateMessage(
            modifier = Modifier.fillMaxSize().background(
                color = LocalColors.current.background,
                shape = RectangleShape
            )
        )
    }
}

/**
 * Places a switch and its label side by side, top-aligned so that a multi-line label starts level
 * with the switch. The enabled flag goes to the switch, and to the label as 0.4 alpha, so the text
 * fades together with the greyed switch.
 */
@Composable
fun ConsentToggleRow(
    label: String, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A checkedTrackAlpha of 1 draws the checked track in the full accentLight colour instead
        // of the default reduced track alpha.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = LocalColors.current.accent,
                checkedTrackColor = LocalColors.current.accentLight,
                uncheckedThumbColor = LocalColors.current.neutral,
                checkedTrackAlpha = 1f,
            ),
        )
        Spacer(modifier = Modifier.width(width = LocalSpacings.current.spacingMedium))
        ConsentLinkText(
            text = label,
            modifier = Modifier.alpha(alpha = if (enabled) 1f else 0.4f),
        )
    }
}


// Renders HTML text with clickable links in a platform TextView
@Composable
fun ConsentLinkText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTypography.current.bodyMedium(),
) {
    // Builds the TextView. LinkMovementMethod is what makes the link spans from fromHtml respond
    // to taps. Colour is copied only when the style specifies one; otherwise the TextView default
    // stays. The textSize setter takes scaled-pixel units, so a 14.sp style gives textSize 14. Em
    // or unspecified sizes are skipped and keep the platform default.
    val factory = remember(style) {
        { context: Context ->
            TextView(context).apply {
                movementMethod = LinkMovementMethod.getInstance()
                if (style.color.isSpecified) setTextColor(style.color.toArgb())
                if (style.fontSize.isSp) textSize = style.fontSize.value
            }
        }
    }
    // Parses the string in compact mode, which separates block elements with single line breaks.
    // Keying remember on text keeps one lambda instance while the text is unchanged.
    val update = remember(text) {
        { view: TextView ->
            view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
    // AndroidView runs factory to create the view and update to apply the text, including on later
    // recompositions.
    AndroidView(
        factory = factory, modifier = modifier, update = update,
    )
}
