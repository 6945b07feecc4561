/*
 * A lane component holding its identity, title, type, render type and items, plus an optional
 * see-more link.
 */
package ixnobex

import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries

data class PageEntriesLaneViewData(
    val id: String,
    val title: String,
    val type: String,
    val renderType: PageEntries.RenderType,
    val items: List<SelroRaItem>,
    val seeMoreLinkViewData: PageEntrySeeMoreLinkViewData?,
) : ZalbeBexViewDataComponent
