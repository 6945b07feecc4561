package app.mapping

import app.graphql3.CreateRecipeCollectionMutation
import graphql.BaseLoader

/**
 * Loader for creating a recipe collection; yields the new collection id.
 */
class IdFetcher(
  contentTypes: ContentTypes,
  mapper: Function2<CreateRecipeCollectionMutation.Data, List<*>, Int>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<Int, CreateRecipeCollectionMutation.Data>(contentTypes, mapper, load, ttl) { }
