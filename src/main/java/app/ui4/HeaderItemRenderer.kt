/*
 * Shows the login/register header with two callbacks: one built by BubblesFunction from the click
 * handler and the number 3, and one that navigates to registration.
 */
package app.ui4

import unnamed.LoginRegisterContent
import app.recipes.storage.BubblesFunction
import profile.presentation.AuthScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import profile.presentation.Destination

@Composable
internal fun HeaderItemRenderer(onDestinationClicked: (Destination) -> Unit) {
    val onClick = onDestinationClicked
    val bubbles = remember(onClick) { BubblesFunction(onClick, 3) }
    // RecipesFunction's kind 4 (merged with screens still out), built in place: opens registration.
    val recipes = remember(onClick) { { onClick(Destination.AppDestination(AuthScreen.REGISTER)) } }
    // The cast throws unless the BubblesFunction instance is a () -> Unit.
    LoginRegisterContent(bubbles as () -> Unit, recipes)
}
