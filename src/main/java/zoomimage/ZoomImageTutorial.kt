/*
 * Singleton holding the title and description resource strings for the zoom tutorial, each built
 * with a null second argument.
 */
package zoomimage

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

object ZoomImageTutorial {
    val titleRes = ResourceString(R.string.zoom_image_tutorial_title, null)
    val descriptionRes = ResourceString(R.string.zoom_image_tutorial_description, null)
}
