package app.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The callback answers Unit for an (Int, Float, Int) call and refuses arguments of other types. */
class UnitTripleLambdaTest {
    @Test
    fun answersUnitAndRefusesOtherArgumentTypes() {
        val callback = UnitTripleLambda()
        assertEquals(Unit, callback.invoke(1, 0.5f, 2))
        assertThrows(ClassCastException::class.java) { callback.invoke(1, 2, 3) }
    }
}
