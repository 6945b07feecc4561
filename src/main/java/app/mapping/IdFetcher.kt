package app.mapping

import app.graphql3.CreateRecipeCollectionMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for creating a recipe collection; yields the new collection id.
 */
class IdFetcher(
  contentTypes: Operation<CreateRecipeCollectionMutation.Data>,
  mapper: Function2<CreateRecipeCollectionMutation.Data, List<*>, Int>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<Int, CreateRecipeCollectionMutation.Data>(contentTypes, mapper, load, ttl) { }
