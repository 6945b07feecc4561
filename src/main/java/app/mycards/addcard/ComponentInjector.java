/*
 * Lets HiltCommonFragment's component inject dependencies into a BarcodeScanFragment.
 */
package app.mycards.addcard;

public interface ComponentInjector
{
    void inject(BarcodeScanFragment p0);
}
