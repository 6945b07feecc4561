/*
 * Builds one SearchRecipeQuery page by hand and checks that ListSummaryMapper, constructed with
 * page 2 and size 20, turns it into a RecipeSearchModel. The page holds two recipes: one with an
 * author, tags and an image without a url, and one bare recipe. It also holds a filter group with
 * one labelled and one unlabelled filter, so each mapping rule has a case to act on. Page and size
 * come back from the constructor, while the total and the next-page flag come from the query's
 * page.
 */
package app.mapping

import app.graphql3.SearchRecipeQuery as Q
import app.image.ImageModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeTag
import app.model4.RecipeOriginType
import app.model4.RenditionKey
import app.search2.FilterGroup
import app.search2.SearchFilter
import org.junit.Assert.assertEquals
import org.junit.Test

/** A recipe search page becomes a RecipeSearchModel: recipes as the query names their fields (images without a url dropped), filter groups with their labelled filters, the caller's page and size. */
class ListSummaryMapperTest {

    @Test
    fun searchPageIsMapped() {
        // The origin type SPONSORED on the query side is expected to come out as
        // RecipeAuthorType.SPONSORED.
        val author = Q.Author(Q.Brand(null, "Brand", Q.Supplier("Supplier")), Q.Origin("host.example", RecipeOriginType.SPONSORED, null))
        // Stew's second image has a null url and must be dropped. Salad has no author and no
        // images, which brings out the default author.
        val recipes = listOf(
            Q.Recipe(7, "Stew", Q.Time(40), listOf(Q.Image("https://img.example/s.png", 300, 200, RenditionKey.XS), Q.Image(null, 1, 1, RenditionKey.XS)),
                author, null, listOf(Q.Tag("diet", "vegan"))),
            Q.Recipe(8, "Salad", Q.Time(10), emptyList(), null, null, emptyList()),
        )
        // The second filter has a null label, so only the first one, labelled Main, should appear
        // in the mapped group.
        val groups = listOf(Q.FiltersGroup("course", "Course", listOf(Q.Filter("Main", "main", 3, "course", false), Q.Filter(null, "x", 1, "course", false))))

        // The mapper is called as a function, and 2 and 20 are the page and page size it reports
        // back.
        val model = ListSummaryMapper(2, 20)(Q.Data(Q.RecipeSearchV2(recipes, groups, Q.Page(45, true))), emptyList())

        // The total of 45 and hasNextPage true come from Q.Page(45, true), independent of page 2
        // and size 20.
        assertEquals(listOf(2, 20, 45, true), listOf(model.page, model.pageSize, model.totalRecipes, model.hasNextPage))
        val stew = model.recipes[0]
        // The id is compared as a Long, so the query's 7 must come out as 7L.
        assertEquals(listOf(7L, "Stew", 40), listOf(stew.id, stew.title, stew.cookTimeInMinutes))
        assertEquals(listOf(ImageModel("https://img.example/s.png", 300, 200)), stew.images)
        assertEquals(listOf(RecipeTag("diet", "vegan")), stew.tags)
        assertEquals(RecipeAuthorType.SPONSORED, stew.author.origin?.type)
        assertEquals("Supplier", stew.author.brand?.supplierName)
        // A recipe whose author is null gets RecipeAuthorFactory.getDefault instead of null.
        assertEquals(RecipeAuthorModel.RecipeAuthorFactory.getDefault, model.recipes[1].author)
        // Here main appears in both of the first two filter fields, the label Main and the count 3
        // are kept, and the unlabelled filter x is gone.
        assertEquals(
            listOf(FilterGroup.DefaultFilterGroup("course", "Course", listOf(SearchFilter("main", "main", "Main", 3)), true)),
            model.filters,
        )
    }
}
