/*
 * Shows the screen title taken from the current state, resolved against the app resources, centred
 * and cut to two lines.
 */
package app.productscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources
import app.fenvotia.presentation.TitledState as ProductSubTaxonomyOverviewScreenState
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Отображает заголовок с помощью текстового компонента.
 * Принимает состояние заголовка и отображает его с использованием заданных стилей и отступов.
 */
@Composable
internal fun TitleContent(stateValue: State<ProductSubTaxonomyOverviewScreenState>) {
    // The title is read from the common state type, so the bar shows a title in the loading and
    // error states too; reading the State here makes a new state recompose the text.
    Text(
        text = stateValue.value.title.resolve(resources()),
        modifier = Modifier.padding(horizontal = LocalSpacings.current.medium),
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = LocalTypography.current.titleLarge,
    )
}
