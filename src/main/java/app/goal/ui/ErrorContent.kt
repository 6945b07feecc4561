/*
 * Builds a full-screen error state for slot loading: a top bar with only a back action, then a
 * centered column with an empty-slots icon, a fixed error label, a caller-chosen message and a
 * retry button. ErrorScreen is the public entry and forwards the retry callback and loading flag
 * to the private NoSlotsContent, which switches the button between a loading state and an idle
 * retry label.
 */
package app.goal.ui

import com.eldevex.albertheijn.R

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import image.source.ImageSource.Resource
import app.label.text.ResourceString
import app.ui.components.CampaignInfo
import app.ui.components.NavigationTopBar
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.ThemeLocals.colors as ColorsLocal
import app.ui.theme3.ThemeLocals.typography as TypographyLocal
import app.ui.components.NavigationBack
import app.ui.components.RetryButton

/**
 * The headline text comes from the caller's string resource id, while the label above it is fixed.
 */
@Composable
private fun NoSlotsContent(
    @StringRes messageResId: Int,
    onClick: () -> Unit,
    loading: Boolean
) {
    // The column fills 65% of the available height, so its content is centered within that upper
    // area and not within the whole screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.65f)
            .padding(horizontal = SpacingLocal.current.contentSpacing()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = Resource(R.drawable.ic_time_slots_empty),
            modifier = Modifier.size(84.dp)
        )

        Spacer(modifier = Modifier.height(SpacingLocal.current.contentSpacing()))

        // This label is always shown above the caller's message and uses the theme's label text
        // colour.
        Text(
            text = stringResource(id = R.string.slots_error),
            color = ColorsLocal.current.labelText(),
            textAlign = TextAlign.Center,
            style = TypographyLocal.current.labelSmall()
        )

        Spacer(modifier = Modifier.height(SpacingLocal.current.textSpacing()))

        Text(
            text = stringResource(id = messageResId),
            textAlign = TextAlign.Center,
            style = TypographyLocal.current.headlineLarge()
        )

        Spacer(modifier = Modifier.height(SpacingLocal.current.contentSpacing()))

        // The button spans 45% of the column width, and onClick is passed as both onClick and
        // onRetryClicked, so either path runs the same retry callback.
        RetryButton(
            modifier = Modifier
                .fillMaxWidth(0.45f),
            onClick = onClick,
            onRetryClicked = onClick,
            viewData = if (loading) {
                // loading = true shows the loading state in place of the retry text, and loading =
                // false shows the idle retry label.
                CampaignInfo.Loading()
            } else {
                CampaignInfo.Idle(ResourceString(R.string.slots_retry))
            }
        )
    }
}

/**
 * onCloseClicked goes to the back icon and onRetryButtonClicked to the retry button, while the bar
 * title is left empty.
 */
@Composable
fun ErrorScreen(
    @StringRes messageResId: Int,
    loading: Boolean,
    onCloseClicked: () -> Unit,
    onRetryButtonClicked: () -> Unit
) {
    Column {
        // Only the back navigation is visible.
        NavigationTopBar(
            navigationIcon = {
                NavigationBack(onClosePressed = onCloseClicked)
            },
            title = {},
        )

        NoSlotsContent(
            messageResId = messageResId,
            onClick = onRetryButtonClicked,
            loading = loading
        )
    }
}
