package discover

import app.viewstate.ViewStateController
import discover.data.LoadingStateHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoadingStateHolderTest {
    @Test
    fun resetMarksLoadingAndLoadClearsIt() {
        val controller: ViewStateController = LoadingStateHolder()
        assertFalse(controller.viewState.value)
        controller.reset()
        assertTrue(controller.viewState.value)
        controller.load()
        assertFalse(controller.viewState.value)
    }
}
