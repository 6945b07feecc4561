package app.compose.screens2

import constraintlayout.ConstraintMeasurer
import constraintlayout.DesignInfoSemantics
import lambdas.LambdaBase
import semantics.SemanticsScope

/**
 * Exposes the measurer as design-info provider in the semantics tree.
 */
class SemanticsLambda(
    private val state: ConstraintMeasurer
) : LambdaBase(1),
    (SemanticsScope) -> Unit {

    override fun invoke(p1: SemanticsScope) {
        DesignInfoSemantics.setDesignInfoProvider(p1, state)
    }
}
