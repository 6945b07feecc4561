package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.SearchRecipeQuery
import app.image.ImageModel
import app.mappers.toRecipeAuthorType
import app.model.BrandModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.model.RecipeTag
import app.search2.FilterGroup
import dialog.doublebutton.mapSafely

/**
 * Maps one page of recipe search results into a RecipeSearchModel; sectionId and sectionSize are
 * copied through unchanged so callers can place the page in their section.
 */
internal class ListSummaryMapper(
    private val sectionId: Int,
    private val sectionSize: Int
) : (
    SearchRecipeQuery.Data,
    List<Error>
) -> RecipeSearchModel {
    override fun invoke(
        data: SearchRecipeQuery.Data,
        errors: List<Error>
    ): RecipeSearchModel {
        // Both the recipe count and hasNextPage come from the same page object, so the total
        // reflects the whole search rather than the size of this page.
        val page = data.recipeSearchV2.page
        val total = page.total

        val recipes = data.recipeSearchV2.recipe.map { recipe ->
            val id = recipe.id
            val cookingTime = recipe.time.cookingTime
            // mapSafely is used so an image that fails to map does not fail the whole recipe.
            val images = recipe.images.mapSafely { image -> image.toImageModel() }

            val author = recipe.author?.let { author ->
                // Missing or unmapped feed sources fall back to the default author type
                val origin = author.origin?.let { origin ->
                    OriginModel(
                        origin.feedSource?.toRecipeAuthorType() ?: RecipeAuthorType.OBLAVIK,
                        origin.name,
                        origin.url
                    )
                } ?: OriginModel(RecipeAuthorType.OBLAVIK)
                // A brand logo without width or height still maps, with 0 standing in for each
                // missing dimension.
                val brand = author.brand?.let { brand ->
                    BrandModel(
                        brand.name,
                        brand.logo?.let { logo ->
                            ImageModel(
                                url = logo.url,
                                width = logo.width ?: 0,
                                height = logo.height ?: 0
                            )
                        },
                        brand.link?.url
                    )
                }
                RecipeAuthorModel(origin, brand)
            } ?: RecipeAuthorModel.empty()

            // Nutrition is always empty here; the search query supplies no nutrition images.
            val nutrition = emptyList<ImageModel>()
            // Each tag entry's key becomes the text and its value becomes the type.
            val tags = recipe.tags.map { tag -> RecipeTag(text = tag.key, type = tag.value) }

            RecipeModel(
                id = id,
                name = recipe.title,
                cookingTime = cookingTime,
                images = images,
                author = author,
                nutrition = nutrition,
                tags = tags
            )
        }

        // A missing filter group list yields no filters instead of failing; every group is marked
        // as a list view.
        val filters = data.recipeSearchV2.filtersGroups?.map { filter ->
            FilterGroup.DefaultFilterGroup(
                isListView = true,
                name = filter.name,
                items = filter.filters.mapSafely { it.toFilterItem() },
                label = filter.label
            )
        } ?: emptyList()

        return RecipeSearchModel(
            totalRecipes = total,
            page = sectionId,
            pageSize = sectionSize,
            hasNextPage = page.hasNextPage,
            recipes = recipes,
            filters = filters
        )
    }
}
