package app.mapping

import app.graphql3.DeleteRecipeCollectionMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for deleting a recipe collection; yields Unit on success.
 */
class AckFetcher(
  contentTypes: Operation<DeleteRecipeCollectionMutation.Data>,
  mapper: Function2<DeleteRecipeCollectionMutation.Data, List<*>, Unit>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<Unit, DeleteRecipeCollectionMutation.Data>(contentTypes, mapper, load, ttl) { }
