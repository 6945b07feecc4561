/*
 * Holds the calendar intent factory and the tip mapper; paymentMethodIcon is defined as an
 * extension on this class.
 */
package app.checkout.viewdata

import app.order.completed.CalendarIntentFactory

internal class ViewDataFactory(
    private val calendarUtil: CalendarIntentFactory,
    private val paymentMethodTipMapper: PaymentMethodTipMapper,
)
