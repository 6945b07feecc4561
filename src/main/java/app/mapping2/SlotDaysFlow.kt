package app.mapping2

import app.delivery.PupOpeningHours
import app.graphql3.FetchPickupLocationQuery
import graphql.BaseLoader

/**
 * Loader for pickup opening hours; its result is never null, matching the mapper's empty-list
 * fallback.
 */
public class SlotDaysFlow(contentTypes: ContentTypes, dataMapper: Function2<FetchPickupLocationQuery.Data, List<TextModel>, List<PupOpeningHours>>, manualLoad: Boolean, historySize: Int): BaseLoader<List<PupOpeningHours>, FetchPickupLocationQuery.Data>(
	contentTypes=contentTypes,
	mapper = dataMapper,
	manualLoad=manualLoad,
	historySize = historySize
)
