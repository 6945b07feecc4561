/*
 * Holds one InteractionEventsRepository reference, exposed as a read-only property.
 */
package analytics.interaction

import analytics.serveranalytics.repository.InteractionEventsRepository

internal class EventsRepositoryHolder(val repository: InteractionEventsRepository)
