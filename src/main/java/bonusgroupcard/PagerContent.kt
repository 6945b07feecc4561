package bonusgroupcard

import app.compose.internal.PagingItemAdapter
import bonus.AlvoVanCardViewData

/**
 * Draws the bonus group cards of a grid: an adapter for the [AlvoVanCardViewData] items.
 */
abstract class PagerContent : PagingItemAdapter<AlvoVanCardViewData>(AlvoVanCardViewData::class)
