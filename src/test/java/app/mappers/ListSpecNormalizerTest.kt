/*
 * Normalizes one RecipeBuilderModel under three values of the public flag and checks the trimmed
 * text, the clamped numbers and the author origin.
 */
package app.mappers

import app.model.RecipeAuthorType
import app.model.RecipeBuilderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ListSpecNormalizerTest {
    @Test
    fun aRecipeIsTrimmedClampedAndGetsTheAuthorOfItsKind() {
        val recipe = RecipeBuilderModel(
            title = "  Stamppot ",
            ingredients = listOf(" 1 kg aardappelen ", "  ", "boerenkool"),
            preparation = listOf("", " Kook de aardappelen. "),
            cookTime = 2000,
            servings = 0,
        )

        val created = ListSpecNormalizer.normalize(recipe, publicRecipe = false)
        assertEquals("Stamppot", created.title)
        // Entries are trimmed, and those that are empty or only whitespace are dropped.
        assertEquals(listOf("1 kg aardappelen", "boerenkool"), created.ingredients)
        assertEquals(listOf("Kook de aardappelen."), created.preparation)
        // A cook time of 2000 is capped at 24 * 60, and servings of 0 are raised to 1.
        assertEquals(24 * 60, created.cookTime)
        assertEquals(1, created.servings)
        assertEquals(RecipeAuthorType.MEMBER_CREATED, created.author.origin?.type)

        // true gives the scraped author type, while false gives the created one.
        assertEquals(RecipeAuthorType.MEMBER_SCRAPED, ListSpecNormalizer.normalize(recipe, publicRecipe = true).author.origin?.type)
        // without the public flag the author stays as it was
        assertSame(recipe.author, ListSpecNormalizer.normalize(recipe, publicRecipe = null).author)
    }
}
