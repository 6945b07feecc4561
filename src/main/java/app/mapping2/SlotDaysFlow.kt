/*
 * Loader for the pickup location query, whose mapper yields a non-null list of PupOpeningHours;
 * the operation, mapper, manual-load flag and history size pass to BaseLoader unchanged.
 */
package app.mapping2

import app.delivery.PupOpeningHours
import app.graphql3.FetchPickupLocationQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

public class SlotDaysFlow(contentTypes: Operation<FetchPickupLocationQuery.Data>, dataMapper: Function2<FetchPickupLocationQuery.Data, List<*>, List<PupOpeningHours>>, manualLoad: Boolean, historySize: Int): BaseLoader<List<PupOpeningHours>, FetchPickupLocationQuery.Data>(
	contentTypes, dataMapper, manualLoad, historySize)
