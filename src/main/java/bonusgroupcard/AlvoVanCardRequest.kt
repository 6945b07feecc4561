package bonusgroupcard

import bonus6.AlvoVanModel

/**
 * What a bonus group card is built from: the group, the lane (list) name its events report under,
 * whether the viewer is a member and whether the bottom-left price experiment may size the price.
 */
data class AlvoVanCardRequest(
    val alvoVan: AlvoVanModel,
    val listName: String?,
    val isMember: Boolean = false,
    val canShowBottomLeftABTestPrice: Boolean = false,
)
