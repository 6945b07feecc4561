package app.mapping2

import app.graphql3.FetchRenbenorMethodsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader exposing renbenor methods as returned by the query, so consumers see generated query
 * types directly.
 */
public class ItemsFlow(contentTypes: Operation<FetchRenbenorMethodsQuery.FetchRenbenorMethodsData>,
                       dataMapper: Function2<FetchRenbenorMethodsQuery.FetchRenbenorMethodsData, List<TextModel>, List<FetchRenbenorMethodsQuery.RenbenorMethod>?>,
                       manualLoad: Boolean, historySize: Int): BaseLoader<List<FetchRenbenorMethodsQuery.RenbenorMethod>?,FetchRenbenorMethodsQuery.FetchRenbenorMethodsData>(
	contentTypes=contentTypes,
	mapper = dataMapper,
	manualLoad=manualLoad, historySize = historySize)
