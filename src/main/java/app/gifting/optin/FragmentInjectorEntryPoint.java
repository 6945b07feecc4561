/*
 * Empty marker interface; the fragment's generated component is cast to it during attach.
 */
package app.gifting.optin;

public interface FragmentInjectorEntryPoint {

}
