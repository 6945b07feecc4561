/*
 * Reads the Shapes from LocalShapes at the caller's place in composition, so it works only inside
 * composables.
 */
package tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme3.LocalShapes
import app.ui.theme3.Shapes

/** The current theme's corner shapes. */
val shapes: Shapes
    @Composable @ReadOnlyComposable get() = LocalShapes.current
