/*
 * Holds a link's href and rel, both optional and null by default.
 */
package app.search2

data class LinkModel(
    val href: String? = null,
    val rel: String? = null
)
