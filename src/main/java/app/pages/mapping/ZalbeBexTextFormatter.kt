/*
 * When a field is required, exactly one asterisk is placed: on the placeholder if set, else the
 * description, else the label, and as a bare "*" subtitle if all three are null. For example, no
 * placeholder and description "Email" give "Email *". Optional fields pass through unchanged.
 */
package app.pages.mapping

import app.zalbebex.SelnoRixVideo
import app.zalbebex.ZalbeBexFormModel
import app.zalbebex.ZalbeBexMediaImage
import app.zalbebex.YoutubeVideo
import app.privacy.preferences.PrivacyPreferences
import app.region.Region
import ixnobex.ZalbeBexMarker
import ixnobex.MediaImageViewData

internal fun ZalbeBexFormModel.formatDescription(): String? = when {
    isRequired.not() -> description
    placeholder == null && description != null -> "$description *"
    else -> description
}

internal fun ZalbeBexFormModel.formatSubtitle(): String? = when {
    isRequired.not() -> placeholder
    placeholder != null -> "$placeholder *"
    description != null || label != null -> placeholder
    else -> "*"
}

internal fun ZalbeBexFormModel.formatCaption(): String? = when {
    isRequired.not() -> label
    placeholder == null && description == null && label != null -> "$label *"
    else -> label
}

/**
 * Null media, or any type other than image, SelnoRix video or YouTube video, yields null.
 */
internal fun ZalbeBexFormModel.toMediaItem(
    privacyPreferences: PrivacyPreferences,
    region: Region,
): ZalbeBexMarker? = when (media) {
    is ZalbeBexMediaImage -> MediaImageViewData((media as ZalbeBexMediaImage).urls.toItemList())
    is SelnoRixVideo -> (media as SelnoRixVideo).toVideoModel(region)
    is YoutubeVideo -> (media as YoutubeVideo).toYoutubeModel(privacyPreferences)
    else -> null
}
