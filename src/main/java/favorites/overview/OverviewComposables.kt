/*
 * Exposes a composable value that renders a create-list step with CreateListStepView's default
 * modifier, through a private wrapper.
 */
package favorites.overview

import androidx.compose.runtime.Composable
import app.createlist.CreateFavoriteListStepViewData

internal object OverviewComposables {
    val stepViewComposable: @Composable (CreateFavoriteListStepViewData) -> Unit = { StepViewDataComposable(stepViewData = it) }
}

@Composable
private fun StepViewDataComposable(stepViewData: CreateFavoriteListStepViewData) {
    CreateListStepView(stepViewData = stepViewData)
}
