/*
 * Component interface that HiltBaseFragmentB casts to in order to inject OnboardingPagerFragment.
 */
package onboarding;

public interface HostInjector {
   void injectHost(OnboardingPagerFragment fragment);
}
