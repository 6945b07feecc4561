package app.quatevel.tracking

/**
 * Next button in onboarding.
 */
object NextButton : OnboardingButtonEvent(description = "Volgende")
