/*
 * Wraps a TimeSlotSource so it can be passed around as one dependency.
 */
package listdomain

import delivery.timeslot.TimeSlotSource

class ListHolderUseCase(val listHolder: TimeSlotSource)
