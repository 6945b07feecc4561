/*
 * Fills the full width at the given height with a loading indicator, serving as the placeholder
 * item while the recipe loads.
 */
package app.cooking.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.components.LoadingIndicator

@Composable
fun LazyItemScope.SpacerItemContent(height: Dp) {
    LoadingIndicator(modifier = Modifier.fillMaxWidth().height(height))
}
