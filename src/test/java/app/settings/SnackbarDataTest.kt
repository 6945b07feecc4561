package app.settings

import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Each snackbar is told apart by its own id, even from one with the same message. */
class SnackbarDataTest {

    @Test
    fun equalSnackbarsStillDifferById() {
        val first = SnackbarData.Failure(RawString("Mislukt"))
        val second = SnackbarData.Failure(RawString("Mislukt"))

        assertEquals(first, second)
        assertNotEquals(first.id, second.id)
    }
}
