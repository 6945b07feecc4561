/*
 * Maps recipe search query data into a RecipeSearchModel for one page of results. Each recipe
 * becomes a RecipeModel with its images, author and tags, and each filter group becomes a
 * multi-select DefaultFilterGroup. The page number and page size are not read from the response;
 * they come from the constructor's sectionId and sectionSize. The total count and the next-page
 * flag do come from the response's page object. The errors list is not used.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.SearchRecipeQuery
import app.image.ImageModel
import app.mappers.FeedSourceMapper
import app.mappers.ImageModelFactory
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
 * sectionId and sectionSize are echoed into the result as page and pageSize, so a mapper built
 * with (2, 20) reports page 2 of size 20 whatever the response contains.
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
        val page = data.recipeSearchV2.page
        val total = page.total

        val recipes = data.recipeSearchV2.recipe.map { recipe ->
            val id = recipe.id
            val cookingTime = recipe.time.cook
            val images = recipe.images.mapSafely { image -> ImageModelFactory.createImage(width = image.width, height = image.height, url = image.url) }

            // A recipe with no author gets the factory's default author, and an author with no
            // origin gets an origin built from the default type alone.
            val author = recipe.author?.let { author ->
                // Missing or unmapped feed sources fall back to the default author type
                val origin = author.origin?.let { origin ->
                    OriginModel(
                        origin.type?.let { type -> FeedSourceMapper.toFeedSource(type) } ?: RecipeAuthorType.OBLAVIK,
                        origin.hostName,
                        origin.url
                    )
                } ?: OriginModel(RecipeAuthorType.OBLAVIK)
                // A missing brand leaves brand null, and a brand logo without a width or height
                // gets 0 for that dimension.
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
                        brand.supplier?.name
                    )
                }
                RecipeAuthorModel(origin, brand)
            } ?: RecipeAuthorModel.RecipeAuthorFactory.getDefault

            // Nutrition is always empty here; the search query supplies no nutrition tags.
            val nutrition = emptyList<String>()
            // Each tag entry's key and value become the tag's key and value.
            val tags = recipe.tags.map { tag -> RecipeTag(tagKey = tag.key, tagValue = tag.value) }

            RecipeModel(
                id = id.toLong(),
                title = recipe.title,
                cookTimeInMinutes = cookingTime,
                images = images,
                author = author,
                nutritionTags = nutrition,
                tags = tags
            )
        }

        // A missing filter group list yields no filters instead of failing; every group is marked
        // multi-select.
        val filters = data.recipeSearchV2.filtersGroups?.map { filter ->
            FilterGroup.DefaultFilterGroup(
                isMultiSelect = true,
                id = filter.name,
                filters = filter.filters.mapSafely { it.toFilterItem() },
                title = filter.label
            )
        } ?: emptyList()

        // hasNextPage is taken straight from the response, so paging depends on the server's flag
        // rather than on comparing the total with the page size.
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
