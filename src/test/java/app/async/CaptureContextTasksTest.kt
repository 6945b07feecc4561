package app.async

import app.camera.source.FrameSource
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The capture context's tasks: a mode is attached and listed; a new frame source is in place before the callback. */
class CaptureContextTasksTest {

    @Test
    fun registeringAModeAttachesAndListsIt() {
        val context = DataCaptureContext()
        val capture = BarcodeCapture()

        ModeRegistrationTask(capture, context).run()

        assertSame(context, capture.dataCaptureContext)
        assertEquals(listOf(capture), context.modes)
    }

    @Test
    fun completionSeesTheNewFrameSource() {
        val context = DataCaptureContext()
        val source = object : FrameSource {}
        var seen: FrameSource? = null

        ResultDispatchTask(context, source) { seen = context.frameSource }.run()

        assertSame(source, seen)
    }
}
