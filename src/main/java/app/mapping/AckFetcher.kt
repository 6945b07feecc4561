/*
 * Binds BaseLoader to the delete-recipe-category mutation with a Unit result; all four constructor
 * arguments pass through unchanged and it adds no members.
 */
package app.mapping

import app.graphql3.DeleteRecipeCategoryMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class AckFetcher(
  contentTypes: Operation<DeleteRecipeCategoryMutation.Data>,
  mapper: Function2<DeleteRecipeCategoryMutation.Data, List<*>, Unit>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<Unit, DeleteRecipeCategoryMutation.Data>(contentTypes, mapper, load, ttl) { }
