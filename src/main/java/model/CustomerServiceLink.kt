package model

/**
 * One link of the customer service lists (a section or article): the row shows its title and is
 * matched by its id.
 */
data class CustomerServiceLink(val id: String, val title: String)
