/*
 * Binds BaseLoader to the update-recipe-with-categories mutation, with Unit as the loaded type. It
 * forwards the operation, mapper, flag and debounce milliseconds unchanged.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.UpdateRecipeWithCategoriesMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class UnitFlow(contentTypes: Operation<UpdateRecipeWithCategoriesMutation.Data>, mapper: Function2<UpdateRecipeWithCategoriesMutation.Data, List<Error>, Unit>, checkTokenPlusCreds: Boolean, debounceMillis: Int, ) : BaseLoader<Unit, UpdateRecipeWithCategoriesMutation.Data>(contentTypes, mapper, checkTokenPlusCreds, debounceMillis)
