package content.view

import app.label.text.UiText

/**
 * What the payment help (FAQ) screen shows: loading, an error, or one of its pages.
 */
sealed interface FaqViewState {

    data object LoadingState : FaqViewState

    data object ErrorState : FaqViewState

    /** Which top-bar icon a page shows: CLOSE dismisses the screen, BACK returns to the overview. */
    enum class NavIconType { CLOSE, BACK }

    /** The overview page: header, help buttons by section type, and the FAQ footer. */
    data class ContentState(
        val title: UiText,
        val footer: FooterViewData,
        val helpSectionType: HelpSectionType,
        val navIconType: NavIconType,
    ) : FaqViewState {
        enum class HelpSectionType { DCT_ONLY, DCT_AND_IDEAL }
    }

    /** A CMS page: title, subtitle, bullet rows and a footer. */
    data class CmsState(
        val title: UiText,
        val subtitle: UiText,
        val bullets: List<BulletViewData>,
        val footer: FooterViewData,
        val navIconType: NavIconType,
    ) : FaqViewState

    /** The DCT page: title, subtitle and a footer; its icon as a CMS page's. */
    data class DctState(
        val title: UiText,
        val subtitle: UiText,
        val footer: FooterViewData,
        val navIconType: NavIconType,
    ) : FaqViewState

    /** The iDEAL page. */
    data class IdealState(
        val navIconType: NavIconType,
    ) : FaqViewState
}
