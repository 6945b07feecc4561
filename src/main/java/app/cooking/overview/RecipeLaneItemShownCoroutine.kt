/*
 * Counts one experiment visit through the view model's tracker each time it runs.
 */
package app.cooking.overview

internal class RecipeLaneItemShownCoroutine(private val viewModel: CookingOverviewViewModel) {
    suspend fun run() {
        viewModel.isCookingLabelForRecipesCountDelegate.trackVisit()
    }
}
