/*
 * Binds BaseLoader to the recipe lane recommendation query with a WeekMenu result. It forwards the
 * operation, mapper, cacheLoad and cacheDurationMs unchanged, in that order, and adds no members.
 */
package app.mapping

import app.graphql3.RecipeLaneRecommendationQuery
import app.model.WeekMenu
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class HomePageFetcher(
  contentTypes: Operation<RecipeLaneRecommendationQuery.Data>,
  mapper: Function2<RecipeLaneRecommendationQuery.Data, List<*>, WeekMenu>,
  cacheLoad: Boolean,
  cacheDurationMs: Int
) :
  BaseLoader<WeekMenu, RecipeLaneRecommendationQuery.Data>(
    contentTypes,
    mapper,
    cacheLoad,
    cacheDurationMs
  ) { }
