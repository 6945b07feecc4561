package app.lists

import app.graphql3.FetchMyLaneEntryPointsQuery as FetchLaneEntryPointsQuery
import app.lane2.LaneItem
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader

/** Load request. */
internal class ProductListRequest(
  contentTypes: Operation<FetchLaneEntryPointsQuery.Data>,
  requestData: Function2<FetchLaneEntryPointsQuery.Data, List<com.apollographql.apollo3.api.Error>, List<LaneItem>?>,
  isToken: Boolean,
  headers: List<HttpHeader>,
) : BaseLoader<List<LaneItem>, FetchLaneEntryPointsQuery.Data>(contentTypes, requestData, isToken, headers)
