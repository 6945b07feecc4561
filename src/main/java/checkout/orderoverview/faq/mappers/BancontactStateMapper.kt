package checkout.orderoverview.faq.mappers

import content.view.FaqViewState

/**
 * The Bancontact FAQ page (a CMS page: title, subtitle and questions from the bundle); it is a root section, so its icon
 * closes the screen.
 */
class BancontactStateMapper {
    operator fun invoke(cmsBundle: Map<String, String>) = FaqViewState.CmsState(
        title = cmsBundle.pageText(PREFIX, "title"),
        subtitle = cmsBundle.pageText(PREFIX, "subtitle"),
        bullets = emptyList(),
        footer = cmsBundle.pageFooter(PREFIX),
        navIconType = FaqViewState.NavIconType.CLOSE,
    )

    private companion object {
        const val PREFIX = "bancontact"
    }
}
