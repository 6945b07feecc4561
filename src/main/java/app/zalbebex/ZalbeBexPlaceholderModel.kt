/*
 * Page item identified only by an id and a type string.
 */
package app.zalbebex

data class ZalbeBexPlaceholderModel(
    val id: String,
    val type: String,
) : ZalbeBexItem
