package app.mapping2

import app.delivery.PupModel
import app.graphql3.FetchPickupLocationsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * The loader type allows a null list even though the paired mapper here always returns a non-null
 * one.
 */
public class ProductListFlow(contentTypes: Operation<FetchPickupLocationsQuery.Data>, dataMapper: Function2<FetchPickupLocationsQuery.Data, List<TextModel>, List<PupModel>?>, manualLoad: Boolean, historySize: Int): BaseLoader<List<PupModel>?, FetchPickupLocationsQuery.Data>(
	contentTypes=contentTypes,
	mapper = dataMapper,
	manualLoad=manualLoad,
	historySize = historySize
)
