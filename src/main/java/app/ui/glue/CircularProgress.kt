package app.ui.glue

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The spinner sizes: a small button's, a regular one's. */
enum class SizeSwitch {
    Small,
    Regular,
}

/** An endless spinner of the given size, in the content color unless another is given. */
@Composable
fun CircularProgress(
    size: SizeSwitch = SizeSwitch.Regular,
    color: Color = LocalContentColor.current,
) {
    CircularProgressIndicator(
        modifier = Modifier.size(
            when (size) {
                SizeSwitch.Small -> 16.dp
                SizeSwitch.Regular -> 24.dp
            }
        ),
        color = color,
        strokeWidth = 2.dp,
    )
}
