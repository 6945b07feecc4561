package app.lists

import app.graphql3.FetchLaneEntryPointsQuery
import app.lane2.LaneItem
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/** Load request. */
internal class ProductListRequest(
  contentTypes: Operation<FetchLaneEntryPointsQuery.Data>,
  requestData: Function2<FetchLaneEntryPointsQuery.Data, List<com.apollographql.apollo3.api.Error>, List<LaneItem>?>,
  isToken: Boolean,
  product: List<LaneItem>,
) : BaseLoader<List<LaneItem>, FetchLaneEntryPointsQuery.Data>(contentTypes, requestData, isToken, product)
