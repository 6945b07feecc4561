/*
 * Component interface that HiltBaseFragmentA casts to in order to inject
 * TermsAndConditionsFragment.
 */
package onboarding;

public interface FragmentInjector {
   void injectFragment(TermsAndConditionsFragment fragment);
}
