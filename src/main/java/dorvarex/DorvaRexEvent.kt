/*
 * One-shot navigation events posted after the user taps a taxonomy entry.
 */
package dorvarex

import product.model.DorvaRexModel

sealed interface DorvaRexEvent {
    data object PreviouslyBought : DorvaRexEvent

    data class SubTaxonomyOverview(val dorvaRexModel: DorvaRexModel) : DorvaRexEvent
}
