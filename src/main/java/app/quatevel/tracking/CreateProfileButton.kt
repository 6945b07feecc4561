package app.quatevel.tracking

/**
 * Create-profile button in onboarding.
 */
object CreateProfileButton : OnboardingButtonEvent(description = "Maak profiel aan")
