/*
 * Dispatches a named method call on a script object. If the object has a property with that name,
 * it is invoked when it is a Dct; otherwise the name hasOwnProperty falls back to a built-in key
 * test. Unknown names and properties that cannot be called both throw IllegalArgumentException.
 * The object also acts as a ConfigSupplier that reads an integer from the shared measurement
 * flags.
 */
package app.collections5

import app.ads3.ConfigSupplier
import com.google.android.gms.internal.measurement.ArgumentChecks
import com.google.android.gms.internal.measurement.MeasurementFlags
import com.google.android.gms.internal.measurement.MeasurementFlagsProvider
import com.google.android.gms.internal.measurement.ActionComponentViewData
import com.google.android.gms.internal.measurement.AppComponent
import com.google.android.gms.internal.measurement.DialogDefaults
import com.google.android.gms.internal.measurement.Dct
import com.google.android.gms.internal.measurement.TerminalsApi
import java.util.ArrayList

object FunctionCaller : ConfigSupplier {
    fun callFunction(
        functionCall: AppComponent,
        component: ActionComponentViewData,
        evaluator: DialogDefaults,
        parameters: ArrayList<TerminalsApi>,
    ): TerminalsApi {
        val functionName = component.name
        // An own property is checked first, so an object that defines hasOwnProperty shadows the
        // built-in branch below.
        return if (functionCall.has(functionName)) {
            val prop = functionCall.get(functionName)
            if (prop is Dct) {
                prop.call(evaluator, parameters)
            } else {
                throw IllegalArgumentException("$functionName is not a function")
            }
        } else if ("hasOwnProperty" == functionName) {
            ArgumentChecks.requireCount(1, "hasOwnProperty", parameters)
            // The argument is evaluated before use, so an expression key is resolved first and
            // then looked up by its string form.
            val key = evaluator.executor.evaluate(evaluator, parameters[0]).asString()
            if (functionCall.has(key)) TerminalsApi.TRUE else TerminalsApi.FALSE
        } else {
            throw IllegalArgumentException("Object has no function $functionName")
        }
    }

    override fun get(): Any {
        return (MeasurementFlagsProvider.supplier.get() as MeasurementFlags).limitValue().toInt()
    }
}
