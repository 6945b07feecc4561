/*
 * Holds a shared composable lambda that only draws ErrorPlaceholder.
 */
package app.recipe.ui

import androidx.compose.runtime.Composable
import app.ui.placeholder.ErrorPlaceholder

internal val iconLambda: @Composable () -> Unit =
    { ErrorPlaceholder() }
