package checkout.orderoverview.faq.mappers

import content.view.FaqViewState

/**
 * The iDEAL FAQ page: it is opened from the overview only, so it goes back there. Its texts are resources of the page
 * (FaqScreen), not CMS entries.
 */
class IDealStateMapper {
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(cmsBundle: Map<String, String>) = FaqViewState.IdealState(navIconType = FaqViewState.NavIconType.BACK)
}
