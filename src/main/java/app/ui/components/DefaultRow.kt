/*
 * Shows a 16dp loading spinner with a 2dp stroke inside a 100dp-tall box that is centered across
 * the available width.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DefaultRow(modifier: Modifier = Modifier) {
    // fillMaxWidth followed by wrapContentWidth centers the box horizontally within the full
    // width. The height stays at 100dp, and contentAlignment centers the spinner vertically.
    Box(
        modifier = modifier
            .height(100.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
    }
}
