package login

/** Selects the URL override policy based on the user's login state. */
interface UrlPolicyFactory {
    /**
     * True selects the logged-in handler, false the pre-login one.
     */
    fun policyFor(loggedIn: Boolean): UrlOverridePolicy
}
