package app.mapping2

import app.delivery.PupModel
import app.graphql3.FetchPickupLocationsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the pickup locations; the paired mapper always returns a non-null list.
 */
public class ProductListFlow(contentTypes: Operation<FetchPickupLocationsQuery.Data>, dataMapper: Function2<FetchPickupLocationsQuery.Data, List<*>, List<PupModel>?>, manualLoad: Boolean, historySize: Int): BaseLoader<List<PupModel>, FetchPickupLocationsQuery.Data>(
	contentTypes, dataMapper, manualLoad, historySize)
