package app.pages.mapping

import app.zalbebex.ArticleField
import app.zalbebex.SelnoRixVideo
import app.zalbebex.PrimaryButton
import app.zalbebex.YoutubeVideo
import app.privacy.preferences.PrivacyPreferences
import app.region.Region
import app.ui.components.ButtonVariant
import app.video.buildVideoUrl
import ixnobex.SelnoRixViewData
import ixnobex.ComponentViewData
import ixnobex.PrimaryButtonViewData
import ixnobex.SecondaryButtonViewData
import ixnobex.YoutubeViewData
import ui.color.parseColorOrNull

/**
 * The playout key passed to buildVideoUrl depends on region, and the exhaustive when has no else
 * branch, so adding a Region value fails compilation here until it gets a key.
 */
internal fun SelnoRixVideo.toVideoModel(region: Region) = SelnoRixViewData(
    thumbnailUrls = thumbnailUrls.toItemList(),
    videoUrl = buildVideoUrl(
        when (region) {
            Region.NETHERLANDS -> "zalbebex_app_playout_nl"
            Region.BELGIUM -> "zalbebex_app_playout_be"
        },
        videoId,
    ),
    videoClipUrlSmall = videoClipUrlSmall,
    videoClipUrlLarge = videoClipUrlLarge,
)

/**
 * Only the secondary button is optional; the primary button is always mapped and always uses the
 * PRIMARY variant.
 */
internal fun ArticleField.Buttons.toBannerModel() = ComponentViewData.ButtonsViewData(
    primaryButton = primaryButton.toPrimaryLinkModel(),
    secondaryButton = secondaryButton?.let { model ->
        val themes = model.themesConfiguration
        // A theme colour that is absent or fails to parse becomes null instead of failing the
        // whole mapping.
        val primaryColor = themes?.primaryColor?.let(::parseColorOrNull)
        val textColor = themes?.textColor?.let(::parseColorOrNull)
        // The secondary button is always drawn as SECONDARY_OUTLINED, whatever theme colours it
        // carries.
        SecondaryButtonViewData(
            name = model.title,
            type = ButtonVariant.SECONDARY_OUTLINED,
            url = model.link,
            isExternalLink = model.isExternalLink,
            primaryColor = primaryColor,
            textColor = textColor,
        )
    },
)

internal fun ArticleField.Paragraph.toCardModel() = ComponentViewData.ParagraphViewData(
    title = title,
    titleAnalytics = titleAnalytics,
    subtitle = subtitle,
    primaryColor = themesConfiguration?.primaryColor?.let(::parseColorOrNull),
    subtitleAnalytics = subtitleAnalytics,
    mobileText = mobileText,
)

/**
 * Public, unlike the other mappers here, so it can be called from outside this file's module.
 */
fun PrimaryButton.toPrimaryLinkModel(): PrimaryButtonViewData {
    val themes = themesConfiguration
    val primaryColor = themes?.primaryColor?.let(::parseColorOrNull)
    val textColor = themes?.textColor?.let(::parseColorOrNull)
    return PrimaryButtonViewData(
        name = title,
        type = ButtonVariant.PRIMARY,
        url = link,
        isExternalLink = isExternalLink,
        primaryColor = primaryColor,
        textColor = textColor,
    )
}

/**
 * The cookie consent overlay is shown unless personalised content has been accepted.
 */
internal fun YoutubeVideo.toYoutubeModel(privacyPreferences: PrivacyPreferences) = YoutubeViewData(
    thumbnailUrls = thumbnailUrls.toItemList(),
    videoId = videoId,
    showCookieConsent = !privacyPreferences.personalizedContentChoice.isAccepted,
)
