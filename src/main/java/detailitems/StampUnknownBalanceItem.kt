package detailitems

/**
 * The stamp program detail list's row for a balance that is not known; it carries no data (its adapter delegate,
 * nl.ah.appie.stamps.presentation.detail.items.StampUnknownBalanceAdapterDelegate, matches it by class only).
 */
object StampUnknownBalanceItem
