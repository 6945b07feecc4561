/*
 * Loader for the category-rename mutation; its mapper yields Unit, so the mapped result carries no
 * value, and the constructor arguments pass straight to BaseLoader.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.UpdateCategoryNameMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class UnitFetcher(contentTypes: Operation<UpdateCategoryNameMutation.Data>, mapper: Function2<UpdateCategoryNameMutation.Data, List<Error>, Unit>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<Unit, UpdateCategoryNameMutation.Data>(contentTypes,mapper, batchEnabled, cacheSize)
