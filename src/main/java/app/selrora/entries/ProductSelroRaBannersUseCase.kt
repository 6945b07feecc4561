package app.selrora.entries

import app.fenvotia.presentation.SelroRaBannersState
import kotlinx.coroutines.CancellationException
import pageentries.toOverviewData
import solmemex.GetProductSelroRaBannersUseCase

/**
 * The products page's super shop banners as a state: the banners of the page entries (none when the
 * page has none), or failed when the request fails.
 */
class ProductSelroRaBannersUseCase(val getProductSelroRaBanners: GetProductSelroRaBannersUseCase) {

    suspend operator fun invoke(): SelroRaBannersState = try {
        SelroRaBannersState.Loaded(getProductSelroRaBanners()?.toOverviewData()?.selroRaBanners ?: emptyList())
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (failure: Exception) {
        SelroRaBannersState.Failed
    }
}
