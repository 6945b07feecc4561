/*
 * Describes a GraphQL query with no variables that reads a titled list of recipe themes. For each
 * theme, it reads an optional header recipe and an optional highlighted recipe with their images,
 * plus the search parameters for the theme. ThemePagesAdapter parses the response into Data and
 * its nested types. The query holds no state, so all instances compare equal and share one hash.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.ThemePagesAdapter
import app.model4.RecipeSearchSortOption
import app.model4.RenditionKey

class ThemePagesQuery : Query<ThemePagesQuery.Data> {
    data class Data(
        val themePages: ThemePages?
    ) : Query.Data

    data class ThemePages(
        val title: String,
        val themes: List<Theme>
    )

    data class Theme(
        val title: String,
        val headerRecipe: HeaderRecipe?,
        val highlightedRecipe: HighlightedRecipe?,
        val themeSearchParams: ThemeSearchParams
    )

    data class HeaderRecipe(
        val id: Int,
        val title: String,
        val images: List<Image>
    )

    /**
     * HighlightedRecipe has the same fields as HeaderRecipe, but it lists Image1 because each
     * selection in the document gets its own image type.
     */
    data class HighlightedRecipe(
        val id: Int,
        val title: String,
        val images: List<Image1>
    )

    data class ThemeSearchParams(
        val searchText: String?,
        val sortBy: RecipeSearchSortOption,
        val filters: List<Filter>?,
        val priorityRecipeIds: List<Int>?
    )

    data class Filter(
        val group: String,
        val values: List<String>
    )

    data class Image(
        val rendition: RenditionKey,
        val width: Int?,
        val height: Int?,
        val url: String?
    )

    data class Image1(
        val rendition: RenditionKey,
        val width: Int?,
        val height: Int?,
        val url: String?
    )

    override fun id(): String = "26a934fe3e45cb90f14ebaca952f3d11f0d24ca970bfc2b4d462483712995198"

    override fun name(): String = "ThemePages"

    /**
     * The alias themePages on recipeHighlightedThemes makes the response key match the themePages
     * field of Data.
     */
    override fun document(): String = "query ThemePages { themePages: recipeHighlightedThemes { title themes { title headerRecipe { id title images { rendition width height url } } highlightedRecipe { id title images { rendition width height url } } themeSearchParams { searchText sortBy filters { group values } priorityRecipeIds } } } }"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> =
        ThemePagesAdapter.obj(false)

    /**
     * The query declares no variables, so nothing is written and the variables object stays empty.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // Two objects are equal only when they have exactly the same runtime class, and because
        // the class carries no fields, any two instances are equal.
        return (other.javaClass == this.javaClass)
    }

    override fun hashCode(): Int {
        // The hash comes from the class object, so every instance gets the same value, which
        // matches equals.
        return ThemePagesQuery::class.hashCode()
    }

    // written from the adapter that fills it
    data class RecipeImage(
        val rendition: RenditionKey,
        val width: Int?,
        val height: Int?,
        val url: String?
    )
}
