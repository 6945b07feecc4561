/*
 * Events from the content view: dismiss it, or play a video at an aspect ratio.
 */
package content.view

sealed interface CmsViewEvent {
    data object Dismiss : CmsViewEvent
    data class ShowVideo(val videoUrl: String, val aspectRatio: Float) : CmsViewEvent
}
