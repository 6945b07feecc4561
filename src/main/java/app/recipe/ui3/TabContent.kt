package app.recipe.ui3

import androidx.compose.runtime.Composable
import cookinghomeui.FirstTabTitle

/**
 * Content of the first tab.
 */
@Composable
fun TabContent(selected: Boolean) {
    FirstTabTitle(selected)
}
