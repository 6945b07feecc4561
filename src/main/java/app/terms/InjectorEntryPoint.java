/*
 * Entry point that the generated component is cast to, so HiltBaseFragment can inject an
 * AboutFragment's members.
 */
package app.terms;

public interface InjectorEntryPoint {
    void inject(AboutFragment aboutFragment);
}
