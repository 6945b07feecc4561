/*
 * Turns RecipeModelViewData into a lane card with toRecipeCard. The tests check the title, the
 * cooking time subtitle, the source fallback and the budget and bonus tag labels. A helper builds
 * the view data with id 7 and 25 minutes, and each test flips only the flags it needs.
 */
package app.recipe2

import app.label.text.RawString
import app.label.text.ResourceString
import app.model.RecipeAuthorModel
import com.eldevex.albertheijn.R
import image.source.ImageSource
import lane.item.LaneLabel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The lane card a recipe turns into: title, subtitle and the budget/bonus labels. */
class RecipeModelViewDataTest {

    /**
     * Every flag defaults to false, so a bare call gives a card with no source and no labels.
     */
    private fun recipe(
        title: String = "Pasta pesto",
        shouldShowRecipeSource: Boolean = false,
        isBudgetRecipe: Boolean = false,
        showBudgetRecipeLabel: Boolean = false,
        isBonusRecipe: Boolean = false,
        showBonusRecipe: Boolean = false,
    ) = RecipeModelViewData(
        id = 7L,
        title = title,
        cookingTimeInMinutes = 25,
        images = ImageSource.Urls(emptyList(), false),
        isFavorite = true,
        author = RecipeAuthorModel(null, null),
        shouldShowRecipeSource = shouldShowRecipeSource,
        shouldShowFavoriteIcon = true,
        lastShoppedAt = null,
        nutritionTags = emptyList(),
        isBudgetRecipe = isBudgetRecipe,
        showBudgetRecipeLabel = showBudgetRecipeLabel,
        isBonusRecipe = isBonusRecipe,
        showBonusRecipe = showBonusRecipe,
    )

    @Test
    fun cardShowsTitleAndCookingTime() {
        val card = recipe().toRecipeCard()

        assertEquals(LaneLabel.Filled(RawString("Pasta pesto")), card.title)
        // The subtitle is the cooking time resource, with the 25 minutes as its only argument.
        assertEquals(
            LaneLabel.Filled(ResourceString(R.string.laneitem_recipe_cooking_time, arrayListOf(25))),
            card.subtitle
        )
        assertEquals(true, card.isFavorite)
        assertEquals(emptyList<LaneLabel.Label>(), card.tagLabels)
    }

    @Test
    fun emptyTitleAndSourceWithoutHostFallBack() {
        // An empty title gives LaneLabel.Empty. Showing the source for an author built from two
        // nulls gives the fallback resource with no arguments.
        val card = recipe(title = "", shouldShowRecipeSource = true).toRecipeCard()

        assertEquals(LaneLabel.Empty, card.title)
        assertEquals(LaneLabel.Filled(ResourceString(R.string.fallback, null)), card.subtitle)
    }

    @Test
    fun labelNeedsBothFlagsAndBudgetComesFirst() {
        val both = recipe(
            isBudgetRecipe = true, showBudgetRecipeLabel = true,
            isBonusRecipe = true, showBonusRecipe = true
        ).toRecipeCard()
        // Each label needs both its is-flag and its show-flag; only the is-flags are set here, so
        // no labels appear.
        val hidden = recipe(isBudgetRecipe = true, isBonusRecipe = true).toRecipeCard()

        // When both labels show, budget comes before bonus.
        assertEquals(listOf(R.drawable.ic_budget_emoji, R.drawable.ic_bonus), both.tagLabels.map { it.iconRes })
        assertEquals(emptyList<LaneLabel.Label>(), hidden.tagLabels)
    }
}
