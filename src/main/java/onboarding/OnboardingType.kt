package onboarding

/**
 * Whether a start of the tab screen first shows the app onboarding.
 */
enum class OnboardingType {
    Onboarding,
    SkipOnboarding,
}
