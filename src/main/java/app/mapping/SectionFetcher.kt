/*
 * Binds BaseLoader to the recipe-categories overview query, so that its data, through the given
 * mapper, becomes a list of RecipeCategoryModel; every constructor argument goes to the base class
 * unchanged.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.MyRecipeCategoriesOverviewQuery
import app.model.RecipeCategoryModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class SectionFetcher(contentTypes: Operation<MyRecipeCategoriesOverviewQuery.Data>, mapper: Function2<MyRecipeCategoriesOverviewQuery.Data, List<Error>, List<RecipeCategoryModel>>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<List<RecipeCategoryModel>, MyRecipeCategoriesOverviewQuery.Data>(contentTypes,mapper, batchEnabled, cacheSize)
