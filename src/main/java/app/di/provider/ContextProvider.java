package app.di.provider;

import android.content.Context;

import app.camera.quirks.NullChecks;
import app.di.Consumer;

public final class ContextProvider
    implements Consumer
{

    public static Context provideContext(AppContextHolder appcontextholder)
    {
        Context context = appcontextholder.context;
        NullChecks.checkNotNull(context);
        return context;
    }
}
