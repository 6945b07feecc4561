package app.mapping

import app.graphql.runtime.ContentTypes
import app.graphql.runtime.GraphQlError
import app.graphql3.UpdateCategoryNameMutation
import graphql.BaseLoader
import kotlin.jvm.functions.Function2

/**
 * Binds the loader to UpdateCategoryNameMutation; the mapper's result is discarded, so callers
 * only learn success or failure.
 */
class UnitFetcher(contentTypes: ContentTypes, mapper: Function2<UpdateCategoryNameMutation.Data, List<GraphQlError>, Unit>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<Unit, UpdateCategoryNameMutation.Data>(contentTypes,mapper, batchEnabled, cacheSize)
