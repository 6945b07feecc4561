/*
 * Runs one of five actions chosen by caseId, casting captured and value to the types that branch
 * expects, so each caseId works only with its own argument types. Cases 0, 1 and 3 return Unit,
 * while case 2 returns a new ControllerDisposer and the last case a ResultWrapper, so callers
 * using those ids get an object back.
 */
package app.checkout

import androidx.compose.runtime.State
import C0.N_2
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.location2.ControllerDisposer
import app.result.ActionResult
import debitcard.settings.bottomsheet.DebitCardBottomSheetFragment
import debitcard.settings.bottomsheet.ResultWrapper
import q0.m0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import t8.b_2

/** Function object that runs one of several small actions on [captured], chosen by [caseId]. */
class GraphicsEffectFunction(val captured: Any?, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = when (caseId) {
        0 -> {
            (value as SemanticsPropertyReceiver).contentDescription = captured as String
            Unit
        }
        1 -> {
            val scope = value as GraphicsLayerScope
            val rotation = captured as State<*>
            // The state is read once before each call, so each call gets the value current at its
            // own read; that value must be a Number.
            val angle = (rotation.value as Number).toFloat()
            scope.h(angle)
            val secondAngle = rotation.value as Number
            scope.p(secondAngle.toFloat())
            Unit
        }
        2 -> {
            (value as N_2)
            val flag = captured as b_2
            // Calls a and b with false on the captured object before wrapping that same object in
            // the returned ControllerDisposer.
            flag.a(false)
            flag.b(false)
            ControllerDisposer(flag)
        }
        3 -> {
            (value as m0_2)
            val focusController = captured as FocusManager
            focusController.e(6)
            Unit
        }
        else -> {
            // Any caseId above 3 or below 0 lands here and pairs the fragment with the result in a
            // new ResultWrapper.
            val result = value as ActionResult
            val fragment = captured as DebitCardBottomSheetFragment
            ResultWrapper(fragment, result)
        }
    }
}
