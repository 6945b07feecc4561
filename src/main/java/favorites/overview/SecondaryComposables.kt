/*
 * Exposes a composable value that renders a create-list step with equal horizontal padding and
 * full width, through a private wrapper.
 */
package favorites.overview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.createlist.CreateFavoriteListStepViewData
import app.ui.theme3.ThemeLocals

internal object SecondaryComposables {
    val secondaryComposable: @Composable (CreateFavoriteListStepViewData) -> Unit = { ProgressStepComposable(stepViewData = it) }
}

@Composable
private fun ProgressStepComposable(stepViewData: CreateFavoriteListStepViewData) {
    val spacings = ThemeLocals.spacings.current
    CreateListStepView(
        stepViewData = stepViewData,
        modifier = Modifier
            .padding(start = spacings.spacing(), end = spacings.spacing())
            .fillMaxWidth(fraction = 1f),
    )
}
