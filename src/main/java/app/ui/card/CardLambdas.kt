/*
 * Kind 0 marks a semantics receiver as a heading, kinds 1 and 2 ignore their argument and return
 * Unit, and any other kind maps a ListViewModel's size through ImageSizeMapper.
 */
package app.ui.card

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.imagesize.ImageSizeMapper
import listing.ListViewModel

// Several small lambdas share this class; kind selects the body.
class CardLambdas(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                (p as SemanticsPropertyReceiver).heading()
                Unit
            }

            1 -> Unit
            2 -> Unit
            else -> ImageSizeMapper.toImageSize((p as ListViewModel).size)
        }
    }
}
