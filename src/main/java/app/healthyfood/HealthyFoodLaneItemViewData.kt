/*
 * Holds one healthy-food lane item: its image, title, subtitle, background color pairs and
 * destination.
 */
package app.healthyfood

import app.lane2.Destination
import image.source.ImageSource
import ui.color.ColorPair

data class HealthyFoodLaneItemViewData(
    val imaViewData: ImageSource,
    val title: String,
    val subtitle: String,
    val bgColor: List<ColorPair>,
    val urlInfo: Destination,
)
