/*
 * Invokes AttachedFilesAdapter with one attached file and an error flag, and checks the answer it
 * sends for the upload field.
 */
package app.composeui

import android.net.Uri
import app.zalbebex.ZalbeBexFile
import app.zalbebex.ZalbeBexFormAnswer
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormUploadViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttachedFilesAdapterTest {
    @Test
    fun attachedFilesBecomeTheUploadFieldsFilesAnswerWithItsErrorFlag() {
        val answers = mutableListOf<Pair<String, ZalbeBexFormAnswer>>()
        val field = ZalbeBexFormUploadViewData("receipt", null, null, null, null, true, null, 3, emptyList(), true, null, true)
        val uri = Uri.parse("content://files/1")
        // The answer is sent under the field's name, "receipt".
        AttachedFilesAdapter({ name, answer -> answers += name to answer }, field)
            .invoke(listOf(ZalbeBexFileToUploadViewData("bon.pdf", 10L, uri, "application/pdf", "10 B")), true)
        // Each file keeps only its uri, MIME type and name, in that order; the size 10 and the
        // text "10 B" are dropped, and the flag true passes through.
        assertEquals(
            listOf("receipt" to ZalbeBexFormAnswer.ZalbeBexFiles(listOf(ZalbeBexFile(uri, "application/pdf", "bon.pdf")), true)),
            answers,
        )
    }
}
