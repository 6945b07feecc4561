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
import app.message.handlers.ActivityMessageHandler;
import app.modules.SerializationModule;
import app.network3.NetworkModule;
import app.plugins.EmptyHolder;
import app.prilanix.PrilanixModule;
import app.region.DeviceRegionSelector;
import app.region.RegionPreferences;
import app.region.RegionRepository;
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
import deeplink.ConsentActivity;
import deeplink.DeepLinkActivityInjector;
import deeplink.SplashActivityInjector;
import io.flutter.view.j_2;
import messaging.MessageBoard;
import nl.ah.appie.app.AppieApplication;
import nl.ah.appie.app.splash.DeepLinkActivity;
import nl.ah.appie.app.splash.SplashActivity;
import placeholder.PlaceholderScreen;
import selvevik.SelveVikStub;

/**
 * The application component, written as plain code: BaseApplication builds it with its modules
 * (in this order) and it provides what the activities of the start chain inject.
 */
public final class AppComponent implements ApplicationInitializer, SplashActivityInjector, DeepLinkActivityInjector {

    public final Application application;

    /** One board for the whole app: a screen posts what the next screen's handlers show. */
    public final MessageBoard messageBoard = new MessageBoard();

    private RegionRepository regionRepository;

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

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        injectStartupScreen(activity);
    }

    @Override
    public void injectDeepLinkActivity(DeepLinkActivity activity) {
        injectStartupScreen(activity);
        activity.setRegionRepository(regionRepository());
    }

    /** The startup screens' message handlers; the required-message handler waits for its tracker. */
    private void injectStartupScreen(ConsentActivity activity) {
        activity.setMessageBoard(messageBoard);
        activity.setIntentMessageHandler(new ActivityMessageHandler(activity, messageBoard));
    }

    private synchronized RegionRepository regionRepository() {
        if (regionRepository == null) {
            regionRepository = new RegionRepository(new DeviceRegionSelector(application), new RegionPreferences(application));
        }
        return regionRepository;
    }
}
