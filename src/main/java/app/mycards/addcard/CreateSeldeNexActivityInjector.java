/*
 * Component interface that HiltCreateSeldeNexActivity uses to inject a
 * CreateAndGetSeldeNexActivity.
 */
package app.mycards.addcard;

import nl.ah.appie.mycards.addcard.createandget.CreateAndGetSeldeNexActivity;

public interface CreateSeldeNexActivityInjector
{
    void inject(CreateAndGetSeldeNexActivity p0);
}
