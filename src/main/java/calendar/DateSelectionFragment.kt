package calendar

import slot.selector.OrderFragment

/**
 * The delivery slot selector (TabViewModel.openDeliverySlot's Destination.DeliverySlot): tabs.FragmentFactory's
 * dateSelection(date) creates it with the date under "START_DATE_KEY"; its content is slot/selector/OrderFragment's
 * (issue 74, session 50, slots2).
 */
class DateSelectionFragment : OrderFragment()
