/*
 * Injection entry point; CydeTo casts its generated component to this type.
 */
package app.hilt5;

public interface FragmentInjector {
    void injectFragment(MemberErrorFixerFragment memberErrorFixerFragment);
}
