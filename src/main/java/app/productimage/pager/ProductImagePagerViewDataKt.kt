/*
 * Moves the pager selection by index, updating the images and the indicator thumbnails together so
 * their isSelected flags stay in step.
 */
package app.productimage.pager

fun ProductImagePagerViewData.withSelectedImage(
    index: Int,
    swipePageImageSource: PagerMode
) = copy(
    images = imagesWithSelection(index),
    pagerIndicatorViewData = pagerIndicatorViewData.withSelectedIndex(index),
    swipePageImageSource = swipePageImageSource
)

/**
 * Gives -1 when no image is selected, for example after an out-of-range index.
 */
fun ProductImagePagerViewData.selectedImageIndex() = images.indexOfFirst { it.isSelected }

fun ProductImagePagerViewData.imagesWithSelection(index: Int) =
    images.mapIndexed { i, v -> v.copy(isSelected = i == index) }

/**
 * Like withSelectedImage, but keeps the current swipe mode.
 */
fun ProductImagePagerViewData.withSelectedIndex(index: Int) =
    copy(
        images = imagesWithSelection(index),
        pagerIndicatorViewData = pagerIndicatorViewData.withSelectedIndex(index)
    )
