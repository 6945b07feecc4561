package app.di2;

import android.app.Application;

import app.ads.AdsModule;
import app.ads3.LifecycleOwnerModule;
import app.ads3.MobileServicesConfigModule;
import app.aspect.AspectRatioKt;
import app.auth.cookies.VersionModule;
import app.collections.ImmutableList;
import app.coroutines.CoroutineModule;
import app.dependency.DependencyModule;
import app.di.provider.AppContextHolder;
import app.events.EventTrackerModule;
import app.io.IoModule;
import app.logging.LoggingModule;
import app.modules.SerializationModule;
import app.network3.NetworkModule;
import app.plugins.EmptyHolder;
import app.prilanix.PrilanixModule;
import app.security.SecurityModule;
import app.sync.SyncModule;
import app.threading.MainThreadModule;
import app.threads.ThreadPoolModule;
import app.time.ClockModule;
import app.time.DateModule;
import app.time.ScheduleModule;
import app.util3.Strings;
import app.utility.UtilityModule;
import com.google.android.gms.internal.pal.C7_2;
import io.flutter.view.j_2;
import nl.ah.appie.app.AppieApplication;
import placeholder.PlaceholderScreen;
import selvevik.SelveVikStub;

/**
 * The application component, written as plain code: BaseApplication builds it with its modules
 * (in this order) and it provides what the activities of the start chain inject.
 */
public final class AppComponent implements ApplicationInitializer {

    public final Application application;

    public AppComponent(AsciiMessageEncoder asciiMessageEncoder, KemMiscUtils kemMiscUtils, VersionModule versionModule,
            Gf2Polynomial gf2Polynomial, AspectRatioKt aspectRatioKt, AppContextHolder appContextHolder, Strings strings,
            ByteEscaper byteEscaper, j_2 j_2, ClockModule clockModule, CoroutineModule coroutineModule,
            ThreadPoolModule threadPoolModule, SelveVikStub selveVikStub, LayoutUtils layoutUtils,
            LifecycleOwnerModule lifecycleOwnerModule, ByteUtils byteUtils, OffsetPacker offsetPacker,
            MainThreadModule mainThreadModule, IoModule ioModule, SerializationModule serializationModule, C7_2 c7_2,
            ImmutableList immutableList, MobileServicesConfigModule mobileServicesConfigModule, NetworkModule networkModule,
            KemMiscUtils kemMiscUtils2, app.ads3.AppComponent adsAppComponent, UtilityModule utilityModule,
            ProviderCompat providerCompat, ConsentUtils consentUtils, OrderLiveDataFactory orderLiveDataFactory,
            SecurityModule securityModule, DateModule dateModule, LoggingModule loggingModule, EmptyHolder emptyHolder,
            MeteringRectangleMapper meteringRectangleMapper, PlaceholderScreen placeholderScreen, AdsModule adsModule,
            CoroutineModule coroutineModule2, OrderUiHelper orderUiHelper, MeteringRectangleMapper meteringRectangleMapper2,
            C7_2 c7_22, DependencyModule dependencyModule, PrilanixModule prilanixModule, ByteUtils byteUtils2,
            SignatureInstanceFactory signatureInstanceFactory, EventTrackerModule eventTrackerModule,
            ScheduleModule scheduleModule, SyncModule syncModule, CollectionUtils collectionUtils) {
        this.application = appContextHolder.getApplication();
    }

    @Override
    public void initialize(AppieApplication application) {
        // The application has no injected members.
    }
}
