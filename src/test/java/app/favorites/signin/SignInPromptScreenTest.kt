/*
 * Renders SignInPromptContent with two callbacks that each append a tag to one list, checks that
 * the prompt text is shown by its string resource, then clicks the create-profile button before
 * the login button.
 */
package app.favorites.signin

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
class SignInPromptScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun promptShowsItsTextAndItsButtonsLeadToLoginAndCreateProfile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clicks = mutableListOf<String>()
        compose.setContent { SignInPromptContent({ clicks += "login" }, { clicks += "create" }) }
        compose.onNodeWithText(context.getString(R.string.favorites_signin_prompt)).assertExists()
        compose.onNodeWithText(context.getString(R.string.sign_in_prompt_create_profile_button)).performClick()
        compose.onNodeWithText(context.getString(R.string.sign_in_prompt_login_button)).performClick()
        // The order of the list proves which button invokes which callback: the first lambda is
        // login and the second is create-profile, so swapping the parameters fails here.
        assertEquals(listOf("create", "login"), clicks)
    }
}
