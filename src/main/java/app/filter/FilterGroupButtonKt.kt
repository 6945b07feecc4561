/*
 * Draws one filter group as a full-width, 68 dp tall, flat rectangular button showing the group's
 * title, and hands the whole group back to the caller when tapped.
 */
package app.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import filter.DefaultFilterGroupViewData
import app.ui.theme3.LocalColors

@Composable
fun FilterGroupButton(
    filterGroupViewData: DefaultFilterGroupViewData,
    onClick: (DefaultFilterGroupViewData) -> Unit
) {
    // Container and content colours are read from LocalColors, so they follow whichever theme is
    // provided above this call rather than the Material defaults.
    val colors: ButtonColors =
        ButtonDefaults.buttonColors(
            containerColor = LocalColors.current.surface,
            contentColor = LocalColors.current.onSurface
        )

    // Null elevation removes the shadow, and the click wraps the callback so the caller receives
    // the group's view data, not just a bare tap.
    Button(
        onClick = { onClick(filterGroupViewData) },
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp),
        shape = RectangleShape,
        colors = colors,
        elevation = null,
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = filterGroupViewData.title
            )
        }
    }
}
