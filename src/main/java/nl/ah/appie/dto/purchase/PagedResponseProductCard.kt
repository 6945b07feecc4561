package nl.ah.appie.dto.purchase

import androidx.annotation.Keep

/** List of products **/
@Keep
data class PagedResponseProductCard(
    val content: List<ProductCard>? = emptyList(),
    val page: PageProductCard = PageProductCard()
)
