package app.billing.api

import app.ixnobex.ContentMobileImageSetBasic
import app.subscription.models.CmsHeaderModel

/**
 * Copies image data; the variant is null when the source has none.
 */
fun toLineItem(srcLineItem: ContentMobileImageSetBasic): CmsHeaderModel.ImageData {
    return CmsHeaderModel.ImageData(
        link = srcLineItem.link,
        width = srcLineItem.width,
        height = srcLineItem.height,
        mimeType = srcLineItem.mimeType,
        variant = srcLineItem.variant?.rawValue
    )
}
