/*
 * Static provider that returns the holder's context. checkNotNull fails on a null context instead
 * of passing it on.
 */
package app.di.provider;

import android.content.Context;

import dagger.internal.Preconditions;
import app.di.Consumer;

public final class ContextProvider
    implements Consumer
{

    public static Context provideContext(AppContextHolder appcontextholder)
    {
        Context context = appcontextholder.context;
        Preconditions.checkNotNull(context);
        return context;
    }
}
