/*
 * Rewrites a paging result so that its items include advertisements, and records item positions
 * for tracking before the result moves on.
 */
package bonus.overview

import app.paging.PagingData
import app.paging.PagingResult
import bonus6.BonusMarker

class PagingStateTransform(private val owner: TalmeVioTabPresenter) : Function1<PagingResult<BonusMarker>, PagingResult<BonusMarker>> {
    private val includeAds: Boolean = true

    public override operator fun invoke(result: PagingResult<BonusMarker>): PagingResult<BonusMarker> {
        val bonusMarkerPagingData: PagingData<BonusMarker>? = result.data
        if (bonusMarkerPagingData != null) {
            // The owner merges advertisements into this page's items, and positions are tracked on
            // the merged list so they match what is shown.
            val positionedItems: List<BonusMarker> = owner.addAdvertisementsToItems(positionableItems = bonusMarkerPagingData.items, isFirstPage = bonusMarkerPagingData.isFirstPage, includeAds = includeAds)
            owner.trackableItemPositionHelper.trackPositions(viewData = positionedItems)
            // copy keeps the other paging fields and replaces only the items.
            val finalPagingData: PagingData<BonusMarker> = bonusMarkerPagingData.copy(items = positionedItems)
            // A page with data keeps the state it arrived in: loading the next page, error or idle.
            return when (result) {
                is PagingResult.DataState.LoadingWithData -> result.copy(pagingStateData = finalPagingData)
                is PagingResult.DataState.ErrorWithData -> result.copy(pagingStateData = finalPagingData)
                else -> PagingResult.DataState.IdleWithData(pagingStateData = finalPagingData)
            }
        } else {
            // A result without data has nothing to merge or track, so it is returned unchanged.
            return result
        }
    }
}
