package app.compose.lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the advertisement content slot as a shared composable lambda instance.
 */
object BubblesLaneComposables {
    /** Overview content slot — wraps `ProductTileContent`. */
    val overviewContent: ComposableLambda = composableLambdaInstance(146444243, false, ProductTileContent)
}
