package app.billing.api

import app.ixnobex.ContentMobileImageSetBasic
import app.subscription.models.CmsHeaderModel

/**
 * Copies image data; type is null when the source has no variant.
 */
fun toLineItem(srcLineItem: ContentMobileImageSetBasic): CmsHeaderModel.ImageData {
    return CmsHeaderModel.ImageData(
        link = srcLineItem.link,
        width = srcLineItem.width,
        height = srcLineItem.height,
        contentType = srcLineItem.mimeType,
        type = srcLineItem.variant?.rawValue
    )
}
