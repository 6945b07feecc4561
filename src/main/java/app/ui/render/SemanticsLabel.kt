package app.ui.render

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.Unit
import q1.x_2

public class SemanticsLabel(
    private val contentDescription: String,
    private val kind: Int
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Kind 0 makes one extra x_2.g call with 0 before x_2.f; every other kind only sets the
     * description through x_2.f.
     */
    public override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (this.kind) {
            0 -> {
                x_2.g(receiver, 0)
                x_2.f(receiver, this.contentDescription)
            }

            else -> x_2.f(receiver, this.contentDescription)
        }
    }
}
