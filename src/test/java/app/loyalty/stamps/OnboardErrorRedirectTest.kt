package app.loyalty.stamps

import app.loyalty.actions.EnableLoyaltyPromptAction
import app.loyalty.actions.LoginAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The purchase-stamps onboarding tracks a guest's fixer as the login onboarding page; states it has no page for go untracked. */
class OnboardErrorRedirectTest {

    @Test
    fun loginStateIsTheLoginOnboardingPageAndOtherStatesNone() {
        val redirect = OnboardErrorRedirect()
        assertEquals("/koopzegels/onboard-inloggen", redirect.toErrorModel(LoginAction)?.screenName)
        assertNull(redirect.toErrorModel(EnableLoyaltyPromptAction))
    }
}
