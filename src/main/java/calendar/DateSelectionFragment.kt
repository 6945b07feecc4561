package calendar

import slot.selector.OrderFragment

/**
 * The delivery slot selector (TabViewModel.openDeliverySlot's Destination.DeliverySlot): tabs.FragmentFactory's
 * dateSelection(date) creates it with the date under "START_DATE_KEY"; its content is slot/selector/OrderFragment's
 *.
 */
class DateSelectionFragment : OrderFragment()
