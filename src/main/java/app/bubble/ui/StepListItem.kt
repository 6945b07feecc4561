/*
 * Holds the inputs of a rating section and draws it as lazy-item content. Content runs in a
 * LazyItemScope, maps expanded to visible and passes onStepClick on as onRatingClicked.
 */
package app.bubble.ui

/**
 * Lazy list item content that renders the rating section.
 */
internal class StepListItem(
    val modifier: androidx.compose.ui.Modifier,
    val viewData: app.recipe.viewdata.RatingViewData2,
    val expanded: Boolean,
    val onStepClick: (Int) -> Unit
) {
    @androidx.compose.runtime.Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.Content() {
        RatingSection(
            modifier = modifier,
            viewData = viewData,
            visible = expanded,
            onRatingClicked = onStepClick
        )
    }
}
