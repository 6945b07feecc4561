/*
 * Static provider that resolves the Application from the holder's context. If no Application is
 * found, checkNotNull fails instead of returning null.
 */
package app.di.provider;

import android.app.Application;

import dagger.internal.Preconditions;
import app.di.Consumer;
import app.util.ContextUtils;

public final class ApplicationProvider
    implements Consumer
{

    public static Application provideApplication(AppContextHolder appcontextholder)
    {
        Application application = ContextUtils.getApplication(appcontextholder.context);
        Preconditions.checkNotNull(application);
        return application;
    }
}
