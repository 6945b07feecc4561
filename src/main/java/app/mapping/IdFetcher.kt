/*
 * Binds BaseLoader to the create-recipe-collection mutation with an Int result. It forwards the
 * operation, mapper, load flag and ttl unchanged.
 */
package app.mapping

import app.graphql3.CreateRecipeCollectionMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class IdFetcher(
  contentTypes: Operation<CreateRecipeCollectionMutation.CreateRecipeCollectionData>,
  mapper: Function2<CreateRecipeCollectionMutation.CreateRecipeCollectionData, List<*>, Int>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<Int, CreateRecipeCollectionMutation.CreateRecipeCollectionData>(contentTypes, mapper, load, ttl) { }
