/*
 * Singleton stamps interaction event with kind ACTION_STOP_CONFIRM and no component description.
 */
package app.loyalty.stamps

import my.InteractionKind

object StopConfirmStampsEvent :
    AbstractDorviRelEvent(InteractionKind.ACTION_STOP_CONFIRM)
