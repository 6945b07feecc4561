/*
 * Binds BaseLoader to the bubbles list query with a List<Bubble> result; the operation, mapper,
 * load flag and ttl pass through unchanged.
 */
package app.mapping

import app.graphql3.BubblesListQuery
import app.model.Bubble
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class BubbleListFetcher(
  contentTypes: Operation<BubblesListQuery.Data>,
  mapper: Function2<BubblesListQuery.Data, List<*>, List<Bubble>>,
  load: Boolean,
  ttl: Int
) :
  BaseLoader<List<Bubble>, BubblesListQuery.Data>(contentTypes, mapper, load, ttl) { }
