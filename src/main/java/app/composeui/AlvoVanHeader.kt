/*
 * Renders a header column with optional media, a row holding a tappable check icon and an optional
 * title, a hint label, and an optional link. The check state is kept locally in saveable state,
 * seeded from the caller's value. Each tap flips that state and also calls onCheckboxChecked. The
 * hint label appears only while the local state is unchecked. Media playback, cookie-consent and
 * link callbacks are passed through to the caller.
 */
package app.composeui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme5.getBrandColors
import app.theme5.getElevationTokens
import app.theme5.getTypographyTokens
import app.ui.components.TintedCheckIcon
import ixnobex.ZalbeBexMarker

@Composable
fun renderAlvoVanHeader(
    modifier: Modifier = Modifier,
    title: String?,
    media: ZalbeBexMarker?,
    linkLabel: String?,
    linkUrl: String?,
    checked: Boolean,
    onCheckboxChecked: (Boolean) -> Unit,
    onLinkClicked: (String) -> Unit,
    @StringRes labelResId: Int?,
    onPlaySelnoRixVideo: (selnoRixRunSessionId: String, selnoRixVideoId: String) -> Unit,
    onPlayYoutubeClicked: (youtubeVideoId: String) -> Unit,
    onCookieConsentClicked: () -> Unit
) {
    // Saved across configuration changes and starts from the checked value the caller passes
    // in.
    var isChecked by rememberSaveable { mutableStateOf(checked) }

    // The label is only shown while the checkbox is not checked
    val visibleLabelResId by remember(labelResId) {
        // The remember key recreates the derived state when labelResId changes. Because
        // derivedStateOf reads isChecked, the label hides and reappears as the box is toggled
        // without any extra state.
        derivedStateOf { if (isChecked) null else labelResId }
    }

    Column(modifier) {
        // When media is null the media block is skipped, so the check row becomes the first child
        // of the column.
        if (media != null) {
            renderMedia(media, onPlaySelnoRixVideo, onPlayYoutubeClicked, onCookieConsentClicked)
        }

        // Horizontal padding uses the same token on both sides, and the hint label below uses that
        // token too, so they line up.
        Row(
            modifier = Modifier.padding(
                start = getTypographyTokens().j(),
                end = getTypographyTokens().j(),
                top = getTypographyTokens().e()
            )
        ) {
            TintedCheckIcon(
                checked = isChecked,
                modifier = Modifier.clickable {
                    // Flipping the local state also recomputes visibleLabelResId. For example, a
                    // tap from unchecked to checked hides the label.
                    isChecked = !isChecked
                    onCheckboxChecked(!checked)
                }
            )

            // A null title leaves only the check icon in the row.
            title?.let {
                Text(
                    text = title,
                    color = getBrandColors().H(),
                    style = getElevationTokens().c(),
                    modifier = Modifier.padding(start = getTypographyTokens().a())
                )
            }
        }

        visibleLabelResId?.let {
            Text(
                modifier = Modifier.padding(
                    start = getTypographyTokens().j(),
                    end = getTypographyTokens().j(),
                    top = getTypographyTokens().g()
                ),
                text = stringResource(it),
                color = getBrandColors().r(),
                style = getElevationTokens().j()
            )
        }

        // The link is drawn only when both the label and the URL are present. A label "Terms" is
        // shown as "Terms >".
        if (linkLabel != null && linkUrl != null) {
            Text(
                text = "$linkLabel >",
                color = getBrandColors().y(),
                style = getElevationTokens().c(),
                modifier = Modifier
                    .padding(start = getTypographyTokens().i(), end = getTypographyTokens().j(), top = getTypographyTokens().g())
                    .clickable {
                        // The callback receives the URL rather than the visible label text.
                        onLinkClicked(linkUrl)
                    }
            )
        }
    }
}
