/*
 * Handles a tap on a recipe category by first logging a category screen view with the category's
 * name, then asking the view model to open that category's overview by its id.
 */
package app.cookbook.overview

import app.analytics.events4.CategoryScreenView
import cookbook.view2.CookbookEvent
import cookbook.view2.CookbookItem

class CategoryClickHandler(
    private val viewModel: CookbookOverviewViewModel,
) : (CookbookItem.RecipeCategoryViewData) -> Unit {
    override fun invoke(category: CookbookItem.RecipeCategoryViewData) {
        viewModel.eventTracker.track(CategoryScreenView(category.name))
        viewModel.navigateTo(CookbookEvent.CookbookCategoryOverview(category.id))
    }
}
