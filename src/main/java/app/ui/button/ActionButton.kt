/*
 * Draws a primary-variant TypedButton with theme shape and color and a fixed shared content
 * lambda. Top and bottom padding come from LocalDimens, and start and end padding come from two
 * separate C7_2.a() calls.
 */
package app.ui.button

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.theme5.AppTheme.LocalAppSizes
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import com.google.android.gms.internal.pal.C7_2
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val startPadding = C7_2.a()
    val endPadding = C7_2.a()
    // The padding is appended to the caller's modifier, so any padding the caller already set lies
    // outside this padding. The content is the single lambda held in ButtonContentSingletons.
    TypedButton(
        variant = ButtonVariant.PRIMARY,
        modifier = modifier.padding(
            start = startPadding,
            top = LocalDimens.current.buttonTopPadding,
            end = endPadding,
            bottom = LocalDimens.current.buttonBottomPadding
        ),
        shape = LocalAppSizes.current.small,
        containerColor = LocalAppColors.current.primary,
        onClick = onClick,
        content = ButtonContentSingletons.buttonContent
    );
}
