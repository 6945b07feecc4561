/*
 * These tests check recipe search variables and answers, and the GartaTec request link query. For
 * each operation they build it with some Optional arguments and compare the variables JSON. Then
 * they parse an answer of the shape the query selects. Only arguments given as present appear in
 * the variables.
 */
package app.graphql3

import app.model4.RecipeOriginType
import app.model4.RecipeSearchSortOption
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Recipe search, purchase stamp balance and GartaTec request link operations of app/graphql3. */
class GraphQlOperationsPass2Test {

    private val scalars = CustomScalarAdapters.Empty

    @Test
    fun recipeSearchSendsOnlyTheVariablesGivenAndReadsResultsFiltersAndPage() {
        val query = SearchRecipeQuery(query = Optional.present("soup"), pageSize = Optional.present(10))
        // Only the two present arguments are written, in the order shown.
        assertEquals("""{"query":"soup","pageSize":10}""", query.variablesJson(scalars))
        // The answer carries a recipe with its author origin, one filter group and a page, which
        // covers each part the search selects.
        val json = """{"data":{"recipeSearchV2":{"recipe":[{"id":3,"title":"Soup","time":{"cook":15},
            "images":[{"url":"https://img.example/3.jpg","width":220,"height":162,"rendition":"D220X162"}],
            "author":{"brand":null,"origin":{"hostName":"example.org","type":"MEMBER_SCRAPED","url":null}},
            "nutriScore":null,"tags":[{"key":"diet","value":"vegan"}]}],
            "filtersGroups":[{"name":"time","label":"Time","filters":[{"label":null,"name":"15","count":4,"group":"time","selected":false}]}],
            "page":{"total":1,"hasNextPage":false}}}}"""
        val result = query.parseJsonResponse(json).dataAssertNoErrors.recipeSearchV2
        val recipe = result.recipe.single()
        assertEquals(15, recipe.time.cook)
        // The origin type reads as the MEMBER_SCRAPED constant, while a null brand stays null.
        assertEquals(RecipeOriginType.MEMBER_SCRAPED, recipe.author!!.origin!!.type)
        assertNull(recipe.author!!.brand)
        assertEquals(4, result.filtersGroups!!.single().filters.single().count)
        // hasNextPage is false for a single-page result.
        assertFalse(result.page.hasNextPage)
    }

    @Test
    fun recipeSearchSendsItsSortAsTheRawValue() {
        // Taking the first enum value means the test names no particular constant; the assertion
        // expects that value's rawValue as the string sent.
        val query = SearchRecipeQuery(sortBy = Optional.present(RecipeSearchSortOption.values().first()))
        assertEquals("""{"sortBy":"${RecipeSearchSortOption.values().first().rawValue}"}""", query.variablesJson(scalars))
    }

    @Test
    fun gartaTecRequestLinkQueryReadsTheLinkAndSendsTheProgram() {
        val query = CreateGartaTecRequestLinkQuery(7)
        val data = query.parseJsonResponse("""{"data":{"gartaTecRequestLink":{"links":{"href":"https://share.example/r/7"}}}}""").dataAssertNoErrors
        assertEquals("https://share.example/r/7", data.gartaTecRequestLink.links.href)
        // The program id is sent as a number under programId.
        assertEquals("""{"programId":7}""", query.variablesJson(scalars))
    }
}
