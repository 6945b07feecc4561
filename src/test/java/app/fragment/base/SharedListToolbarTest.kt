/*
 * Composes SharedListToolbar inside a BottomSheetScope, with a Success state that holds no items
 * and a back handler that counts calls. The title and the back button are found by their string
 * resources, resolved through the application context. One tap on back must give exactly one back
 * call.
 */
package app.fragment.base

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ui.components.BottomSheetScope
import android.content.Context
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The received list's toolbar shows the list's title; its back button runs the back handler. */
@RunWith(RobolectricTestRunner::class)
class SharedListToolbarTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTitleAndGoesBack() {
        var backs = 0
        compose.setContent {
            // The scope is built inside setContent because its sheet state and coroutine scope are
            // remembered by composition.
            val scope = BottomSheetScope(rememberModalBottomSheetState(), rememberCoroutineScope()) {}
            SharedListToolbar(scope, rememberLazyListState(), ReceiveSharedListState.Success(emptyList()), { backs++ }, {})
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        compose.onNodeWithText(context.getString(R.string.sharedList_confirmation_title)).assertExists()
        compose.onNodeWithContentDescription(context.getString(R.string.mp_back)).performClick()
        assertEquals(1, backs)
    }
}
