/*
 * Draws a themed close icon inside a button that calls the given callback when tapped, carries a
 * test tag for UI tests, and uses its text as the icon's accessibility label.
 */
@file:JvmName("NavigationBackKt")

package app.ui.components

import com.eldevex.albertheijn.R

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
@JvmName("NavigationBack")
fun NavigationBack(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.miauw),
    size: Float = 24f,
    onClosePressed: () -> Unit,
    color: Color = ThemeLocals.colors.current.textPrimary(),
) {
    // Appends the test tag to the caller's modifier, so anything the caller set is kept and tests
    // can find the button by this tag.
    val actualModifier = modifier.semantics(mergeDescendants = false) { testTag = "NavigationBack" }
    IconButton(
        onClick = onClosePressed,
        modifier = actualModifier,
        interactionSource =
            remember { MutableInteractionSource() },
    ) {
        // size is read as dp, so the default 24f gives a 24dp icon; color tints the drawable and
        // defaults to the theme's primary text color.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = text,
            modifier = Modifier.size(size.dp),
            tint = color,
        )
    }
}
