@file:JvmName("BackButtonCall")

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Draws the default back button (the primary icon color, as [BackButton]) into [composer] for a
 * lambda class's body.
 */
fun renderBackButton(
    onBackPressed: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // The compiler makes a composable lambda outside a composition a ComposableLambda instance.
    @Suppress("UNCHECKED_CAST")
    val button = @Composable {
        BackButton(onBackPressed)
    } as ComposableLambda
    button.invoke(composer, changed)
}
