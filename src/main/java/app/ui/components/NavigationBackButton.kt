/*
 * Renders an icon button that runs the given callback and shows BackIconContent, labelled through
 * semantics. Its tint is the theme's primary icon color when z is true and the secondary color
 * otherwise. Both public wrappers pass true.
 */
@file:JvmName("NavigationBackButton")

package app.ui.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import app.ui.theme3.Colors as AppColors
import app.ui.components.TestTagSetter as NavigationCallback
import app.ui.theme3.ThemeLocals

@Composable
fun renderBackButton(
    onBackPressed: () -> Unit,
    z: Boolean,
    modifier: Modifier = Modifier,
) {
    val l: Color = if (z) {
        (ThemeLocals.colors.current as AppColors).iconPrimary()
    } else {
        (ThemeLocals.colors.current as AppColors).iconSecondary()
    }
    // NavigationCallback is TestTagSetter under an alias. Kind 2 falls into its else branch, which
    // sets the content description to NavigationBack, just as kind 0 would.
    IconButton(
        onClick = onBackPressed,
        modifier = modifier.semantics(mergeDescendants = false, properties = NavigationCallback("NavigationBack", 2)),
    ) {
        BackIconContent(l)
    }
}

@Composable
fun BackButton(onBackPressed: () -> Unit) {
    renderBackButton(onBackPressed, true)
}

@Composable
fun NavigationBackButton(onBackPressed: () -> Unit, modifier: Modifier = Modifier) {
    // The top bars' back button: the primary icon color, as BackButton.
    renderBackButton(onBackPressed, true, modifier)
}
