/*
 * Loader for the order-slots communication query. Its mapper must return a non-null SlotNotice,
 * and the operation, mapper, manual-load flag and history size pass to BaseLoader unchanged.
 */
package app.mapping2

import app.graphql3.FetchOrderSlotsCommunicationQuery
import app.slot.SlotNotice
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

public class OrderStatusFlow(contentTypes: Operation<FetchOrderSlotsCommunicationQuery.Data>,
							 mapper: Function2<FetchOrderSlotsCommunicationQuery.Data, List<*>, SlotNotice>,
							 manualLoad: Boolean, historySize: Int): BaseLoader<SlotNotice,FetchOrderSlotsCommunicationQuery.Data>(
	contentTypes, mapper, manualLoad, historySize)
