/*
 * Onboarding button click whose only distinct part is its description.
 */
package app.quatevel.tracking

internal object CreateProfileButton : OnboardingButtonEvent(description = "Maak profiel aan")
