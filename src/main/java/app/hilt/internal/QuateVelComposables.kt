package app.hilt.internal

import androidx.compose.runtime.Composable

/**
 * Lambda wrapper, so QuateVelScreen gets its default hiltViewModel at call time.
 */
val QuateVelComposables: @Composable () -> Unit = { QuateVelScreen() }
