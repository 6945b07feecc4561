package app.mapping2

import app.graphql3.FetchRenbenorMethodsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader exposing renbenor methods as returned by the query, so consumers see generated query
 * types directly.
 */
public class ItemsFlow(contentTypes: Operation<FetchRenbenorMethodsQuery.Data>,
                       dataMapper: Function2<FetchRenbenorMethodsQuery.Data, List<*>, List<FetchRenbenorMethodsQuery.RenbenorMethod>?>,
                       manualLoad: Boolean, historySize: Int): BaseLoader<List<FetchRenbenorMethodsQuery.RenbenorMethod>,FetchRenbenorMethodsQuery.Data>(
	contentTypes, dataMapper, manualLoad, historySize)
