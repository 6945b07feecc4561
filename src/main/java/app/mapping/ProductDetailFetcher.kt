package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.MemberRecipeQuery
import app.model.RecipeDetailModel
import graphql.BaseLoader
import kotlin.jvm.functions.Function2

/**
 * The mapper may return null for a missing recipe, while the loader is declared with a non-null
 * RecipeDetailModel.
 */
class ProductDetailFetcher(contentTypes: ContentTypes, mapper: Function2<MemberRecipeQuery.Data, List<GraphQlError>, RecipeDetailModel?>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<RecipeDetailModel, MemberRecipeQuery.Data>(contentTypes,mapper, batchEnabled, cacheSize)
