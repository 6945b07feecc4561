/*
 * Binds BaseLoader to the save-shoppable-recipe mutation, with SaveResult as the loaded type. It
 * forwards the operation, mapper, token-and-credentials flag and debounce milliseconds unchanged.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.SaveShoppableRecipeMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import recipe.SaveResult

class ResultFlow(contentTypes: Operation<SaveShoppableRecipeMutation.Data>, mapper: Function2<SaveShoppableRecipeMutation.Data, List<Error>, SaveResult>, checkTokenPlusCreds: Boolean, debounceMillis: Int, ) : BaseLoader<SaveResult, SaveShoppableRecipeMutation.Data>(contentTypes, mapper, checkTokenPlusCreds, debounceMillis)
