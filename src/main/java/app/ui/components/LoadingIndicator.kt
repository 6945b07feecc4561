package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * An indeterminate spinner centred in the space [modifier] gives it (no larger than that space),
 * in [color].
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color)
    }
}
