/*
 * Describes a destination whose arguments travel as one Parcelable object. buildRoute turns that
 * object into JSON with the shared Gson in uuidLazy and URL-encodes it into the route. addToGraph
 * registers the matching pattern with one string argument. argsFromState reverses the steps from
 * the SavedStateHandle, and Gson rebuilds the object as kClass.
 */
package app.design.utils

import android.net.Uri
import android.os.Parcelable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.helpers.getRequired
import kotlin.reflect.KClass

abstract class RouteDestination <T : Parcelable> (
    private val kClass: KClass <T>,
    private val routeName: String
) {

    /**
     * The name routeArgs must match both the navArgument name and the key read in argsFromState.
     */
    private val routePattern = "${routeName}/{routeArgs}"

    fun buildRoute(args: T): String {
        // Uri.encode escapes slashes and braces in the JSON, so the route matcher sees a single
        // path segment.
        return "$routeName/${Uri.encode(uuidLazy.value.toJson(args))}"
    }

    fun addToGraph(
        navGraphBuilder: NavGraphBuilder,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) {
        navGraphBuilder.composable(
            route = routePattern,
            arguments = listOf(navArgument("routeArgs") { type = NavType.StringType }),
            content = content
        )
    }

    fun argsFromState(savedStateHandle: SavedStateHandle): T {
        val json = Uri.decode(savedStateHandle.getRequired<String>(key = "routeArgs"))
        return uuidLazy.value.fromJson(json, kClass.java)
    }
}
