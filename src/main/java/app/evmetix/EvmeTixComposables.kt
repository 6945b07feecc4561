/*
 * Holds one composable lambda that shows BonusScreen with no arguments.
 */
package app.evmetix

import androidx.compose.runtime.Composable
import app.ui.bonus.BonusScreen

object EvmeTixComposables {
    val contentLambda: @Composable () -> Unit = { BonusScreen() }
}
