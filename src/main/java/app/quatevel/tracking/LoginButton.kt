package app.quatevel.tracking

/**
 * Login button in onboarding.
 */
object LoginButton : OnboardingButtonEvent(description = "Inloggen")
