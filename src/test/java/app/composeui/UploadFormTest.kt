/*
 * Composes uploadForm with one attached file and records every callback in a single list, then
 * clicks the first clickable node and the "Add a file" text. The expected list shows the order.
 * Validity true and the file list with error false come before any click, so they are reported on
 * composition. The delete call with the file name follows, and then the upload request.
 */
package app.composeui

import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ixnobex.ZalbeBexFileToUploadViewData
import ixnobex.ZalbeBexFormUploadViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form's upload field: attached files can be removed, the button asks for more, the answer follows the files. */
@RunWith(RobolectricTestRunner::class)
class UploadFormTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun filesAreListedRemovableAndReported() {
        val file = ZalbeBexFileToUploadViewData("photo.jpg", 2048, Uri.parse("content://f/1"), "image/jpeg", "2 KB")
        val data = ZalbeBexFormUploadViewData("receipt", "Receipt", null, "Add a file", null, true, null, 3,
            listOf(file), true, null, true)
        val events = mutableListOf<Any>()
        compose.setContent {
            uploadForm(
                viewData = data, media = null, onUploadButtonClicked = { events += "upload" },
                onDeleteClicked = { _, name -> events += "delete $name" }, errorMessage = null,
                onPlaySelnoRixVideo = { _, _ -> }, onPlayYoutubeClicked = {}, onCookieConsentClicked = {},
                onValidityChange = { events += it }, onValueChange = { files, error -> events += (files to error) },
            )
        }
        // The file row shows its size text.
        compose.onNodeWithText("2 KB").assertExists()
        // The first clickable node is the file's delete control, as the recorded "delete
        // photo.jpg" shows.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.onNodeWithText("Add a file").performClick()
        compose.waitForIdle()
        // The delete callback receives the file's name as its second argument.
        assertEquals(listOf(true, listOf(file) to false, "delete photo.jpg", "upload"), events)
    }
}
