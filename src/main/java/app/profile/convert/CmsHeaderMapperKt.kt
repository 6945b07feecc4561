package app.profile.convert

import app.subscription.models.CmsHeaderModel
import nl.ah.flutter.profile.CmsHeader

/**
 * Copies the header and each of its images field by field; the optional subtitle and sticker
 * images stay null when absent.
 */
fun CmsHeaderModel.toCmsHeader() = CmsHeader(
    title = title,
    subtitle = subtitle,
    stickerImage = stickerImage?.map { it.toImageData() },
    landscapeImage = landscapeImage.map { it.toImageData() },
    portraitImage = portraitImage.map { it.toImageData() },
)

fun CmsHeaderModel.ImageData.toImageData() = CmsHeader.ImageData(
    link = link,
    width = width,
    height = height,
    variant = variant,
    mimeType = mimeType,
)
