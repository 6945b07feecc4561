package checkbox

import org.junit.Assert.assertEquals
import org.junit.Test

/** The check box callback that reports its three states as checked or not. */
class ToggleableStateCallbackTest {

    @Test
    fun onlyACheckedBoxIsReportedAsChecked() {
        val reported = mutableListOf<Boolean>()
        val callback = ToggleableStateCallback(0) { checked: Boolean -> reported += checked }

        callback(ToggleableState.Checked)
        callback(ToggleableState.Indeterminate)
        callback(ToggleableState.Unchecked)

        assertEquals(listOf(true, false, false), reported)
    }
}
