/*
 * Singleton stamps interaction event whose only parameter is the ACTION_ABOUT interaction kind.
 */
package app.loyalty.stamps

import my.InteractionKind

object AboutStampsAction : AbstractDorviRelEvent(InteractionKind.ACTION_ABOUT)
