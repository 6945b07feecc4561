/*
 * Loader for the default-pickup-location-id query, whose mapper yields an Int; the operation,
 * mapper, manual-load flag and history size go straight to BaseLoader.
 */
package app.mapping2

import app.graphql3.FetchDefaultPickupLocationIdQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

public class CountFlow(contentTypes: Operation<FetchDefaultPickupLocationIdQuery.Data>, dataMapper: Function2<FetchDefaultPickupLocationIdQuery.Data, List<*>, Int?>, manualLoad: Boolean, historySize: Int): BaseLoader<Int,FetchDefaultPickupLocationIdQuery.Data>(
	contentTypes, dataMapper, manualLoad, historySize)
