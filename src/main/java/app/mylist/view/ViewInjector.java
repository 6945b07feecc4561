/*
 * Hook that BaseFragment calls once on attach to inject a CustomerServiceFragment.
 */
package app.mylist.view;

public interface ViewInjector {
    void inject(CustomerServiceFragment fragment);
}
