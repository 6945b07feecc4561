/*
 * Builds a bordered header that shows either an amount under a label or a two-text fallback when
 * loading has failed. ShowHeader picks the horizontal padding from the screen size and then
 * chooses one of the two ColumnScope sections from the header's loading status. Both sections put
 * the same extraSmall spacer above and below their texts, so the header keeps the same vertical
 * rhythm either way. The sections are ColumnScope extensions because they center each Text with
 * align, which only a Column scope offers.
 */
package app.feed.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.design.utils.resources
import app.label.text.UiText
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import app.ui.theme3.ThemeLocals.borderWidths as LocalBorderWidths
import app.ui.components.SpacerComposables
import app.wallet.viewdata.HeaderViewData
import app.wallet.viewdata.LoadingStatus

@Composable
fun ColumnScope.ShowDetails(text: UiText) {
    SpacerComposables.heightSpacer(ThemeLocals.spacings.current.extraSmall())
    Text(
        text = stringResource(2131954852),
        modifier = Modifier.Companion.align(Alignment.CenterHorizontally),
        color = ThemeLocals.colors.current.textSecondary(),
        style = ThemeLocals.typography.current.bodyLarge(),
        textAlign = TextAlign.Companion.Center
    )
    // The amount keeps the headlineLarge style but overrides its font size to 40sp, so it is the
    // most prominent element in the header.
    Text(
        text = text.resolve(resources()),
        modifier = Modifier.Companion.align(Alignment.CenterHorizontally),
        color = ThemeLocals.colors.current.textPrimary(),
        style = ThemeLocals.typography.current.headlineLarge().copy(fontSize = 40.sp),
        textAlign = TextAlign.Companion.Center
    )
    SpacerComposables.heightSpacer(ThemeLocals.spacings.current.extraSmall())
}
@Composable
fun ColumnScope.ShowEmptyState() {
    SpacerComposables.heightSpacer(ThemeLocals.spacings.current.extraSmall())
    // Each Text fills the width and is inset by medium padding, so long messages wrap and stay
    // centered inside those margins rather than running edge to edge.
    Text(
        text = stringResource(2131954846),
        modifier = Modifier.Companion
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(horizontal = ThemeLocals.spacings.current.medium()),
        color = ThemeLocals.colors.current.accent(),
        style = ThemeLocals.typography.current.labelLarge(),
        textAlign = TextAlign.Companion.Center
    )
    Text(
        text = stringResource(2131954845),
        modifier = Modifier.Companion
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(horizontal = ThemeLocals.spacings.current.medium()),
        color = ThemeLocals.colors.current.textPrimary(),
        style = ThemeLocals.typography.current.bodyLarge(),
        textAlign = TextAlign.Companion.Center
    )
    SpacerComposables.heightSpacer(ThemeLocals.spacings.current.extraSmall())
}
@Composable
fun ShowHeader(modifier: Modifier,screenSize: ScreenSize, headerInfo: HeaderViewData) {
    // Large screens get wider horizontal padding
    val incomingPadding = if (screenSize.isLarge()){
        ThemeLocals.spacings.current.extraLarge()
    }else{
        ThemeLocals.spacings.current.large()
    }

    // Padding comes before fillMaxWidth and border, so the light grey border is drawn inside the
    // horizontal inset rather than at the screen edge.
    Column(
        modifier = modifier
            .padding(horizontal = incomingPadding)
            .fillMaxWidth()
            .border(LocalBorderWidths.current.thin, Color.LightGray),
        verticalArrangement = Arrangement.spacedBy(
            ThemeLocals.spacings.current.extraSmall(),
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only ERROR switches to the fallback texts. Every other loading status shows totalAmount
        // as it currently is.
        if (headerInfo.loadingStatus == LoadingStatus.ERROR) {
          ShowEmptyState()
        }else{
            ShowDetails(headerInfo.totalAmount)
        }
    }
}
