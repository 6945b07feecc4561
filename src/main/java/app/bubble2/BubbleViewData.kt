package app.bubble2

import image.source.ImageSource

/**
 * What the story screen needs to show a bubble page: its id, title, optional video and the image
 * shown while no video plays.
 */
interface BubbleViewData {
    val id: Int
    val title: String
    val videoUrl: String?
    val images: ImageSource
}
