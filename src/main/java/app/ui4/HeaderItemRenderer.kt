package app.ui4

import unnamed.LoginRegisterContent
import app.recipes.storage.BubblesFunction
import app.recipes.storage.RecipesFunction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import profile.presentation.Destination

@Composable
internal fun HeaderItemRenderer(onDestinationClicked: (Destination) -> Unit) {
    val onClick = onDestinationClicked
    // 3 and 4 are passed through as given; remembering on onClick keeps the same function objects
    // until the callback changes.
    val bubbles = remember(onClick) { BubblesFunction(onClick, 3) }
    val recipes = remember(onClick) { RecipesFunction(onClick, 4) }
    LoginRegisterContent(bubbles as () -> Unit, recipes as () -> Unit)
}
