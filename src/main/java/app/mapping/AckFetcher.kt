package app.mapping

import app.graphql3.DeleteRecipeCollectionMutation
import graphql.BaseLoader

/**
 * Loader for deleting a recipe collection; yields Unit on success.
 */
class AckFetcher(
  contentTypes: ContentTypes,
  mapper: Function2<DeleteRecipeCollectionMutation.Data, List<*>, Unit>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<Unit, DeleteRecipeCollectionMutation.Data>(contentTypes, mapper, load, ttl) { }
