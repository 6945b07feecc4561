/*
 * Next button click in onboarding, sent with its label as description.
 */
package app.quatevel.tracking

internal object NextButton : OnboardingButtonEvent(description = "Volgende")
