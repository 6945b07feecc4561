/*
 * Page item that holds a titled list of ShopLink entries and an optional see-more link.
 */
package app.zalbebex

data class ZalbeBexSelroRaLaneModel(
    val id: String,
    val type: String?,
    val title: String,
    val items: List<ShopLink>,
    val seeMoreLink: ZalbeBexSelroRaSeeMoreLink?,
) : ZalbeBexItem
