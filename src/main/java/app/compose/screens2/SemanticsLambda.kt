/*
 * Semantics block that registers the given ConstraintMeasurer as the design info provider on the
 * scope; ScanResultScreen attaches it to the unscaled layout.
 */
package app.compose.screens2

import constraintlayout.ConstraintMeasurer
import constraintlayout.DesignInfoSemantics
import kotlin.jvm.internal.Lambda
import semantics.SemanticsScope

class SemanticsLambda(
    private val state: ConstraintMeasurer
) : Lambda(1),
    (SemanticsScope) -> Unit {

    override fun invoke(p1: SemanticsScope) {
        DesignInfoSemantics.setDesignInfoProvider(p1, state)
    }
}
