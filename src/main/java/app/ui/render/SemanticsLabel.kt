package app.ui.render

import androidx.compose.ui.semantics.setContentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.Unit
public class SemanticsLabel(
    private val contentDescription: String,
    private val kind: Int
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Kind 0 makes one extra SemanticsPropertiesKt.g call with 0 before SemanticsPropertiesKt.f; every other kind only sets the
     * description through SemanticsPropertiesKt.f.
     */
    public override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (this.kind) {
            0 -> {
                SemanticsPropertiesKt.g(receiver, 0)
                setContentDescription(receiver, this.contentDescription)
            }

            else -> setContentDescription(receiver, this.contentDescription)
        }
    }
}
