package favorites.overview

import androidx.compose.runtime.Composable
import app.createlist.CreateListStepViewData

internal object OverviewComposables {
    /**
     * Held in a val so the same lambda instance is reused instead of a new one per composition.
     */
    val stepViewComposable: @Composable (CreateListStepViewData) -> Unit = { StepViewDataComposable(stepViewData = it) }
}

@Composable
private fun StepViewDataComposable(stepViewData: CreateListStepViewData) {
    CreateListStepView(stepViewData = stepViewData)
}
