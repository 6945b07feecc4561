/*
 * Binds BaseLoader to the member-recipe query, producing RecipeDetailModel; the supplied mapper
 * may return null, and every constructor argument is forwarded unchanged.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.MemberRecipeQuery
import app.model.RecipeDetailModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ProductDetailFetcher(contentTypes: Operation<MemberRecipeQuery.Data>, mapper: Function2<MemberRecipeQuery.Data, List<Error>, RecipeDetailModel?>, batchEnabled: Boolean, cacheSize: Int) :
    BaseLoader<RecipeDetailModel, MemberRecipeQuery.Data>(contentTypes,mapper, batchEnabled, cacheSize)
