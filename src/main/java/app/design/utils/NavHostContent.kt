/*
 * Acts as the builder that RouteNavHost passes to NavHost. It first registers a route under the
 * generated graph id, which NavHost uses as its start route. It then runs the caller's builder,
 * which adds the real destinations.
 */
package app.design.utils

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class NavHostContent(
    private val graphId: String,
    private val graphBuilder: NavGraphBuilder.() -> Unit,
    private val startDestination: String,
    private val navController: NavHostController) : Function1<NavGraphBuilder, Unit> {

    override operator fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Placeholder destination that forwards to the real start destination and removes itself
        navGraphBuilder.composable(graphId) {
            // Keyed on startDestination, so the redirect runs when this entry enters composition
            // and is not repeated on recomposition.
            LaunchedEffect(startDestination) {
                navController.navigate(startDestination) {
                    popUpTo(graphId) { inclusive = true }
                }
            }
        }
        graphBuilder(navGraphBuilder)
    }
}
