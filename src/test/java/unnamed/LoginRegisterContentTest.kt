package unnamed

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRegisterContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun eachButtonStartsItsOwnFlow() {
        val clicked = mutableListOf<String>()
        compose.setContent {
            LoginRegisterContent({ clicked += "login" }, { clicked += "register" })
        }
        val context = ApplicationProvider.getApplicationContext<Context>()

        compose.onNodeWithText(context.getString(R.string.allow_app_permission__go_to_settings)).performClick()
        compose.onNodeWithText(context.getString(R.string.allow_app_permission__primary_button)).performClick()

        assertEquals(listOf("register", "login"), clicked)
    }
}
