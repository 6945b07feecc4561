/*
 * Component interface that HiltBaseWrapper casts to in order to inject DisclaimerFragment.
 */
package app.ui.wrappers2;

public interface WrapperInjector {
   void injectWrapper(DisclaimerFragment fragment);
}
