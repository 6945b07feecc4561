/*
 * Wraps a click callback so that invoking the object adds a clickable handler to a given base
 * modifier.
 */
package app.compose.renderers

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ConditionalClickModifier(
    val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(baseModifier: Modifier): Modifier =
        baseModifier.clickable(onClick = { onClick() })

}
