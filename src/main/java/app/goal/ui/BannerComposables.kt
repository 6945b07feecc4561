/*
 * Holds two composable content lambdas whose bodies emit no UI.
 */
package app.goal.ui

import androidx.compose.runtime.Composable

object BannerComposables {

    val contentLambdaA: @Composable () -> Unit = {
    }
    val contentLambdaB: @Composable () -> Unit = {
    }
}
