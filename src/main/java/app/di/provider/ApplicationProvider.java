package app.di.provider;

import android.app.Application;

import app.camera.quirks.NullChecks;
import app.di.Consumer;
import app.util.ContextUtils;

public final class ApplicationProvider
    implements Consumer
{

    public static Application provideApplication(AppContextHolder appcontextholder)
    {
        Application application = ContextUtils.getApplication(appcontextholder.context);
        NullChecks.checkNotNull(application);
        return application;
    }
}
