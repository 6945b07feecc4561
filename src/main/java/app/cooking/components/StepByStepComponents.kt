package app.cooking.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The cooking progress over the steps (0..1), full width; the modifier is optional. */
@Composable
fun CookingProgressIndicator(modifier: Modifier?, progress: Float) {
    LinearProgressIndicator(progress = { progress }, modifier = (modifier ?: Modifier).fillMaxWidth())
}
