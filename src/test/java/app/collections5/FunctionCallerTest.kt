/*
 * Checks FunctionCaller.callFunction on an AppComponent target. A callable Dct stored under the
 * called name is run, and hasOwnProperty answers from the target's keys. A name that is stored but
 * not callable fails with a message, and so does an absent name.
 */
package app.collections5

import com.google.android.gms.internal.measurement.ActionComponentViewData
import com.google.android.gms.internal.measurement.AppComponent
import com.google.android.gms.internal.measurement.Dct
import com.google.android.gms.internal.measurement.DialogDefaults
import com.google.android.gms.internal.measurement.TerminalsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** How the measurement script calls a function on an object. */
class FunctionCallerTest {
    /**
     * The DialogDefaults lambda returns its second argument as it is, so each argument expression
     * reaches the call unchanged.
     */
    private val scope = DialogDefaults { _, expression -> expression }

    @Test
    fun anOwnFunctionWinsAndHasOwnPropertyChecksTheEvaluatedKey() {
        val result = TerminalsApi("own")
        val target = AppComponent()
        target.put("key", TerminalsApi("value"))
        // Stored under "f", this Dct ignores its arguments and returns result, so the assertSame
        // below shows the target's own function was called.
        target.put("f", object : Dct("f") {
            override fun call(evaluator: DialogDefaults, parameters: List<TerminalsApi>) = result
        })

        assertSame(result, FunctionCaller.callFunction(target, ActionComponentViewData("f"), scope, arrayListOf()))
        // hasOwnProperty is not stored on the target, yet it answers TRUE for the stored key "key"
        // and FALSE for "other".
        assertSame(TerminalsApi.TRUE,
            FunctionCaller.callFunction(target, ActionComponentViewData("hasOwnProperty"), scope, arrayListOf(TerminalsApi("key"))))
        assertSame(TerminalsApi.FALSE,
            FunctionCaller.callFunction(target, ActionComponentViewData("hasOwnProperty"), scope, arrayListOf(TerminalsApi("other"))))
    }

    @Test
    fun aPropertyThatIsNotCallableAndAnUnknownNameAreRejected() {
        val target = AppComponent()
        target.put("key", TerminalsApi("value"))

        // runCatching captures each failure so both messages can be compared afterwards.
        val notCallable = runCatching { FunctionCaller.callFunction(target, ActionComponentViewData("key"), scope, arrayListOf()) }
        val unknown = runCatching { FunctionCaller.callFunction(target, ActionComponentViewData("nope"), scope, arrayListOf()) }

        // A stored value that is not callable and an unknown name fail with different messages,
        // and both messages are checked word for word.
        assertEquals("key is not a function", notCallable.exceptionOrNull()!!.message)
        assertEquals("Object has no function nope", unknown.exceptionOrNull()!!.message)
    }
}
