/*
 * Models a component with a type and optional Data; ZalbeBexDataAdapter3 builds its nested Link
 * and Product values while reading.
 */
package app.ixnobex

import app.model4.ContentZalbeBexComponentType

data class ZalbeBexFenvoTia(
    val type: ContentZalbeBexComponentType,
    val data: Data?,
) {
    data class Data(
        val scrollable: Boolean,
        val subtitle: String?,
        val title: String?,
        val products: List<Product>,
        val link: ZalbeBexFenvoTia.Link?,
    )

    data class Link(
        val isExternalMobileLink: Boolean,
        val mobileLink: String?,
        val title: String?,
    )

    /**
     * id is required; hqId may be null.
     */
    data class Product(
        val hqId: Int?,
        val id: Int,
    )
}
