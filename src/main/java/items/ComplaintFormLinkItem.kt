package items

/**
 * The customer service list's link to the complaint form; it carries no data of its own.
 */
object ComplaintFormLinkItem
