package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.RecipeVariantsQuery
import app.model.RecipeVariantModel
import graphql.BaseLoader
import kotlin.jvm.functions.Function2

/**
 * Loader for recipe variants; an empty variant list from the server yields an empty result, not
 * null.
 */
class OrderFetcher(contentTypes: ContentTypes, mapper: Function2<RecipeVariantsQuery.Data, List<GraphQlError>, List<RecipeVariantModel>>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<List<RecipeVariantModel>, RecipeVariantsQuery.Data>(contentTypes,mapper, batchEnabled, cacheSize)
