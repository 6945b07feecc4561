package app.mycards.base;

import nl.ah.appie.mycards.addcard.createandset.CreateAndSetSeldeNexActivity;

public interface CreateSeldeNexInjector
{
    /**
     * Injects the activity that adds a scanned or typed loyalty card to the member.
     */
    void inject(CreateAndSetSeldeNexActivity activity);
}
