package slot.day

import android.content.res.Resources
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope
import app.slots2.DayViewData

/**
 * Semantics block that sets the day's resolved content description on a node.
 */
public class ContentDescriptionSetter(
    private val viewData: DayViewData,
    private val resources: Resources,
) : (SemanticsScope) -> Unit {
    override fun invoke(scope: SemanticsScope) {
        SemanticsHelper.setContentDescription(scope, viewData.contentDescription.resolve(resources))
    }
}
