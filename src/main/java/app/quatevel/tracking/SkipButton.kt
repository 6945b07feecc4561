package app.quatevel.tracking

/**
 * Skip button in onboarding.
 */
object SkipButton : OnboardingButtonEvent(description = "Overslaan")
