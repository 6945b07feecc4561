/*
 * Composable wrapper that stacks content in a full-width, horizontally centred column. On medium
 * or larger screens it adds medium side padding and a large top spacer. Smaller screens get no
 * side padding and a medium spacer.
 */
package app.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize

@Composable
fun layoutForScreenSize(
    screenSize: ScreenSize,
    content: @Composable () -> Unit
) {
    val spacings = ThemeLocals.spacings.current
    val horizontalPadding = if (screenSize.isMediumOrLarger()) spacings.medium else 0.dp
    val startSpace = if (screenSize.isMediumOrLarger()) spacings.large else spacings.medium

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(
            space = spacings.small,
            alignment = Alignment.Top
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The total top gap is startSpace plus the small gap, for example large plus small on a
        // medium screen.
        Spacer(modifier = Modifier.height(startSpace))
        content()
    }
}
