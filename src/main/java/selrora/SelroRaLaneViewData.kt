/*
 * Holds a lane title and its banners, kept in list order.
 */
package selrora

data class SelroRaLaneViewData(
        val title: String,
        val selroRaBanners: ArrayList<SelroRaViewData>
)
