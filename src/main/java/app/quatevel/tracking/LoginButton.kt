/*
 * Login button click in onboarding, sent with its label as description.
 */
package app.quatevel.tracking

internal object LoginButton : OnboardingButtonEvent(description = "Inloggen")
