/*
 * Application base that owns the app's dependency-injection component and injects into itself once
 * at startup. A Hilt ApplicationComponentManager holds a supplier that builds the AppComponent
 * from its module instances, and generatedComponent hands out that component. onCreate casts the
 * component to ApplicationInitializer and passes it this application before the framework's own
 * onCreate runs.
 */
package app.di2;

import app.camera.quirks.ProviderCompat;
import app.camera.quirks.MeteringRectangleMapper;
import app.camera.quirks.CollectionUtils;
import app.camera.quirks.ByteEscaper;

import app.ads.webview.ConsentUtils;

import app.events.EventTrackerModule;

import app.collections.ImmutableList;

import app.ads3.LifecycleOwnerModule;
import app.ads3.MobileServicesConfigModule;

import app.prilanix.PrilanixModule;

import app.auth.cookies.VersionModule;

import app.aspect.AspectRatioKt;

import app.util3.Strings;

import app.time.ClockModule;
import app.time.DateModule;
import app.time.ScheduleModule;

import app.coroutines.CoroutineModule;

import app.threads.ThreadPoolModule;

import selvevik.SelveVikStub;

import app.serialization.OffsetPacker;

import app.threading.MainThreadModule;

import app.io.IoModule;

import app.modules.SerializationModule;

import app.network3.NetworkModule;

import app.utility.UtilityModule;

import app.security.SecurityModule;

import app.logging.LoggingModule;

import app.plugins.EmptyHolder;

import placeholder.PlaceholderScreen;

import app.ads.AdsModule;

import app.dependency.DependencyModule;

import app.sync.SyncModule;

import app.mylist.sort.SignatureInstanceFactory;

import app.di.provider.AppContextHolder;

import app.tracing.TraceSection;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.util.ByteUtils;

import io.flutter.view.j_2;

import com.google.android.gms.internal.pal.C7_2;

import nl.ah.appie.app.AppieApplication;

import android.app.Application;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The supplier runs only when the manager needs a component. Hilt's manager builds the
     * component on first request and returns the same instance afterwards, so the modules below
     * are created once for this application.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final AppComponent get() {
            // Arguments must follow the AppComponent constructor's parameter order. Some types
            // appear twice (CoroutineModule, KemMiscUtils, MeteringRectangleMapper, C7_2), and
            // each occurrence is a separate new instance. The two ByteUtils classes are passed as
            // their shared INSTANCE singletons, and AppContextHolder receives this application.
            return new AppComponent(new AsciiMessageEncoder(), new KemMiscUtils(), new VersionModule(), new Gf2Polynomial(), new AspectRatioKt(), new AppContextHolder(BaseApplication.this), new Strings(), new ByteEscaper(), new j_2(), new ClockModule(), new CoroutineModule(), new ThreadPoolModule(), new SelveVikStub(), new LayoutUtils(), new LifecycleOwnerModule(), ByteUtils.INSTANCE, new OffsetPacker(), new MainThreadModule(), new IoModule(), new SerializationModule(), new C7_2(), new ImmutableList(), new MobileServicesConfigModule(), new NetworkModule(), new KemMiscUtils(), new app.ads3.AppComponent(), new UtilityModule(), new ProviderCompat(), new ConsentUtils(), new OrderLiveDataFactory(), new SecurityModule(), new DateModule(), new LoggingModule(), new EmptyHolder(), new MeteringRectangleMapper(), new PlaceholderScreen(), new AdsModule(), new CoroutineModule(), new OrderUiHelper(), new MeteringRectangleMapper(), new C7_2(), new DependencyModule(), new PrilanixModule(), crypto.bytes.ByteUtils.INSTANCE, new SignatureInstanceFactory(), new EventTrackerModule(), new ScheduleModule(), new SyncModule(), new CollectionUtils());
        }
    });
    /**
     * Guards onCreate so that initialize runs at most once on this instance.
     */
    public boolean injected = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Called first, before the component is built or initialized.
        TraceSection.begin(this);
        // The cast fails with ClassCastException unless the generated component implements
        // ApplicationInitializer and this object is an AppieApplication. Injection happens before
        // super.onCreate, so initialize completes before the framework's onCreate handling.
        if (!injected) {
            injected = true;
            ((ApplicationInitializer) componentManager.generatedComponent()).initialize((AppieApplication) this);
        }
        super.onCreate();
    }
}
