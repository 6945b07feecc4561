package app.checkout

import app.ixnobex.ContentMobilePageEntry
import app.image.ImageModel
import app.tabs.StartScreenPage

/**
 * Holds no target; kind alone selects the mapping, and kinds 1 and above never use p1 except 2.
 */
class MappingLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                androidx.compose.ui.semantics.SemanticsPropertiesKt.i(receiver, 0)
                androidx.compose.ui.semantics.SemanticsPropertiesKt.j(receiver)
                Unit
            }
            1 -> Unit
            2 -> {
                val imageSet = (p1 as ContentMobilePageEntry.Image).imageSet
                // Copies url, width and height from the entry's image set into an ImageModel.
                ImageModel(imageSet.url, imageSet.width, imageSet.height)
            }
            else -> StartScreenPage()
        }
    }
}
