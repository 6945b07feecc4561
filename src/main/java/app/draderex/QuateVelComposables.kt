/*
 * Holds a composable lambda that shows the offer list screen with a null modifier.
 */
package app.draderex

import androidx.compose.runtime.Composable
import bonusboxui.QuateVelListScreen

object QuateVelComposables {
    val contentLambda: @Composable () -> Unit = { QuateVelListScreen(modifier = null) }
}
