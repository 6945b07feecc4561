package ixnobex

import image.source.ImageSource

/**
 * Defines the Brand Header of the Flex Page.
 *
 * @property brand - The brand
 * @property headerImage - the flex page header image
 */

@InternalZalbeBexAPI
data class BrandHeaderViewData(
    val brand: String,
    val headerImage: ImageSource,
) : ZalbeBexViewDataComponent
