package app.checkout

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Adds one task to the scope's task list, and each call adds one more.
 */
public class ConstraintBarrierFunction : Function1<Any?, Unit> {

  override fun invoke(obj: Any?) {
    val constrain = obj as ConstrainScope
    // Queues a layout task for this reference on the scope.
    constrain.b.add(M1.j_2(constrain))
  }
}
