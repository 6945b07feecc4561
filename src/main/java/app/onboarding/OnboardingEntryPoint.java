/*
 * Empty injection entry point with no members to supply.
 */
package app.onboarding;

public interface OnboardingEntryPoint {
}
