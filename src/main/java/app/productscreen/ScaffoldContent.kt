package app.productscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.fenvotia.presentation.TitledState as ProductSubTaxonomyOverviewScreenState
import app.ui.components.NavigationTopBar

/**
 * Отображает навигационную верхнюю панель с содержимым заголовка и обработчиком нажатия на кнопку "Назад".
 */
@Composable
internal fun ScaffoldContent(onBackPressed: () -> Unit, stateValue: State<ProductSubTaxonomyOverviewScreenState>) {
    // Both slots read the same state, so the title follows state updates while the back button
    // stays bound to the given handler.
    NavigationTopBar(
        title = { TitleContent(stateValue = stateValue) },
        navigationIcon = { NavigationIconContent(onBackPressed = onBackPressed) },
    )
}
