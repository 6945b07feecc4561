/*
 * Checks two variants of ListDetailMapper, picked by the constructor argument. Variant 0 turns a
 * RecipeStepByStepQuery answer into a RecipeStepByStepModel, and variant 1 reads the flag from a
 * SubscriptionSummaryQuery answer. Each test builds the query's Data by hand and calls invoke with
 * an empty list as the second argument. The expectations pin down how nulls are filled: a null
 * title or step text becomes an empty string, and null appliance or video lists become empty
 * lists. A missing preparation section raises MappingException.
 */
package app.mapping

import app.graphql3.RecipeStepByStepQuery
import app.graphql3.SubscriptionSummaryQuery
import app.model.RecipePreparationStepModel
import app.model.RecipeStepByStepModel
import nl.ah.appie.util.model.MappingException
import org.junit.Assert.assertEquals
import org.junit.Test

/** A recipe's step-by-step preparation and a member's subscription summary, as the app reads them. */
class ListDetailMapperTest {

    @Test
    fun aPreparationSectionBecomesTheStepByStepModel() {
        // Nulls go into title, text, kitchenAppliances and videos, so the expected model below
        // shows the empty defaults the mapper fills in.
        val section = RecipeStepByStepQuery.RecipePreparationSection(
            recipeTitle = null, cookingTime = 20, servingSize = 4, recipeImages = emptyList(),
            preparationSteps = listOf(
                RecipeStepByStepQuery.PreparationStep(
                    text = null, images = emptyList(), ingredients = emptyList(), kitchenAppliances = null,
                    kitchenTimer = 300, tips = emptyList(), videos = null,
                ),
            ),
        )

        val model = ListDetailMapper(0).invoke(RecipeStepByStepQuery.Data(section), emptyList())

        // Numeric fields such as cookingTime 20, servingSize 4 and kitchenTimer 300 pass through
        // unchanged.
        assertEquals(
            RecipeStepByStepModel(
                title = "", cookingTime = 20, servingSize = 4, images = emptyList(),
                preparationSteps = listOf(
                    RecipePreparationStepModel(
                        description = "", images = emptyList(), ingredients = emptyList(),
                        kitchenAppliances = emptyList(), kitchenTimer = 300, tips = emptyList(), videos = emptyList(),
                    ),
                ),
            ),
            model,
        )
    }

    @Test(expected = MappingException::class)
    fun aRecipeWithoutPreparationFailsToMap() {
        // A null section leaves nothing to map, so the mapper must throw instead of returning a
        // default model.
        ListDetailMapper(0).invoke(RecipeStepByStepQuery.Data(null), emptyList())
    }

    @Test
    fun theSubscriptionSummaryTellsWhetherTheMemberHadTheSubscription() {
        val data = SubscriptionSummaryQuery.Data(SubscriptionSummaryQuery.SubscriptionSummary(hasHadSubscription = true))

        // Variant 1 returns the bare Boolean, not a model.
        assertEquals(true, ListDetailMapper(1).invoke(data, emptyList()))
    }
}
