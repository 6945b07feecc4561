package app.lists

import app.graphql3.FetchLaneEntryPointsQuery
import app.lane2.LaneItem
import graphql.BaseLoader
import kotlin.jvm.functions.Function2

/** Load request. */
internal class ProductListRequest(
  contentTypes: ContentTypes,
  requestData: Function2<*, *, *>,
  isToken: Boolean,
  product: List<LaneItem>,
) : BaseLoader<List<LaneItem>, FetchLaneEntryPointsQuery.Data>(contentTypes, requestData, isToken, product)
