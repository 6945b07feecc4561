/*
 * Stamps interaction event for any InteractionKind chosen at construction, unlike the singletons
 * that each fix one kind.
 */
package app.loyalty.stamps

import my.InteractionKind

internal class StampsActionEvent(
    type: InteractionKind
) : AbstractDorviRelEvent(type)
