package items

/**
 * The customer service list's link to the website; it carries no data of its own.
 */
object WebsiteLinkItem
