/*
 * Packs three one-argument callbacks into one Function1 class, picking the body by the integer
 * stored with a captured object; any value other than 0 and 1 falls to the content-description
 * branch. Each branch casts both values, so a mismatched pair fails at the cast, and Unit is
 * always returned.
 */
package app.callbacks3

import evteTro.presenter.ProgressIndicatorState
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

public class ActionFunction : Function1<Any?, Any?> {
  private final val lease: Any

  private final val `param`: Int

  public constructor(p: Any, `param`: Int) {
    lease = p
    this.`param` = `param`
  }

  // `param` selects which captured callback this instance runs.
  @Suppress("UNCHECKED_CAST")
  public override operator fun invoke(o: Any?): Any? {
    when (`param`) {
      0 -> {
        // The cast only checks the argument's type; the state itself is not passed on.
        o as ProgressIndicatorState
        (lease as OverviewFragment).viewModel.onProgressStateChanged()
      }
      1 -> {
        val text = o as String
        (lease as Function1<String, *>).invoke(text)
      }
      else -> {
        val semantics = o as SemanticsPropertyReceiver
        semantics.contentDescription = lease as String
      }
    }
    return Unit
  }
}
