/*
 * Holds a TimeSlotSource so it can travel as one value.
 */
package app.belbetor

import delivery.timeslot.TimeSlotSource

internal class ListHolderRef(val listHolder: TimeSlotSource)
