/*
 * Parses a two-recipe XML body with RecipeDetailXmlParser and looks up each recipe by its id
 * attribute, to check that ingredients stay with the recipe that lists them.
 */
package com.eldevex.albertheijn.xml.parsing.recipe

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recipe details become the recipes the detail screen shows, each with its own ingredients. */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailXmlParserTest {

    @Test
    fun eachRecipeKeepsItsOwnIngredients() {
        val body = """<recipes>
            <recipe id="r1"><ingredients><ingredient><product id="p1" search-term="ui"/><description>Onion</description></ingredient></ingredients></recipe>
            <recipe id="r2"><ingredients><ingredient><product id="p2" search-term="kaas"/><description>Cheese</description></ingredient></ingredients></recipe>
            </recipes>"""

        val result = RecipeDetailXmlParser().parseData(body.toByteArray())

        // Each list must hold exactly one description, so if an ingredient from r1 ends up in r2,
        // or the reverse, one of these checks fails.
        assertEquals(listOf("Onion"), result.getRecipeWithId("r1").ingredients.map { it.description })
        assertEquals(listOf("Cheese"), result.getRecipeWithId("r2").ingredients.map { it.description })
    }
}
