/*
 * Reads the recipe recommendation lane from a canned answer built by two helpers. recipe nests a
 * recipe whose id is ten times the entry's id. lane places one recommended recipe with the given
 * author and one bonus recipe with a null author. The tests vary only the author text, to show
 * both a full author with brand and origin and an author whose brand and origin are null.
 */
package app.graphql3

import app.model4.RecipeFlag
import app.model4.RecipeNutriScore
import app.model4.RecipeOriginType
import app.model4.RenditionKey
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The recipe recommendation lane (RecipeLaneRecommendationQuery): recipes with their author, and the bonus recipe. */
class RecipeLaneRecommendationQueryTest {

    /**
     * The author text is inserted as given. For entry id 2 the nested recipe's id is 20, which the
     * bonus test checks.
     */
    private fun recipe(id: Int, author: String) = """{"id":$id,"recipe":{"id":${id * 10},"title":"Soup $id","time":{"cook":25},
        "images":[{"url":"https://img/$id.jpg","width":220,"height":162,"rendition":"D220X162"}],
        "author":$author,"nutriScore":"B","flags":["KETO"],"tags":[{"key":"course","value":"main"}]}}"""

    /**
     * The bonus entry always gets a null author, whatever author the recommendation receives.
     */
    private fun lane(author: String) = """{"data":{"recipeRecommendationLane":{
        "preferences":[{"value":"veg","url":"app://veg","label":"Vegetarian","image":{"width":null,"height":null,"url":"https://img/veg.png"}}],
        "recipeRecommendations":[${recipe(1, author)}],
        "selectedNutritionAndAllergyPreferences":[{"label":"Keto","value":"KETO"}],
        "servingSize":4,
        "availableWeeks":[{"startDate":"2026-12-14","endDate":"2026-12-20"}],
        "bonusRecipes":[${recipe(2, "null")}]}}}"""

    @Test
    fun aRecommendedRecipeReadsItsBrandAndOriginAuthor() {
        // The logo's null width must fit a nullable field, and the origin type string SPONSORED
        // must map to the RecipeOriginType enum.
        val lane = RecipeLaneRecommendationQuery().parseJsonResponse(lane("""{
            "brand":{"logo":{"height":20,"url":"https://img/logo.png","width":null},"name":"Kitchen","supplier":{"name":"Farm"}},
            "origin":{"hostName":"example.org","type":"SPONSORED","url":"https://example.org/soup"}}""")).dataAssertNoErrors.recipeRecommendationLane
        val recipe = lane.recipeRecommendations.single().recipe
        val author = recipe.author!!
        assertEquals("Kitchen", author.brand!!.name)
        assertEquals("https://img/logo.png", author.brand!!.logo!!.url)
        assertEquals("Farm", author.brand!!.supplier!!.name)
        assertEquals(RecipeOriginType.SPONSORED, author.origin!!.type)
        // String values in the JSON map to enums: D220X162 to a RenditionKey, B to a
        // RecipeNutriScore, and KETO to a RecipeFlag.
        assertEquals(RenditionKey.D220X162, recipe.images.single().rendition)
        assertEquals(RecipeNutriScore.B, recipe.nutriScore)
        assertEquals(listOf(RecipeFlag.KETO), recipe.flags)
        assertEquals("Keto", lane.selectedNutritionAndAllergyPreferences.single().label)
        assertEquals(4, lane.servingSize)
    }

    @Test
    fun aBonusRecipeIsReadAsARecipeAndAnAuthorWithoutBrandStaysEmpty() {
        // Passing brand and origin as null leaves the author object itself non-null, which the
        // checks below rely on.
        val lane = RecipeLaneRecommendationQuery().parseJsonResponse(lane("""{"brand":null,"origin":null}""")).dataAssertNoErrors.recipeRecommendationLane
        val bonus = lane.bonusRecipes.single()
        // The id is 20 because the helper multiplies the entry id 2 by ten.
        assertEquals(20, bonus.recipe.id)
        assertNull(bonus.recipe.author)
        val author = lane.recipeRecommendations.single().recipe.author!!
        assertNull(author.brand)
        assertNull(author.origin)
    }
}
