/*
 * Parses hand-written JSON answers through two generated query classes and checks the Kotlin
 * objects they produce. Each test builds one response string, parses it, and takes its data with
 * dataAssertNoErrors, which throws if the answer carried errors. It then asserts on a few fields.
 */
package app.graphql3

import app.model4.RenditionKey
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Operations of the fifth pass, each read from an answer of the shape its document selects. */
class GraphQlOperationsPass5Test {

    @Test
    fun recipeSuggestionsKeepNullImagesAndNullSuggestions() {
        // The second image and the second suggestion are JSON null, so both lists hold nullable
        // elements. The first image's null width checks that width is nullable too.
        val json = """{"data":{"recipeSuggestionsForProductId":[{"id":4,"title":"Soup","time":{"cook":20},"author":null,
            "images":[{"width":null,"height":118,"url":"https://img.example/4.jpg"},null]},null]}}"""

        val suggestions = RecipeSuggestionsForProductIdQuery(12, 2).parseJsonResponse(json).dataAssertNoErrors.recipeSuggestionsForProductId
        // The suggestion elements are nullable, so first() needs !! before its fields can be read;
        // the same holds for the first image below.
        val soup = suggestions.first()!!
        assertEquals(20, soup.time.cook)
        assertEquals("https://img.example/4.jpg", soup.images.first()!!.url)
        assertNull(soup.images[1])
        assertNull(suggestions[1])
    }

    @Test
    fun recentlyShoppedRecipesReadTheirImagesInDocumentOrder() {
        // The rendition string must map to the RenditionKey enum. The null author checks that a
        // recipe's author is nullable.
        val json = """{"data":{"recipes":[{"lastShoppedAt":"2026-12-01T10:00:00Z","recipe":{"id":9,"title":"Stew","time":{"cook":90},
            "images":[{"rendition":"D210X118","height":118,"width":210,"url":"https://img.example/9.jpg"}],"author":null}}]}}"""

        // single() throws unless recipes holds exactly one entry. That entry is nullable, so it
        // needs !! before its recipe can be reached.
        val recipe = RecentlyShoppedRecipesQuery().parseJsonResponse(json).dataAssertNoErrors.recipes.single()!!.recipe
        val image = recipe.images.single()
        assertEquals(RenditionKey.D210X118, image.rendition)
        assertEquals(210, image.width)
        assertEquals("Stew", recipe.title)
        assertNull(recipe.author)
    }
}
