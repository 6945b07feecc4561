/*
 * Emits a full-width blank gap a third of the given spacing tall, for use as a lazy list item.
 */
package Do

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SpacerItem(val spacing: Dp) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Scales by 0.33, so 24.dp of spacing yields a 7.92.dp gap.
        val spacerHeight = spacing * 0.33f

        Spacer(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(spacerHeight)
        )
    }
}
