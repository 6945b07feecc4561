/*
 * Wraps NavHost so that its start route is a generated id rather than startDestination. The
 * NavHostContent builder then sends navigation on to startDestination. uuidLazy holds the single
 * Gson instance that RouteDestination uses for argument JSON.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import java.util.UUID

// Shared JSON converter used to encode and decode route arguments
val uuidLazy = lazy { com.google.gson.Gson() }

@Composable
fun RouteNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit
) {
    // Remembered, so the graph id stays the same across recompositions of this host.
    val graphId = remember { UUID.randomUUID().toString() }
    val graphContent = remember(startDestination, graphId, navController, builder) {
        NavHostContent(
            graphId,
            builder,
            startDestination,
            navController)
    }
    NavHost(navController, graphId, modifier, builder = graphContent)
}
