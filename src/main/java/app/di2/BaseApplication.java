package app.di2;

import app.camera.quirks.ProviderCompat;
import app.camera.quirks.MeteringRectangleMapper;
import app.camera.quirks.CollectionUtils;
import app.camera.quirks.ByteEscaper;

import app.ads.webview.ConsentUtils;

import app.events.EventTracker;

import app.collections.ImmutableList;

import app.ads3.LifecycleOwnerModule;
import app.ads3.MobileServicesConfigModule;

import app.prilanix.PrilanixModule;

import app.checkout.overview2.AsciiMessageEncoder;

import app.crypto.kem.KemMiscUtils;

import app.auth.cookies.VersionModule;

import review.Gf2Polynomial;

import app.aspect.AspectRatioKt;

import app.util3.Strings;

import app.time.ClockModule;
import app.time.DateModule;
import app.time.ScheduleModule;

import app.coroutines.CoroutineModule;

import app.threads.ThreadPoolModule;

import selvevik.SelveVikStub;

import app.layout2.LayoutUtils;

import app.serialization.OffsetPacker;

import app.threading.MainThreadModule;

import app.io.IoModule;

import app.modules.SerializationModule;

import app.network3.NetworkModule;

import app.utility.UtilityModule;

import app.order.OrderLiveDataFactory;
import app.order.OrderUiHelper;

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

import app.viewmodel.ComponentFactory;
import app.viewmodel.ComponentHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.util.ByteUtils;

import io.flutter.view.j_2;

import com.google.android.gms.internal.pal.C7_2;

import nl.ah.appie.app.AppieApplication;

import android.app.Application;

/**
 * Application base that owns the application component and injects the application before the
 * framework's onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The factory runs inside ComponentHolder; constructor argument order must match the
     * AppComponent constructor exactly, and some module types appear twice on purpose, once per
     * parameter.
     */
    public final ComponentHolder componentManager = new ComponentHolder(new ComponentFactory() {
        @Override
        public final AppComponent create() {
            return new AppComponent(new AsciiMessageEncoder(), new KemMiscUtils(), new VersionModule(), new Gf2Polynomial(), new AspectRatioKt(), new AppContextHolder(BaseApplication.this), new Strings(), new ByteEscaper(), new j_2(), new ClockModule(), new CoroutineModule(), new ThreadPoolModule(), new SelveVikStub(), new LayoutUtils(), new LifecycleOwnerModule(), new ByteUtils(), new OffsetPacker(), new MainThreadModule(), new IoModule(), new SerializationModule(), new C7_2(), new ImmutableList(), new MobileServicesConfigModule(), new NetworkModule(), new KemMiscUtils(), new app.ads3.AppComponent(), new UtilityModule(), new ProviderCompat(), new ConsentUtils(), new OrderLiveDataFactory(), new SecurityModule(), new DateModule(), new LoggingModule(), new EmptyHolder(), new MeteringRectangleMapper(), new PlaceholderScreen(), new AdsModule(), new CoroutineModule(), new OrderUiHelper(), new MeteringRectangleMapper(), new C7_2(), new DependencyModule(), new PrilanixModule(), new crypto.bytes.ByteUtils(), new SignatureInstanceFactory(), new EventTracker(), new ScheduleModule(), new SyncModule(), new CollectionUtils());
        }
    });
    /**
     * Guards against injecting twice if onCreate is invoked again.
     */
    public boolean injected = false;

    @Override
    public final Object get3() {
        return componentManager.get3();
    }

    @Override
    public void onCreate() {
        // Tracing starts before injection so the component build is included in the traced
        // section.
        TraceSection.begin(this);
        // Injection happens before super.onCreate so the application is injected before the
        // framework's onCreate runs.
        if (!injected) {
            injected = true;
            ((ApplicationInitializer) componentManager.get3()).initialize((AppieApplication) this);
        }
        super.onCreate();
    }
}
