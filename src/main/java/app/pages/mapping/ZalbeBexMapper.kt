/*
 * Maps ZalbeBex article content (videos, button pairs, paragraphs and YouTube embeds) to ixnobex
 * view data. Each mapper copies fields across and parses optional theme color strings, leaving
 * colors null when no theme or value is set. Video mapping depends on the region for the playout
 * name, and YouTube mapping depends on the user's privacy choice.
 */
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
import ui.color.ColorParser.parseColorOrNull

/**
 * The region when has no else branch, so a new Region value will not compile until it gets its own
 * playout name here.
 */
internal fun SelnoRixVideo.toVideoModel(region: Region) = SelnoRixViewData(
    mediaImages = thumbnailUrls.toItemList(),
    bbwVideoUrl = buildVideoUrl(
        when (region) {
            // For example, BELGIUM selects the name ending in _be instead of _nl.
            Region.NETHERLANDS -> "zalbebex_app_playout_nl"
            Region.BELGIUM -> "zalbebex_app_playout_be"
        },
        videoId,
    ),
    videoClipUrlSmall = videoClipUrlSmall,
    videoClipUrlLarge = videoClipUrlLarge,
)

/**
 * The primary button is always mapped. A missing secondary button yields a null secondary entry,
 * and a present one is always given the outlined secondary variant.
 */
internal fun ArticleField.Buttons.toBannerModel() = ComponentViewData.ButtonsViewData(
    primary = primaryButton.toPrimaryLinkModel(),
    secondary = secondaryButton?.let { model ->
        val themes = model.themesConfiguration
        val primaryColor = themes?.primaryColor?.let(::parseColorOrNull)
        val textColor = themes?.textColor?.let(::parseColorOrNull)
        SecondaryButtonViewData(
            title = model.title,
            type = ButtonVariant.SECONDARY_OUTLINED,
            link = model.link,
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
    html = mobileText,
)

/**
 * Shared with toBannerModel for the primary slot; the variant is fixed to PRIMARY whatever the
 * theme holds.
 */
fun PrimaryButton.toPrimaryLinkModel(): PrimaryButtonViewData {
    val themes = themesConfiguration
    val primaryColor = themes?.primaryColor?.let(::parseColorOrNull)
    val textColor = themes?.textColor?.let(::parseColorOrNull)
    return PrimaryButtonViewData(
        title = title,
        type = ButtonVariant.PRIMARY,
        link = link,
        isExternalLink = isExternalLink,
        primaryColor = primaryColor,
        textColor = textColor,
    )
}

/**
 * showCookieConsent is the inverse of the user's personalized-content permission.
 */
internal fun YoutubeVideo.toYoutubeModel(privacyPreferences: PrivacyPreferences) = YoutubeViewData(
    mediaImages = thumbnailUrls.toItemList(),
    videoId = videoId,
    showCookieConsent = !privacyPreferences.personalizedContentChoice.isAllowed,
)
