/*
 * Lays out an article lane's media list as a column of images, SelnoRixViewData videos and YouTube
 * sections. Depending on screen size, it shows either one item per row or a layout that puts two
 * consecutive images side by side. renderResponsive reads the screen size and passes the same
 * arguments to renderComponentList or renderComponentsWithIterator. The latter walks a
 * ListIterator and shares it with renderPairedItem, which may consume one more element or step
 * back, so the iterator's position after that call decides what the loop sees next. Every item is
 * padded with the theme's horizontal and vertical spacing.
 */
@file:JvmName("ComponentLayouts")

package app.compose.updates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.renderContent
import app.ui.theme3.ThemeLocals
import app.video.ui.YoutubeVideoSection
import ixnobex.SelnoRixViewData
import ixnobex.ComponentViewData
import ixnobex.ZalbeBexMarker
import ixnobex.MediaImageViewData
import ixnobex.YoutubeViewData
import video.showSelnoRixVideo

// Shows the image beside the next one if that is an image too; otherwise steps the iterator back and shows it alone.
@Composable
fun renderPairedItem(iterator: ListIterator<ZalbeBexMarker>, item: MediaImageViewData) {
    // Precondition: the iterator must have a next element, or next() throws
    // NoSuchElementException; renderComponentsWithIterator checks hasNext() before calling. When
    // the neighbour is an image, this call consumes it, so the outer loop does not visit it again.
    val nextItem = iterator.next()
    if (nextItem is MediaImageViewData) {
        // Both cells use weight 1f with fill, so they split the row width equally. Only the right
        // cell has end padding, and its start padding forms the gap between the two images, so the
        // horizontal spacing is the same at both edges and in the middle.
        Row(verticalAlignment = Alignment.Top) {
            renderContent(
                componentViewData = item,
                modifier =
                    Modifier
                        .padding(
                            start = ThemeLocals.spacings.current.horizontalPadding,
                            top = ThemeLocals.spacings.current.verticalPadding,
                        ).weight(1f, true),
            )
            renderContent(
                componentViewData = nextItem,
                modifier =
                    Modifier
                        .padding(
                            start = ThemeLocals.spacings.current.horizontalPadding,
                            top = ThemeLocals.spacings.current.verticalPadding,
                            end = ThemeLocals.spacings.current.horizontalPadding,
                        ).weight(1f, true),
            )
        }
    } else {
        // Undoes the next() above so that the caller's next() returns the non-image neighbour and
        // renders it in its own branch; without this step that element would be skipped.
        iterator.previous()
        renderContent(
            componentViewData = item,
            modifier =
                Modifier
                    .padding(
                        start = ThemeLocals.spacings.current.horizontalPadding,
                        top = ThemeLocals.spacings.current.verticalPadding,
                        end = ThemeLocals.spacings.current.horizontalPadding,
                    ),
        )
    }
}

/**
 * Renders every element in list order, one per row with start, top and end padding, and never
 * pairs images. The when has no else branch, so an element of any type other than the three
 * handled renders nothing.
 */
@Composable
fun renderComponentList(
    modifier: Modifier,
    component: ComponentViewData.ArticleLaneMediaCollection,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit
) {
    Column(modifier) {
        component.articleLaneMedia.forEach { item ->
            when (item) {
                is MediaImageViewData -> {
                    renderContent(
                        componentViewData = item,
                        modifier =
                            Modifier
                                .padding(
                                    start = ThemeLocals.spacings.current.horizontalPadding,
                                    top = ThemeLocals.spacings.current.verticalPadding,
                                    end = ThemeLocals.spacings.current.horizontalPadding,
                                ),
                    )
                }

                is SelnoRixViewData -> {
                    showSelnoRixVideo(
                        bbwViewData = item,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        modifier =
                            Modifier
                                .padding(
                                    start = ThemeLocals.spacings.current.horizontalPadding,
                                    top = ThemeLocals.spacings.current.verticalPadding,
                                    end = ThemeLocals.spacings.current.horizontalPadding,
                                ),
                    )
                }

                is YoutubeViewData -> {
                    YoutubeVideoSection(
                        item,
                        onPlayYoutubeClicked,
                        onCookieConsentClicked,
                        Modifier
                            .padding(
                                start = ThemeLocals.spacings.current.horizontalPadding,
                                top = ThemeLocals.spacings.current.verticalPadding,
                                end = ThemeLocals.spacings.current.horizontalPadding,
                            ),
                    )
                }
            }
        }
    }
}

@Composable
fun renderResponsive(
    modifier: Modifier,
    component: ComponentViewData.ArticleLaneMediaCollection,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit
) {
    // Large screens get the pairing layout and all other sizes get the single-column list. Both
    // receive identical arguments, so callers need not know which layout is chosen.
    if (ThemeLocals.screenSize.current.isLarge()) {
        renderComponentsWithIterator(
            modifier,
            component,
            onPlaySelnoRixVideo,
            onPlayYoutubeClicked,
            onCookieConsentClicked,
        )
    } else {
        renderComponentList(
            modifier,
            component,
            onPlaySelnoRixVideo,
            onPlayYoutubeClicked,
            onCookieConsentClicked,
        )
    }
}

/**
 * Renders each type the same way as renderComponentList, except that an image may be paired with
 * the element that follows it.
 */
@Composable
fun renderComponentsWithIterator(
    modifier: Modifier,
    component: ComponentViewData.ArticleLaneMediaCollection,
    onPlaySelnoRixVideo: (String, String) -> Unit,
    onPlayYoutubeClicked: (String) -> Unit,
    onCookieConsentClicked: () -> Unit
) {
    Column(modifier) {
        // The iterator is shared with renderPairedItem, which can advance or rewind it. Example:
        // for [image A, image B, image C, video V], A pairs with B, then C steps back from V and
        // renders alone, and then the loop renders V.
        val iterator = component.articleLaneMedia.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            when (item) {
                is MediaImageViewData -> {
                    // Needed because renderPairedItem calls next() without checking; a trailing
                    // image, such as C in [A, B, C], renders alone here at full width.
                    if (iterator.hasNext()) {
                        renderPairedItem(iterator, item)
                    } else {
                        renderContent(
                            componentViewData = item,
                            modifier =
                                Modifier
                                    .padding(
                                        start = ThemeLocals.spacings.current.horizontalPadding,
                                        top = ThemeLocals.spacings.current.verticalPadding,
                                        end = ThemeLocals.spacings.current.horizontalPadding,
                                    ),
                        )
                    }
                }

                is SelnoRixViewData -> {
                    showSelnoRixVideo(
                        bbwViewData = item,
                        onPlaySelnoRixVideo = onPlaySelnoRixVideo,
                        modifier =
                            Modifier
                                .padding(
                                    start = ThemeLocals.spacings.current.horizontalPadding,
                                    top = ThemeLocals.spacings.current.verticalPadding,
                                    end = ThemeLocals.spacings.current.horizontalPadding,
                                ),
                    )
                }

                is YoutubeViewData -> {
                    YoutubeVideoSection(
                        item,
                        onPlayYoutubeClicked,
                        onCookieConsentClicked,
                        Modifier
                            .padding(
                                start = ThemeLocals.spacings.current.horizontalPadding,
                                top = ThemeLocals.spacings.current.verticalPadding,
                                end = ThemeLocals.spacings.current.horizontalPadding,
                            ),
                    )
                }
            }
        }
    }
}
