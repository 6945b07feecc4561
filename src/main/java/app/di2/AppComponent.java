package app.di2;

import app.priveria.DefaultMilesRepository;
import app.camera.quirks.MeteringRectangleMapper;
import app.camera.quirks.ByteEscaper;
import app.camera.quirks.CollectionUtils;
import app.camera.quirks.ProviderCompat;
import app.ads.webview.ConsentUtils;
import app.util.ByteUtils;
import app.mylist.sort.SignatureInstanceFactory;
import app.serialization.OffsetPacker;
import settings.domain.SettingsRepository;
import android.app.Activity;
import app.mfa2.DefaultMfaDataSource;
import app.mfa2.MfaApi;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import mfa.repository.MfaRepository;

import app.navigation8.DefaultIntentFactory;
import app.navigation8.IntentFactory;
import android.app.Application;
import android.content.Context;

import java.io.File;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import analytics10.AnalyticsLogSink;
import app.ads.AdsModule;
import app.analytics8.ScreenTrackingCallbacks;
import analytics.api.AnalyticsApi;
import analytics.upload.UploadAnalyticsEventsUseCase;
import app.analytics2.AnalyticsEventsRepository;
import nl.ah.appie.serveranalytics.AnalyticsWorker;
import analytics.impl2.AnalyticsPreferences;
import analytics.impl2.AnalyticsWorkScheduler;
import analytics.interaction.UploadInteractionEventsUseCase;
import analytics.serveranalytics.api.InteractionEventsApi;
import analytics.serveranalytics.repository.InteractionEventsRepository;
import analytics2.ServerAnalyticsHolder;
import app.advertising2.AdvertisingIdContext;
import app.analytics.server.ServerAnalyticsV1EventTracker;
import app.deviceinfo.AppInfoProvider;
import devicearch.DeviceArchInfoProvider;
import deviceproviders.AccessibilityInfoProvider;
import deviceproviders.DeviceIdInfoProvider;
import deviceproviders.DeviceLocaleInfoProvider;
import deviceproviders.DeviceTypeInfoProvider;
import deviceproviders.ReleaseSdkVersionInfoProvider;
import deviceproviders.ReleaseVersionInfoProvider;
import deviceproviders.ScreenResolutionInfoProvider;
import nl.ah.appie.framework.analytics.serveranalytics.domain.v3.AnalyticsWorkerV3;
import nl.ah.appie.framework.analytics.serveranalytics.domain.v3.AnalyticsWorkSchedulerV3;
import nl.ah.appie.framework.analytics.serveranalytics.domain.engagement.MeasureForegroundTask;
import nl.ah.appie.framework.analytics.serveranalytics.domain.session.TrackUserRecognizedEventTask;
import nl.ah.appie.framework.analytics.serveranalytics.domain.engagement.UploadEventsOnAppToBackgroundTask;
import analytics.interaction.EventsRepositoryHolder;
import analytics.interaction.EventsRepositoryWrapper;
import analytics.interaction.SaveInteractionEventUseCase;
import analytics.usecase.GetAnalyticsOrderInfoUseCase;
import analytics.usecase.GetUserMetadataUseCase;
import app.analytics.interaction.InteractionDataEventTrackerDelegate;
import app.analytics.interaction.RequestPathHolder;
import app.bundle2.ActionComponentViewData;
import app.session.timing.ForegroundMeasurer;
import app.session.timing.ForegroundSession;
import garletro.GarleTroViewModel;
import session.SessionPreferences;
import session.SessionRepository;
import shopping.intent3.GarleTroReader;
import store.connection.StoreConnectionStateProvider;
import kotlinx.coroutines.flow.StateFlowKt;
import java.time.Clock;
import android.net.Uri;
import app.tracking6.AnalyticsEvent;
import app.tracking6.EventTracker;
import app.batch.BatchAnalyticsHandler;
import app.batch.BatchMessagingHelper;
import app.preferences2.AppPreferences;
import shopping.intent.GarleTroStore;
import shopping.intent.SharedPreferencesProvider;
import shopping.intent2.GarleTroStateHolder;
import app.preferences7.PreferencesStore;
import app.theme.preferences.AppThemePreferencesRepository;
import app.theme4.AppThemeRepository;
import app.theme4.AppThemeViewModel;
import theme.viewmodel.ThemeSettingsHolder;
import usecase.SetAppThemeUseCase;
import app.privacy.preferences.AppPrivacyPreferencesImpl;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import androidx.lifecycle.SavedStateHandle;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import android.os.Handler;
import android.os.Looper;
import app.tracking6.AnalyticsEventHandler;
import tracking.AdEventHandler;
import my.FirebaseAnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import tracking.UrlTrackableScheduler;
import nl.ah.appie.analytics.AnalyticsTracker;
import app.config.FeatureFlagSource;
import app.device.TabletDeviceInfoProvider;
import app.devicefilter.AssignmentApi;
import app.devicefilter.CachedAssignmentDataSource;
import app.devicefilter.PrilaNixHeaderCookieProvider;
import app.devicefilter.PrilaNixInterceptor;
import app.devicefilter.PrilaNixRepositoryImpl;
import app.network.client.JsonConfigBlock;
import cookies.SetCookieConsentShownThisSessionUseCase;
import app.network3.ApiBaseUrlProvider;
import app.remoteconfig.FeatureFlagLogger;
import app.remoteconfig.FeatureFlagPersistor;
import app.remoteconfig.FeatureFlagRepositoryImpl;
import app.remoteconfig.ThresholdGenerator;
import app.serialization.GsonFactoryKt;
import app.list2.ListenerRegistry;
import app.list2.PersistedList;
import app.list2.ShoppingListHolder;
import app.order.OrderListPersistenceFactory;
import nl.ah.appie.listlogic.order.OrderList;
import com.google.gson.Gson;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import feature.flags.FeatureConfig;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import network.client.HybridConverterFactory;
import network.client.CacheCleaner;
import app.member.cache.CachedMemberDataSource;
import app.member.data.DefaultMemberRepository;
import app.member.repository.MembershipRepository;
import app.member.service.MemberService;
import app.member.update.RemoteMemberDataSource;
import nl.ah.appie.framework.analytics.ads.UrlTrackableAdsEventWorker;
import nl.ah.framework.remoteconfig.lansaza.worker.RemoteConfigWorker;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import app.oauth.token.TokenRequestErrorInterceptor;
import app.auth.oauth.TokenApi;
import app.auth.oauth.TokenApiClient;
import app.oauth.token.MemberTokenStorage;
import app.oauth.token.OAuthService;
import app.oauth.token.SharedPrefsTokenStorage;
import app.oauth.token.TokenDeposit;
import app.oauth.token.TokenProvider;
import app.oauth.token.TokenRepository;
import app.region3.RegionInfoProvider;
import auth.DefaultRequest;
import auth.usecases.GetOrRefreshValidMemberTokenUseCase;
import auth.usecases.InvalidateAccessTokenUseCase;
import clientinfo.UserAgent;
import app.cookbook.repository.BubblesRepository;
import app.json2.JsonMapper;
import app.recipes.storage.BubblesViewedRepository;
import app.recipes.storage.ViewedBubblesHolder;
import graphql.GraphQLClient;
import app.network2.ComponentClient;
import app.network2.ComponentFetcher;
import app.messages.HasUnreadMessageIndicatorUseCase;
import messagecenter.repository.DefaultMessageCenterRepository;
import messagecenter.repository.MessageCenterRepository;
import app.stores.DefaultStoresRepository;
import dorvirel.repository.TotpSecretRepository;
import app.otp2.DorviRelAuthenticator;
import tordelia.GraphQlHolder;
import tordelia.PreferencesHolder;
import member.LegacyMemberRepository;
import nl.ah.appie.app.startup.ChatHistoryTask;
import nl.ah.appie.app.startup.AppieLoggingKeySetterTask;
import listdomain.ObserveOrderModeUseCase;
import shopping.intent3.GarleTroSource;
import dorvirel.repository.DorviRelGoalRepository;
import tordelia.PreferencesRepository;
import kotlinx.coroutines.GlobalScope;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.auth.cookies.StartupTaskTrigger;
import app.session.AppSessionTracker;
import app.startup.ForegroundRefresh;
import app.startup.StartupTaskRunner;
import app.network.ConnectionMonitor;
import nl.ah.appie.versioncheck.domain.VersionCheckStartupTask;
import app.version.ui.VersionCheckViewModel;
import app.versioncheck.repository.VersionCheckRepository;
import nl.ah.appie.app.startup.InitAppSettingsTask;
import nl.ah.appie.app.startup.MigratePreferencesTask;
import nl.ah.appie.app.startup.RegisterLogoutCallbackTask;
import common.app.core.platform.startup.PreferencesMigrator;
import nl.ah.appie.app.startup.FetchWebFlowsTask;
import nl.ah.appie.app.startup.ClearCookiesTask;
import nl.ah.appie.app.startup.WifiSetupTask;
import nl.ah.appie.app.startup.RegisterDataValidityTask;
import nl.ah.appie.app.startup.GraphQLDataValidityTask;
import nl.ah.appie.app.startup.InitTimebaseOneTimePasswordTask;
import app.dorvirel.GetDorviRelSecretUseCase;
import dorvirel.repository.DefaultTimeSyncRepository;
import dorvirel.repository.DateTimeProvider;
import nl.ah.appie.listlogic.mylist.MyList;
import nl.ah.appie.app.startup.ListStartupTask;
import nl.ah.appie.app.startup.OrderModeTask;
import app.order.conflict.OrderDeliverySlotConflictHandler;
import listdomain.DeliverySlotCacheDependencies;
import delivery.timeslot.OrderTimeSlotProvider;
import app.list2.PersistentStore;
import app.mylist.DefaultShoppingListRepository;
import app.mylist.sync.MyListMutator;
import app.order.OrderApi;
import app.order.OrderApiClient;
import app.order.minimum.DefaultOrderRepository;
import app.order.minimum.OrderRepository;
import app.payments.data.DefaultPaymentRepository;
import app.payments.data.PaymentRepository;
import app.files.ContextHolder;
import order.graphql.GraphQlOrdersDatasource;
import app.order.conflict.ConflictHandlerStarter;
import app.shoppinglist.ShoppingListSummary2;
import dialog.OrderModeConflictHandler;
import app.crosssell.LastAddedProductIdListsState;
import nl.ah.appie.app.startup.ClearLastAddedToCardProductIdRepositoryTask;
import app.region.ObserveRegionUseCase;
import app.res.OrderListCopier;
import app.shoppinglist3.ShoppingListItemsService;
import app.sync.AfterSyncLinesMerger;
import app.sync.ObjectPersistorModule;
import app.sync.SyncBlockers;
import app.sync.SyncRateLimiter;
import app.sync.SyncResultHandler;
import app.sync.SyncScheduler;
import app.sync.SyncScheduler2;
import app.sync.mylist.MyListBeforeSyncChangesDeterminer;
import app.sync.mylist.MyListResultFactory;
import app.sync.mylist.MyListSyncExecutor;
import app.sync.mylist.MyListSyncStore;
import app.sync.util.ServerListCache;
import nl.ah.appie.listlogic.order.persistence.OrderListJsonConverter;
import nl.ah.appie.listlogic.order.persistence.VersionedOrderListPersistor;
import nl.ah.appie.sync.util.SyncDelayCalculator;
import order.OrderModeConflictCallback;
import persistence.LazyPersistor;
import persistence.Persistor;
import persistence.VersionedPersistor;
import sync.order.OrderListChangeDeterminer;
import sync.order.OrderListMutator;
import sync.order.OrderListSyncAdapter;
import sync.order.OrderSyncExecutor;
import syncstate.SyncState;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.mylist.store.MyListStore;
import app.order.MyListPersistenceFactory;
import app.cache.ValidityCache;
// the sponsored-products events handler
import analytics6.SearchAnalyticsApiClient;
import analytics6.ZspEventApi;
import app.analytics.serviceplatform.ServicePlatformEventTrackerDelegate;
import searchevents.SearchEventsRepository;
import delivery.timeslot.OrderTimeSlotSource;
import listdomain.ListHolderUseCase;
import listdomain.IsOrderModeUseCase;
import app.syvimex.GarleTroDependencies;
import app.syvimex.GarleTroHeaderInterceptor;
import app.syvimex.GarleTroInterceptorWrapper;
import ordermode.OrderModeHelperImpl;
import persistence.FilePersistor;
import app.net.binding.NetworkMonitor;
import app.network.WifiConnectionMonitor;
import app.log.BufferedLogSink;
import app.log.LogEvent;
import app.dialog.DefaultHotspotNetworkClient;
import app.dialog.DialogPoster;
import app.dialog.InternetTermsStorage;
import hotspot.auth.HotspotAuthorizationService;
import hotspot.auth.KpnAutoLoginService;
import welrolio.WelrolioParser;
import app.member.holder.ObserveMemberUseCase;
import app.webflow.GetWebFlowUseCase;
import nl.ah.appie.app.startup.RefreshWebFlowsUseCase;
import nl.ah.appie.app.startup.ClearWebFlowsUseCase;
import nl.ah.appie.app.startup.RegisterBatchUserIdStartupTask;
import nl.ah.appie.app.startup.RegisterBatchUserAttributesStartUpTask;
import app.premium.domain.FetchPremiumTotalSavedUseCase;
import app.member.holder.IsMemberActiveUseCase;
import subscriptions.data.SubscriptionsRepositoryImpl;
import nl.ah.appie.app.startup.appupdate.AppUpdateTask;
import version.DefaultVersionCodeProvider;
import nl.ah.appie.app.startup.FlushImpressionsTask;
import app.tracking6.AnalyticsChangeTracker;
import app.bramefen.ListImpressionGrouper;
import app.recipe.impression.RecipeImpressionEventSource;
import app.impressions.ImpressionListProvider;
import zalbebex.tracking.ImpressionEventMapper;
import app.batch.BatchManager;
import app.member.holder.GetMemberUseCase;
import app.member.holder.IsLoggedOutUseCase;
import app.pageentries.FederatedLoginApi;
import pageentries.data.ExpandShopUrlsRepository;
import pageentries.domain.GetFederatedUrlUseCase;
import pageentries.domain.IsExpandShopUrlUseCase;
import region.GetRegionUseCase;
import app.member.holder.ObserveMemberAuthEventsUseCase;
import app.webflow3.SharedPreferencesWebFlowStorage;
import web.repository.DefaultWebFlowRepository;
import webflow2.WebFlowApi;
import webflow2.WebFlowApiClient;
import versioncheck.network.VersionCheckApi;
import versioncheck.network.VersionCheckDataSource;
import versioncheck.usecase.GetVersionCheckResultUseCase;
import versioncheck.usecase.VersionCheckRepositoryHolder;
import oauth2.OAuthLogbook;
import remoteconfig.ConfigClient;
import remoteconfig.RemoteConfigApi;
import remoteconfig.RemoteConfigDependencies;
import retrofit2.Retrofit;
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
import app.message.handlers.FragmentMessageHandler;
import app.modules.SerializationModule;
import app.network3.NetworkModule;
import app.plugins.EmptyHolder;
import app.prilanix.PrilanixModule;
import app.region.DeviceRegionSelector;
import app.region.RegionPreferences;
import app.region.RegionRepository;
import app.categories.CategoryApi;
import taxonomy.data.DefaultDorvaRexRepository;
import taxonomy.data.DorvaRexRepository;
import sharedlist.DefaultSharedListRepository;
import sharedlist.SharedListApi;
import app.region.FeatureRegionMap;
import app.region.HasRegionFeatureUseCase;
import app.di.koin.KoinStartup;
import app.prilanix.OmniChannelUseCase;
import nl.ah.appie.app.startup.RegisterLoginCallbackTask;
import org.koin.core.Koin;
import org.koin.dsl.KoinApplicationKt;
import kotlin.jvm.JvmClassMappingKt;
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
import deeplink.StartupViewModel;
import deeplink.ViewModelFactoryHolder;
import io.flutter.view.j_2;
import messaging.MessageBoard;
import nl.ah.appie.app.AppieApplication;
import nl.ah.appie.notifications.util.NotificationDismissReceiver;
import app.error.ActionReceiverComponent;
import app.error.DismissReceiverInjector;
import nl.ah.appie.app.splash.DeepLinkActivity;
import nl.ah.appie.app.splash.SplashActivity;
import placeholder.PlaceholderScreen;
import selvevik.SelveVikStub;
import offers.activation.OffersStore;
import bonus.repository.DefaultBonusPeriodRepository;
import bonus.api.BonusApi;
import app.cache3.ItemCache;
// the choose-and-activate offers
import bonus.repository.DefaultQuateVelOffersRepository;
import offers.activation.OffersRepository;
// the sponsored-product events of the product lists
import app.analytics.serviceplatform.ServicePlatformAnalyticsManager;
// the remote-config start task
import nl.ah.appie.app.startup.RemoteConfigStartupTask;
import app.campaign2.AssignedCampaignsAsAnalyticsStringUseCase;
import app.campaign2.CountCampaignVisitUseCaseImpl;
import app.campaign2.GetAssignmentsUseCase;
import app.campaign2.IsFeatureFlagEnabledUseCase;
import app.campaign2.ObserveAssignmentsUseCase;
import app.campaign2.GetGenericCampaignPropertiesUseCase;
import app.graphql4.GraphQLGateway;
import app.hometemplate.data.DynamicHomeRepository;
import app.hometemplate.domain.CampaignPropertiesProvider;
import app.hometemplate.domain.HomeTemplateUseCase;
import listdomain.GetOrderModelUseCase;
import pageentries.domain.CampaignVisitCounter;
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase;
import app.campaign2.SpectRepositoryHolder;
import app.notifications.consent.GetEnabledNotificationChannelsUseCase;
import app.notifications.consent.GetRegionNotificationChannelsUseCase;
import app.notifications.consent.IsNotificationChannelEnabledUseCase;
import app.prilanix.CampaignVariationOverridesUseCase;
import app.prilanix.UserTokensUseCase;
import kotlinx.coroutines.CoroutineScopeKt;
// the self-scan API client, basket, scanned codes and status holders
import app.belbetor.rules.BelbeTorErrorReporter;
import app.bridevel.BelbetorBasketRepository;
import app.bridevel.BelbetorSettings;
import app.bridevel.ExitGateStatusHolder;
import app.bridevel.PaymentStatusHolder;
import app.bridevel.ScanResultDispatcher;
import app.dorderio.BelbetorApiClient;
import app.dorderio.BelbetorMarker;
import app.dorderio.ExitGateApi;
import app.dorderio.PaymentApi;
import app.dorderio.RulesAcceptedApi;
import app.dorderio.SessionApi;
import app.dorderio.TerminalsApi;
import app.dorderio.TripApi;
import app.prefs4.PreferenceWriter;
import com.google.firebase.FirebaseApp;
import diagnostics.CrashReportKeyValueSetter;
import mockserver.MockServerPreferences;
import nl.ah.appie.belbetor.checkout.status.PaymentStatusServiceConnection;
import nl.ah.appie.belbetor.completed.status.ExitGateServiceConnection;
// the track & trace repository
import app.elvelor.ElveLorApi;
import app.product.source.PageSource;
import elvelor.DefaultElveLorRepository;
// the self-scan session and trip repositories and the popups' presenter
import app.api.belbetor.BelbeTorService;
import app.belbetor.BarcodeScanDependencies;
import app.belbetor.BasketScanDependencies;
import app.belbetor.GetItemFromBasketByBarcodeUseCase;
import app.belbetor.mapping.DefaultItemMapper;
import app.belbetor.session.AppieBelbetorSessionRepository;
import app.belbetor.session.BelbetorSessionRepository;
import app.belbetor.terms.AppBelbetorTermsRepository;
import app.bridevel.BelbetorSessionMonitor;
import app.bridevel.BelbetorState;
import app.bridevel.BelbetorTripRepository;
import app.bridevel.SessionTimerHolder;
import app.dorderio.BelbetorServiceClient;
import app.seldenex.PreferencesSeldeNexRepository;
import app.seldenex.SeldeNexRepository;
import belbetor.sound.BelbetorSoundPlayer;
import belbetor.sound.DefaultBelbetorSoundPlayer;
import bratetix.BasketItemTracker;
import bratetix.BelbeTorScreenTracker;
import bratetix.ItemStateFactory;
import easteregg.BonusEasterEggTrigger;
import popups.PopupsViewPresenter;
import store.connection.StoreConnectionStateFacade;
import usecase.DecreaseItemQuantityUseCase;
import usecase.IncreaseItemQuantityUseCase;
import usecase.ObserveItemScannedUseCase;
import usecase.ObserveItemUpdatedUseCase;
// the phone's store check over Wi-Fi
import calvovex.belbetor.AppStoreConnectionRepository;
import calvovex.belbetor.BelbetorAvailabilityChecker;
// the personal bonuses
import app.belmeren.DefaultBraleVikRepository;
import app.belmeren.InMemoryBraleVikCache;
import bonus.api2.BonusPageService;
import product.ProductRepository;
import app.profile.premium.PremiumRepository;
import app.navigation.NavigationEventHolder;
import app.cookbook.repository.DefaultCookbookRepository;
import app.recipes.storage.RecentlyViewedHolder;
import app.repository.OrderRemoteSource;

import android.app.Service;
import android.content.SharedPreferences;
import android.os.Build;
import app.feature.Features;
import app.notifications.data.DefaultPushNetworkRepository;
import app.push.PushKeyManager;
import app.push.PushTokenService;
import app.pushmodule.IxlaFenModule;
import app.store.mapping.ItemsRemoteSource;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import kotlinx.coroutines.Dispatchers;
import push.notification.MessageTypeSet;
import push.notification.NotificationCleanupManager;

/**
 * The application component, written as plain code: BaseApplication builds it with its modules
 * (in this order) and it provides what the activities of the start chain inject.
 */
public final class AppComponent implements ApplicationInitializer, SplashActivityInjector, DeepLinkActivityInjector,
        ViewModelFactoryHolder, GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActionReceiverComponent, DismissReceiverInjector,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ActivityRetainedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponent,
        app.video.VideoComponent, app.recipe.detail.SelnoRixComponent, app.feedback.WebViewInjector,
        DefaultViewModelFactories.ActivityEntryPoint, app.mfa.ActivityEntryPoint,
        app.belbetor.viewmodel.SurveyInjector, app.viewmodel.ServiceComponentManager.ServiceProvider,
        app.injection.ActivityInjector,
        // the phone verification wrapper
        app.verification.VerificationResultListener2,
        // the tab shell
        app.tabs.TabActivityInjector,
        // the merge-order screen's component
        // the flex page video screen
        app.feed.content.ZalbeBexVideoComponent,
        // the recipe's video screen
        app.recipe.detail.VideoComponent,
        app.merge.ActivityComponent,
        // the personal offers onboarding
        app.zennolor.OnboardingInjector,
        // the purchase stamps onboarding
        onboarding2.StampsOnboardingInjector,
        // the add-a-loyalty-card scanners
        app.mycards.addcard.CreateSeldeNexActivityInjector, app.mycards.base.CreateSeldeNexInjector,
        // the gift card scanner
        app.giftcard.inject.GiftCardScanInjector,
        // the checkout activity
        app.checkout.ui.CheckoutInjector,
        // the unavailable products' activity injects nothing
        torteto.AtpComponent,
        // the points card's checks inject nothing; the loyalty card widgets
        app.quatetec.preliminary.ChecksActivityEntryPoint, seldenex.SeldeNexWidgetInjector,
        // the self-scan completed screen
        app.belbetor.viewmodel.CompletedInjector,
        // the activities ActivityComponent injected
        app.rensatia.ZalbeBexInjector, app.bonus2.BonusComponent, app.shopping2.ShoppingEntryPoint,
        app.login.base.LoginActivityInjector, lifestyle.LifestyleComponent,
        // the Products area's activities
        app.ui.content.ChooseAlternativeProductInjector, app.elledor.SearchActivityInjector, app.elledor.ElleDorInjector,
        app.product.details2.ProductDetailsComposeInjector,
        // the recipe activities
        app.cooking.base.RecipeDetailInjector, app.cooking.activity.ComponentMarker, app.cooking.AlternativeIngredientInjector,
        // the self-scan screen
        app.belbetor.entry.BelbetorActivityInjector, app.belbetor.entry.BelbetorScannerInjector,
        // the customer service web screen
        customerservice.webview.WebViewInjector,
        // the self-scan discount overview and checkout
        discounts.DiscountOverviewInjector, app.belbetor.checkout.CheckoutActivityInjector,
        // the recipe builder, the bubbles
        recipebuilder.RecipeBuilderInjector, bubbles.BubblesInjector,
        // the barcode scanner
        scanning.BarcodeInjector,
        // the check-in flow
        app.checkin.listeners.CheckInRequestCallback,
        // the pickup point details (PupDetailsActivityBase casts to it; it injects nothing)
        pickup.map.ActivityComponent,
        // the delivery bundle popup, the debit card enrollment
        app.synovex.PopupActivityInjector, debitcard.enrollment.base.EnrollmentInjector,
        // the app onboarding (OnboardingActivityBase casts to it; it injects nothing)
        app.onboarding.OnboardingEntryPoint,
        // the views' component (the Hilt view bases of the self-scan list and popups ask the activity's component for it)
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        // the self-scan terms (TermsBaseActivity casts to it; it injects nothing)
        app.belbetor.terms.TermsComponentMarker {

    public final Application application;

    /** Release builds have no time-travel overrides: the empty flag source. */
    public final Provider<FeatureFlagSource> timeTravelOverridesProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) OkHttpClient::new);
    // the app's REST calls carry the session's bearer, as the GraphQL calls do (ClientFactory's
    // OAuth branch; the app's AssignmentApi tags its calls Placeholder to go without); the token calls go without it.
    private final Interceptor restAuthorization = chain ->
            AppComponent.this.oAuthServiceProvider.get().getAuthorizationInterceptor().intercept(chain);
    public final Provider<Retrofit> retrofitProvider;
    /** The expand shops' hosts, fetched once from the federated login domains endpoint: one for the app. */
    public final Provider<ExpandShopUrlsRepository> expandShopUrlsRepositoryProvider;
    public final Provider<FeatureFlagRepositoryImpl> featureFlagRepositoryProvider;
    /** The app's event tracker over the analytics handlers in the build (Batch, ad tracking, server analytics V1, interaction events V3). */
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /** The server analytics (V1) events, kept until the analytics worker uploads them: one queue for the app. */
    public final Provider<AnalyticsEventsRepository> analyticsEventsRepositoryProvider;
    /** The device metadata the analytics events are sent with, read from the device on each call. */
    public final Provider<AppInfoProvider> appInfoProvider;
    /** The interaction events (V3) endpoint, through the app's Retrofit; a test may point it elsewhere. */
    public Provider<InteractionEventsApi> interactionEventsApiProvider;
    // the service platform's events API
    public Provider<ZspEventApi> zspEventApiProvider;
    /** The interaction events, kept until the V3 analytics worker uploads them: one queue for the app. */
    public final Provider<InteractionEventsRepository> interactionEventsRepositoryProvider;
    /** The app's time in the foreground, measured over the process lifecycle: one for the app. */
    public final ForegroundMeasurer foregroundMeasurer = new ForegroundMeasurer(Clock.systemUTC());
    /** The interaction events' session (client id, session id and count): one for the app. */
    public final Provider<SessionRepository> sessionRepositoryProvider;
    /** The app's tracker, made on its first event: the startup tasks hold it without making it (and its event queues). */
    private final EventTracker lazyEventTracker = new EventTracker() {
        @Override
        public void track(AnalyticsEvent event) {
            analyticsTrackerProvider.get().track(event);
        }

        @Override
        public void trackReferrer(Uri referrer) {
            analyticsTrackerProvider.get().trackReferrer(referrer);
        }
    };
    /** The app's one change tracker: the impression trackers flush when it notifies them. */
    public final AnalyticsChangeTracker analyticsChangeTracker = new AnalyticsChangeTracker();
    /** the checkout's gift card (NPL) tokens, one store for the app; enrolling or deleting a gift card resets them. */
    public final Provider<app.catalog3.ItemCache> orderNplTokenRepositoryProvider = DoubleCheck.provider(
            (Provider<app.catalog3.ItemCache>) app.catalog3.ItemCache::new);
    /** The impression trackers, one for the app each; they hold the tracker without making it. */
    public final Provider<ListImpressionGrouper> productImpressionTrackerProvider = DoubleCheck.provider(
            (Provider<ListImpressionGrouper>) () -> new ListImpressionGrouper(analyticsChangeTracker, lazyEventTracker));
    public final Provider<RecipeImpressionEventSource> recipeImpressionTrackerProvider = DoubleCheck.provider(
            (Provider<RecipeImpressionEventSource>) () -> new RecipeImpressionEventSource(analyticsChangeTracker, lazyEventTracker));
    public final Provider<ImpressionListProvider> messageImpressionTrackerProvider = DoubleCheck.provider(
            (Provider<ImpressionListProvider>) () -> new ImpressionListProvider(analyticsChangeTracker, lazyEventTracker));
    public final Provider<ImpressionEventMapper> zalbeBexImpressionTrackerProvider = DoubleCheck.provider(
            (Provider<ImpressionEventMapper>) () -> new ImpressionEventMapper(analyticsChangeTracker, lazyEventTracker));
    /** The experiment assignments, cached in a file and fetched through the app's Retrofit. */
    public final Provider<PrilaNixRepositoryImpl> prilaNixRepositoryProvider;
    /** The GraphQL endpoint, under the API base URL; read as each GraphQL request is sent. */
    public HttpUrl graphQlServerUrl;
    /** The member token chain: tokens from the sign-in service under the API base URL, kept in the user preferences. */
    public final Provider<OAuthService> oAuthServiceProvider;
    /** The GraphQL client the repositories run their operations through. */
    public final Provider<GraphQLClient> graphQLClientProvider;
    /** The stamps' TOTP secret, requested through the GraphQL client and kept in the user settings. */
    public final Provider<TotpSecretRepository> totpSecretRepositoryProvider;
    /** The stamps' saving goal, read and changed through the GraphQL client. */
    public final Provider<DorviRelGoalRepository> dorviRelGoalRepositoryProvider;
    /** The favourite and nearby stores, read through the GraphQL client. */
    public final Provider<DefaultStoresRepository> storesRepositoryProvider;
    /** The app theme setting, read once from the preferences: one for the app. */
    public final Provider<AppThemeRepository> appThemeRepositoryProvider;
    /** The member's shopping intent (online or in store): one holder for the app. */
    public final Provider<GarleTroStateHolder> garleTroStateHolderProvider;
    /** The app version's support level, checked once through the app's Retrofit. */
    public final Provider<VersionCheckRepository> versionCheckRepositoryProvider;
    /** The login approval API (accept or deny a login request), through the app's Retrofit; a test may point it elsewhere. */
    public Provider<MfaApi> mfaApiProvider;
    /** The login approval requests, sent through the MFA API. */
    public final Provider<MfaRepository> mfaRepositoryProvider;
    /** The OAuth log of the token repository, which the member repository writes out on an unexpected log-out. */
    public final Provider<OAuthLogbook> oAuthLogbookProvider;
    /** The member: cached in a file, fetched and updated through the GraphQL client. */
    public final Provider<MembershipRepository> memberRepositoryProvider;

    /** The two lists' file persistors: the list stores keep the lists in them, the sync starters load them back. */
    public final Provider<Persistor<OrderList>> orderListPersistorProvider;
    public final Provider<Persistor<MyList>> myListPersistorProvider;
    /** Whether a list sync runs (idle or busy); the startup task starts it once. */
    public final SyncState syncState = new SyncState();
    /** The lists' last server copies, which their syncs diff against, and the lists' sync schedulers. */
    public final Provider<ServerListCache<MyList>> myListServerCacheProvider;
    public final Provider<ServerListCache<OrderList>> orderListServerCacheProvider;
    public final Provider<SyncScheduler<MyList>> myListSyncSchedulerProvider;
    public final Provider<SyncScheduler<OrderList>> orderListSyncSchedulerProvider;
    /** The startup task that loads both lists from disk and starts their syncs with the server. */
    public final Provider<ListStartupTask> listStartupTaskProvider;
    /** The products added to the cart this session, all and bonus ones, that the cross-sell lanes count; cleared at start. */
    public final Set<Long> lastAddedProductIds = new LinkedHashSet<>();
    public final Set<Long> lastAddedBonusProductIds = new LinkedHashSet<>();
    /** Resolves an order mode conflict the list syncs meet. */
    public final Provider<ConflictHandlerStarter> conflictHandlerStarterProvider;
    /** the orders (the order API's client, the orders' GraphQL source, invoices in the cache directory). */
    public final Provider<OrderRepository> orderRepositoryProvider;
    /** the listener-style member repository over the member repository's data source. */
    public final Provider<LegacyMemberRepository> legacyMemberRepositoryProvider;
    /** the member's payments over the GraphQL client (authorising, status, options, debit cards). */
    public final Provider<PaymentRepository> paymentRepositoryProvider;
    /** the card payment's 3-D Secure challenge (the checkout library's 3DS2 component, a stand-in). */
    public final Provider<app.challenge.ChallengeHost> paymentServiceProvider;
    /** The order API's client the conflict handler asks for the server's active order; a test may point it elsewhere. */
    public Provider<OrderApiClient> orderApiClientProvider;
    public final Provider<ShoppingListHolder<OrderList>> orderListHolderProvider;
    /** The my list store: the persisted list over the my list's file persistor chain. */
    public final Provider<ShoppingListHolder<MyList>> myListHolderProvider;
    /** Order mode over the two list stores. */
    public final Provider<OrderModeHelperImpl> orderModeHelperProvider;
    /** The app's data validity: invalidated on a member, time-slot or store wifi change; the GraphQL caches follow it. */
    public final Provider<ValidityCache> dataValidityProvider = DoubleCheck.provider((Provider<ValidityCache>) () -> new ValidityCache(Clock.systemUTC()));
    /** The privacy choices: one for the app, so the choices the consent dialog saves reach every listener. */
    public final Provider<AppPrivacyPreferencesImpl> privacyPreferencesProvider = DoubleCheck.provider(
            (Provider<AppPrivacyPreferencesImpl>) () -> new AppPrivacyPreferencesImpl(new AppPreferences(AppComponent.this.application)));
    /** The web flows (links into the web site), fetched through the app's Retrofit and kept in the preferences; a test may point it elsewhere. */
    public Provider<DefaultWebFlowRepository> webFlowRepositoryProvider;
    /** The bonus periods (offers) store: the bonus metadata through the app's Retrofit, kept in an item cache for an hour. */
    public final Provider<OffersStore> offersStoreProvider;
    /** the choose-and-activate offers of a bonus start date through the app's
     *  Retrofit, kept for the app and dropped when the app's data validity emits; an offer's activation goes through it. */
    public final Provider<OffersRepository> offersRepositoryProvider = DoubleCheck.provider(
            (Provider<OffersRepository>) this::offersRepository);

    private OffersRepository offersRepository() {
        return new DefaultQuateVelOffersRepository(GlobalScope.INSTANCE, retrofitProvider.get().create(BonusApi.class), dataValidityProvider.get());
    }
    /** The recipe story bubbles (the LocalStorage the bubbles use cases take): fetched through the GraphQL client, their viewed flags kept in the user settings preferences. */
    public final Provider<BubblesRepository> bubblesStorageProvider;
    /** The products tab's taxonomy (categories and their sub-categories) through the app's Retrofit, the list cached per region. */
    public final Provider<DorvaRexRepository> dorvaRexRepositoryProvider;
    /** The shared lists (a received list through the app's Retrofit, a shared one created by a GraphQL mutation). */
    public final Provider<DefaultSharedListRepository> sharedListRepositoryProvider;

    /**
     * The factory WorkManager makes the app's workers with (the application hands it over in its
     * WorkManager configuration); a worker it does not know is left to WorkManager's default one.
     */
    public final WorkerFactory workerFactory = new WorkerFactory() {
        @Override
        public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
            if (RemoteConfigWorker.class.getName().equals(workerClassName)) {
                return new RemoteConfigWorker(appContext, workerParameters, featureFlagRepositoryProvider.get());
            }
            if (nl.ah.lansaza.composed.remoteconfig.worker.RemoteConfigWorker.class.getName().equals(workerClassName)) {
                return new nl.ah.lansaza.composed.remoteconfig.worker.RemoteConfigWorker(appContext, workerParameters,
                        featureFlagRepositoryProvider.get());
            }
            if (AnalyticsWorker.class.getName().equals(workerClassName)) {
                return new AnalyticsWorker(appContext, workerParameters,
                        new UploadAnalyticsEventsUseCase(analyticsEventsRepositoryProvider.get()));
            }
            if (nl.ah.appie.framework.analytics.serveranalytics.domain.v1_and_v2.AnalyticsWorkerV1AndV2.class.getName().equals(workerClassName)) {
                return new nl.ah.appie.framework.analytics.serveranalytics.domain.v1_and_v2.AnalyticsWorkerV1AndV2(appContext, workerParameters,
                        new UploadAnalyticsEventsUseCase(analyticsEventsRepositoryProvider.get()));
            }
            if (AnalyticsWorkerV3.class.getName().equals(workerClassName)) {
                return new AnalyticsWorkerV3(appContext, workerParameters,
                        new UploadInteractionEventsUseCase(interactionEventsRepositoryProvider.get(), appInfoProvider.get()));
            }
            if (nl.ah.appie.handscanneranalytics.AnalyticsWorker.class.getName().equals(workerClassName)) {
                return new nl.ah.appie.handscanneranalytics.AnalyticsWorker(
                        new app.shared.feature.analytics.AnalyticsWorkScheduler(appContext), appContext, workerParameters,
                        handscannerAnalyticsRepositoryProvider.get());
            }
            if (UrlTrackableAdsEventWorker.class.getName().equals(workerClassName)) {
                return new UrlTrackableAdsEventWorker(appContext, workerParameters, okHttpClientProvider.get());
            }
            return null;
        }
    };

    /** The handscanner's analytics events, kept until its worker uploads them through the app's Retrofit. */
    public final Provider<app.shared.feature.analytics.data.AnalyticsRepository> handscannerAnalyticsRepositoryProvider =
            DoubleCheck.provider((Provider<app.shared.feature.analytics.data.AnalyticsRepository>) this::handscannerAnalyticsRepository);

    private app.shared.feature.analytics.data.AnalyticsRepository handscannerAnalyticsRepository() {
        return new app.shared.feature.analytics.data.AnalyticsRepository(retrofitProvider.get().create(api.HandscannerApi.class));
    }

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
            C7_2 c7_22, DependencyModule dependencyModule, PrilanixModule prilanixModule, crypto.bytes.ByteUtils byteUtils2,
            SignatureInstanceFactory signatureInstanceFactory, EventTrackerModule eventTrackerModule,
            ScheduleModule scheduleModule, SyncModule syncModule, CollectionUtils collectionUtils) {
        this.application = appContextHolder.getApplication();
        this.applicationContextModule = appContextHolder;
        this.timeTravelOverridesProvider = DoubleCheck.provider((Provider<FeatureFlagSource>) FeatureConfig::new);
        this.gsonProvider = DoubleCheck.provider((Provider<Gson>) () -> GsonFactoryKt.createGson(offsetPacker).create());
        this.retrofitProvider = DoubleCheck.provider((Provider<Retrofit>) () -> new Retrofit.Builder()
                .baseUrl(new ApiBaseUrlProvider(timeTravelOverridesProvider.get()).provideBaseUrl().getBaseUrl())
                // The API calls (the token calls among them) get I/O failures and error statuses as the
                // RequestException their repositories catch.
                .client(okHttpClientProvider.get().newBuilder().addInterceptor(new TokenRequestErrorInterceptor())
                        .addInterceptor(garleTroInterceptor())
                        // the REST API's app and fraud-detection headers, and the
                        // search's reranking variant
                        // (the region repository is taken as a call goes out: regionRepository() locks this component)
                        .addInterceptor(chain -> new app.network3.AppHeadersInterceptor(ClientInfoProvider.createClientInfo(),
                                regionRepository()).intercept(chain))
                        .addInterceptor(new app.network3.ForwardingInterceptor(new app.network3.FraudDetectionInterceptor(application,
                                new app.network3.PreferencesHolder(new AppPreferences(application)))))
                        .addInterceptor(new app.search11.RerankingHeaderInterceptor()).addInterceptor(restAuthorization)
                        .authenticator((route, response) -> AppComponent.this.oAuthServiceProvider.get().getTokenAuthenticator().authenticate(route, response)).build())
                .addConverterFactory(new HybridConverterFactory(gsonProvider.get(), Json.Default))
                .build());
        this.featureFlagRepositoryProvider = DoubleCheck.provider((Provider<FeatureFlagRepositoryImpl>) () -> new FeatureFlagRepositoryImpl(
                new FeatureFlagLogger(),
                new FeatureFlagPersistor(application, gsonProvider.get()),
                new RemoteConfigDependencies(ConfigClient.APP, ClientInfoProvider.createClientInfo(),
                        retrofitProvider.get().create(RemoteConfigApi.class)),
                timeTravelOverridesProvider.get(),
                new ThresholdGenerator()));
        this.analyticsEventsRepositoryProvider = DoubleCheck.provider((Provider<AnalyticsEventsRepository>) () ->
                new AnalyticsEventsRepository(retrofitProvider.get().create(AnalyticsApi.class)));
        this.appInfoProvider = DoubleCheck.provider((Provider<AppInfoProvider>) () -> new AppInfoProvider(
                application.getApplicationInfo().loadLabel(application.getPackageManager()).toString(),
                new DeviceTypeInfoProvider(new TabletDeviceInfoProvider(application)),
                new AccessibilityInfoProvider(application), new ScreenResolutionInfoProvider(application),
                new DeviceIdInfoProvider(application), new ReleaseVersionInfoProvider(), new DeviceLocaleInfoProvider(application),
                new DeviceArchInfoProvider(), new ReleaseSdkVersionInfoProvider()));
        this.zspEventApiProvider = DoubleCheck.provider((Provider<ZspEventApi>) () -> retrofitProvider.get().create(ZspEventApi.class));
        this.interactionEventsApiProvider = DoubleCheck.provider((Provider<InteractionEventsApi>) () ->
                retrofitProvider.get().create(InteractionEventsApi.class));
        this.interactionEventsRepositoryProvider = DoubleCheck.provider((Provider<InteractionEventsRepository>) () ->
                new InteractionEventsRepository(interactionEventsApiProvider.get(), new AdvertisingIdContext(application)));
        this.sessionRepositoryProvider = DoubleCheck.provider((Provider<SessionRepository>) () ->
                new SessionRepository(Clock.systemUTC(), new SessionPreferences(application)));
        this.garleTroStateHolderProvider = DoubleCheck.provider((Provider<GarleTroStateHolder>) () -> new GarleTroStateHolder(
                new GarleTroStore(new SharedPreferencesProvider(new AppPreferences(application)))));
        this.analyticsTrackerProvider = DoubleCheck.provider((Provider<AnalyticsTracker>) () -> {
            AnalyticsPreferences serverAnalyticsPreferences = new AnalyticsPreferences(application);
            InteractionEventsRepository interactionEventsRepository = interactionEventsRepositoryProvider.get();
            // The interaction events are saved with the user, shopping intent, session, foreground time and store
            // connection; the order being changed is unknown.
            SaveInteractionEventUseCase saveInteractionEventUseCase = new SaveInteractionEventUseCase(
                    new ForegroundSession(foregroundMeasurer), interactionEventsRepository,
                    new GetAnalyticsOrderInfoUseCase(() -> null),
                    new GarleTroViewModel(new GarleTroReader(garleTroStateHolderProvider.get()),
                            new StoreConnectionStateProvider(storeConnectionRepositoryProvider.get())),
                    getUserMetadataUseCase(), new RequestPathHolder(), new ActionComponentViewData(),
                    sessionRepositoryProvider.get());
            return new AnalyticsTracker(
                privacyPreferencesProvider.get(),
                new LinkedHashSet<AnalyticsEventHandler<?>>(Arrays.asList(
                        new BatchAnalyticsHandler(new BatchMessagingHelper(application)),
                        new AdEventHandler(new Handler(Looper.getMainLooper()), new UrlTrackableScheduler(application)),
                        new FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(application)),
                        serverAnalyticsV1EventTrackerProvider.get(),
                        new InteractionDataEventTrackerDelegate(saveInteractionEventUseCase,
                                new EventsRepositoryHolder(interactionEventsRepository),
                                new EventsRepositoryWrapper(interactionEventsRepository), serverAnalyticsPreferences,
                                new AnalyticsWorkSchedulerV3(application),
                                new UploadInteractionEventsUseCase(interactionEventsRepository, appInfoProvider.get())),
                        // sponsored-product clicks, adds and impressions go to the service platform
                        new ServicePlatformEventTrackerDelegate(regionRepository(), new SearchEventsRepository(
                                new SearchAnalyticsApiClient(zspEventApiProvider.get()))))),
                new AnalyticsLogSink());
        });
        this.prilaNixRepositoryProvider = DoubleCheck.provider((Provider<PrilaNixRepositoryImpl>) () -> {
            Json json = JsonKt.Json(Json.Default, JsonConfigBlock.INSTANCE);
            CachedAssignmentDataSource dataSource =
                    new CachedAssignmentDataSource(new File(application.getFilesDir(), "prilanix_assignment.json"), json);
            // The assignment calls carry the cached assignment cookies.
            OkHttpClient client = okHttpClientProvider.get().newBuilder()
                    .addInterceptor(new PrilaNixInterceptor(new PrilaNixHeaderCookieProvider(dataSource))).build();
            return new PrilaNixRepositoryImpl(timeTravelOverridesProvider.get(), dataSource,
                    new TabletDeviceInfoProvider(application),
                    retrofitProvider.get().newBuilder().client(client).build().create(AssignmentApi.class), json);
        });

        this.graphQlServerUrl = HttpUrl.get(new ApiBaseUrlProvider(timeTravelOverridesProvider.get()).provideBaseUrl().getBaseUrl())
                .resolve("graphql");
        this.oAuthLogbookProvider = DoubleCheck.provider((Provider<OAuthLogbook>) () ->
                new OAuthLogbook(GlobalScope.INSTANCE, application, gsonProvider.get()));
        this.oAuthServiceProvider = DoubleCheck.provider((Provider<OAuthService>) () -> {
            TokenProvider tokenProvider = new RegionInfoProvider(regionRepository(), timeTravelOverridesProvider.get());
            MemberTokenStorage tokenStorage = new SharedPrefsTokenStorage(new AppPreferences(application));
            TokenDeposit tokenDeposit = new TokenDeposit(tokenStorage);
            // the token calls go to the server of the GraphQL endpoint (the same API base in
            // the app), read as a call goes out: a test that points graphQlServerUrl at its own server answers them there.
            Retrofit tokenRetrofit = retrofitProvider.get();
            OkHttpClient.Builder tokenClientBuilder = ((OkHttpClient) tokenRetrofit.callFactory()).newBuilder();
            tokenClientBuilder.interceptors().remove(restAuthorization);
            OkHttpClient tokenClient = tokenClientBuilder.authenticator(okhttp3.Authenticator.NONE).addInterceptor(chain ->
                    chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder().scheme(graphQlServerUrl.scheme())
                            .host(graphQlServerUrl.host()).port(graphQlServerUrl.port()).build()).build())).build();
            TokenRepository tokenRepository = new TokenRepository(tokenProvider,
                    oAuthLogbookProvider.get(),
                    new TokenApiClient(tokenRetrofit.newBuilder().client(tokenClient).build().create(TokenApi.class)), tokenDeposit, gsonProvider.get());
            return new OAuthService(tokenProvider, tokenStorage, tokenRepository,
                    new GetOrRefreshValidMemberTokenUseCase(tokenRepository, () -> DefaultRequest.DEFAULT),
                    new InvalidateAccessTokenUseCase(tokenDeposit));
        });
        // The request goes to the endpoint set when it is sent, not when the client was made (the member
        // repository, which the startup tasks take, makes the client as the app starts).
        this.graphQLClientProvider = DoubleCheck.provider((Provider<GraphQLClient>) () -> new GraphQLClient(application,
                Collections.singleton((Interceptor) chain -> chain.proceed(chain.request().newBuilder().url(graphQlServerUrl).build())),
                oAuthServiceProvider.get(), graphQlServerUrl,
                new UserAgent(ClientInfoProvider.createClientInfo())));
        this.messageCenterRepositoryProvider = DoubleCheck.provider(
                (Provider<MessageCenterRepository>) () -> new DefaultMessageCenterRepository(graphQLClientProvider.get()));
        this.totpSecretRepositoryProvider = DoubleCheck.provider((Provider<TotpSecretRepository>) () -> new TotpSecretRepository(
                new DorviRelAuthenticator(), new GraphQlHolder(graphQLClientProvider.get()),
                new PreferencesRepository(new AppPreferences(application))));
        this.dorviRelGoalRepositoryProvider = DoubleCheck.provider((Provider<DorviRelGoalRepository>) () -> new DorviRelGoalRepository(
                graphQLClientProvider.get(), new PreferencesHolder(new AppPreferences(application))));
        this.storesRepositoryProvider = DoubleCheck.provider((Provider<DefaultStoresRepository>) () -> new DefaultStoresRepository(
                graphQLClientProvider.get()));
        this.appThemeRepositoryProvider = DoubleCheck.provider((Provider<AppThemeRepository>) () -> new AppThemeRepository(
                new ThemeSettingsHolder(new AppThemePreferencesRepository(new PreferencesStore(new AppPreferences(application)))),
                new SetAppThemeUseCase()));
        this.versionCheckRepositoryProvider = DoubleCheck.provider((Provider<VersionCheckRepository>) () -> new VersionCheckRepository(
                GlobalScope.INSTANCE, ClientInfoProvider.createClientInfo(),
                new VersionCheckDataSource(retrofitProvider.get().create(VersionCheckApi.class)), timeTravelOverridesProvider.get()));
        this.mfaApiProvider = DoubleCheck.provider((Provider<MfaApi>) () -> retrofitProvider.get().create(MfaApi.class));
        this.mfaRepositoryProvider = DoubleCheck.provider((Provider<MfaRepository>) () -> new MfaRepository(
                new DefaultMfaDataSource(mfaApiProvider.get(), JsonKt.Json(Json.Default, JsonConfigBlock.INSTANCE))));
        // The order list store, as the my-list one: the persisted list over the order list's file persistor chain.
        this.orderListPersistorProvider = DoubleCheck.provider((Provider<Persistor<OrderList>>) () ->
                OrderListPersistenceFactory.create(application, GsonFactoryKt.createGson(offsetPacker), GsonFactoryKt.createGson(offsetPacker)));
        this.myListPersistorProvider = DoubleCheck.provider((Provider<Persistor<MyList>>) () ->
                MyListPersistenceFactory.INSTANCE.provideMyListStore(new FilePersistor(new File(application.getFilesDir(), "objectpersistor_mylist-main")),
                        GsonFactoryKt.createGson(offsetPacker), GsonFactoryKt.createGson(offsetPacker)));
        this.orderListHolderProvider = DoubleCheck.provider((Provider<ShoppingListHolder<OrderList>>) () -> new PersistedList<>(new ListenerRegistry(),
                orderListPersistorProvider.get()));
        this.myListHolderProvider = DoubleCheck.provider((Provider<ShoppingListHolder<MyList>>) () -> new MyListStore(new ListenerRegistry(),
                myListPersistorProvider.get()));
        this.orderModeHelperProvider = DoubleCheck.provider((Provider<OrderModeHelperImpl>) () -> new OrderModeHelperImpl(myListHolderProvider.get(),
                orderListHolderProvider.get(), new ListHolderUseCase(new OrderTimeSlotSource(myListHolderProvider.get(), orderListHolderProvider.get()))));
        this.memberRepositoryProvider = DoubleCheck.provider((Provider<MembershipRepository>) () -> new DefaultMemberRepository(
                new CacheCleaner(okHttpClientProvider.get(), graphQLClientProvider.get()),
                new CachedMemberDataSource(new File(application.getFilesDir(), "cached_member.json"),
                        JsonKt.Json(Json.Default, JsonConfigBlock.INSTANCE)),
                new RemoteMemberDataSource(graphQLClientProvider.get(), oAuthServiceProvider.get(),
                        retrofitProvider.get().create(MemberService.class)),
                oAuthLogbookProvider.get(), oAuthServiceProvider.get()));
        this.webFlowRepositoryProvider = DoubleCheck.provider((Provider<DefaultWebFlowRepository>) () -> new DefaultWebFlowRepository(
                new WebFlowApiClient(retrofitProvider.get().create(WebFlowApi.class)),
                // Kotlin's List<WebFlow> reads in Java as List<? extends WebFlow> on the storage's side only.
                (Persistor) new SharedPreferencesWebFlowStorage(new AppPreferences(application).appPreferences())));
        this.offersStoreProvider = DoubleCheck.provider((Provider<OffersStore>) () -> new DefaultBonusPeriodRepository(
                retrofitProvider.get().create(BonusApi.class), new ItemCache(), dataValidityProvider.get()));
        this.bubblesStorageProvider = DoubleCheck.provider((Provider<BubblesRepository>) () -> new BubblesRepository(
                graphQLClientProvider.get(), new ViewedBubblesHolder(),
                // the app's Gson (its java.time adapters: BubbleViewedModel.publicationEnd)
                new BubblesViewedRepository(new AppPreferences(application), new JsonMapper(gsonProvider.get()))));
        this.dorvaRexRepositoryProvider = DoubleCheck.provider((Provider<DorvaRexRepository>) () -> new DefaultDorvaRexRepository(
                retrofitProvider.get().create(CategoryApi.class), regionRepository()));
        this.sharedListRepositoryProvider = DoubleCheck.provider((Provider<DefaultSharedListRepository>) () -> new DefaultSharedListRepository(
                graphQLClientProvider.get(), retrofitProvider.get().create(SharedListApi.class)));
        this.expandShopUrlsRepositoryProvider = DoubleCheck.provider((Provider<ExpandShopUrlsRepository>) () ->
                new ExpandShopUrlsRepository(retrofitProvider.get().create(FederatedLoginApi.class)));
        // The list syncs: each list's starter loads it from disk, then schedules its syncs (after 5 s, one at a time) on an
        // executor that diffs the list against the last server copy (kept in the cache dir) and sends the changes. The my
        // list goes through the shopping list API, the order list through the order API.
        this.myListServerCacheProvider = DoubleCheck.provider((Provider<ServerListCache<MyList>>) () -> {
            try {
                return new ServerListCache<>(ObjectPersistorModule.provideServerListStore(syncModule, application,
                        GsonFactoryKt.createGson(offsetPacker), GsonFactoryKt.createGson(offsetPacker)));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        this.orderListServerCacheProvider = DoubleCheck.provider((Provider<ServerListCache<OrderList>>) () -> new ServerListCache<>(
                new LazyPersistor<>(new VersionedOrderListPersistor(
                        new VersionedOrderListPersistor.OrderListConverter[] {new OrderListJsonConverter(GsonFactoryKt.createGson(offsetPacker).create(),
                                GsonFactoryKt.createGson(offsetPacker).create())},
                        new VersionedPersistor(new FilePersistor(new File(application.getCacheDir(), "objectpersistor_orderlist-sync-server")))))));
        // A 412 (the app and the server disagree about order mode) runs through the order mode conflict handler: it takes
        // the server's active order (or leaves order mode), posting the dialog message; one resolution runs at a time.
        this.orderApiClientProvider = DoubleCheck.provider((Provider<OrderApiClient>) () -> new OrderApiClient(gsonProvider.get(),
                retrofitProvider.get().create(OrderApi.class)));
        this.conflictHandlerStarterProvider = DoubleCheck.provider((Provider<ConflictHandlerStarter>) () -> new ConflictHandlerStarter(
                new OrderModeConflictHandler(messageBoard, orderApiClientProvider.get(),
                        new ShoppingListSummary2(myListHolderProvider.get(), orderListHolderProvider.get()), orderModeHelperProvider.get())));
        // the order repository its use cases and screens take.
        this.orderRepositoryProvider = DoubleCheck.provider((Provider<OrderRepository>) () -> new DefaultOrderRepository(
                new ContextHolder(application), new GraphQlOrdersDatasource(graphQLClientProvider.get()), orderApiClientProvider.get()));
        this.legacyMemberRepositoryProvider = DoubleCheck.provider((Provider<LegacyMemberRepository>) () -> new LegacyMemberRepository(
                memberRepositoryProvider.get(), GlobalScope.INSTANCE));
        this.paymentRepositoryProvider = DoubleCheck.provider((Provider<PaymentRepository>) () -> new DefaultPaymentRepository(graphQLClientProvider.get()));
        this.paymentServiceProvider = DoubleCheck.provider((Provider<app.challenge.ChallengeHost>) () -> new payment.adyen.AdyenPaymentServiceProvider(application, new G5.b_2()));
        OrderModeConflictCallback conflictCallback = add -> conflictHandlerStarterProvider.get().startResolution(add);
        ExecutorService syncExecutorService = Executors.newSingleThreadExecutor();
        SyncBlockers syncBlockers = new SyncBlockers();
        this.myListSyncSchedulerProvider = DoubleCheck.provider((Provider<SyncScheduler<MyList>>) () -> new SyncScheduler<>(
                new MyListResultFactory(), myListHolderProvider.get(), new SyncScheduler2<>(syncExecutorService, syncState,
                        new MyListSyncExecutor(orderListHolderProvider.get(),
                                new DefaultShoppingListRepository(retrofitProvider.get().create(ShoppingListItemsService.class)),
                                new MyListBeforeSyncChangesDeterminer(), conflictCallback, myListServerCacheProvider.get(),
                                new SyncResultHandler<>(new AfterSyncLinesMerger(), new MyListMutator(), myListHolderProvider.get())),
                        syncBlockers, new SyncRateLimiter<>(new Handler(Looper.getMainLooper()), new SyncDelayCalculator()))));
        this.orderListSyncSchedulerProvider = DoubleCheck.provider((Provider<SyncScheduler<OrderList>>) () -> new SyncScheduler<>(
                new OrderListCopier(), orderListHolderProvider.get(), new SyncScheduler2<>(syncExecutorService, syncState,
                        new OrderSyncExecutor(orderListHolderProvider.get(),
                                new OrderApiClient(gsonProvider.get(), retrofitProvider.get().create(OrderApi.class)),
                                new OrderListChangeDeterminer(), conflictCallback, orderListServerCacheProvider.get(),
                                new SyncResultHandler<>(new AfterSyncLinesMerger(), new OrderListMutator(), orderListHolderProvider.get())),
                        syncBlockers, new SyncRateLimiter<>(new Handler(Looper.getMainLooper()), new SyncDelayCalculator()))));
        this.listStartupTaskProvider = DoubleCheck.provider((Provider<ListStartupTask>) () -> {
            ObserveMemberAuthEventsUseCase observeMemberAuthEvents = new ObserveMemberAuthEventsUseCase(memberRepositoryProvider.get());
            ObserveRegionUseCase observeRegion = new ObserveRegionUseCase(regionRepository());
            return new ListStartupTask(new MyListSyncStore(GlobalScope.INSTANCE, new PersistentStore<>(myListPersistorProvider.get()),
                    myListHolderProvider.get(), observeMemberAuthEvents, observeRegion, myListSyncSchedulerProvider.get(),
                    myListServerCacheProvider.get()),
                    new OrderListSyncAdapter(GlobalScope.INSTANCE, new PersistentStore<>(orderListPersistorProvider.get()),
                            orderListHolderProvider.get(), observeMemberAuthEvents, observeRegion, orderListSyncSchedulerProvider.get(),
                            orderListServerCacheProvider.get()),
                    syncState);
        });
        di.DigitalStampsComponentHolder.INSTANCE.setDigitalStampsComponent(() -> StampGiftingComponentsKt.createStampGiftingComponent(this));
        di.AppComponentHolder.Companion.setInstance(new di.AppComponentHolder(new di.AppComponentHolder.Component(this)));
    }

    /** the server time the purchase stamps codes are made at (set by {@link #initialize}). */
    DefaultTimeSyncRepository timeSyncRepository;

    @Override
    public void initialize(AppieApplication application) {
        application.workerFactory = workerFactory;
        // Screens that host a screen view are tracked as they resume.
        application.registerActivityLifecycleCallbacks(new ScreenTrackingCallbacks());
        // Each created screen runs the version check, then the startup tasks once.
        GetVersionCheckResultUseCase getVersionCheckResultUseCase = new GetVersionCheckResultUseCase(versionCheckRepositoryProvider.get());
        AppPrivacyPreferencesImpl privacyPreferences = privacyPreferencesProvider.get();
        // the privacy choices and the device's notification settings go to the backend (at start, at a
        // member's login, the choices when they change)
        new app.notification.CookieConsentUploader(GlobalScope.INSTANCE, new ObserveMemberAuthEventsUseCase(memberRepositoryProvider.get()),
                privacyPreferences, new app.notifications.consent.SendCookieConsentUseCase(
                        new app.notifications.data.MarketingConsentGraphQlApi(graphQLClientProvider.get()), appInfoProvider.get(),
                        privacyPreferences, new app.member.holder.IsMemberLoggedInUseCase(memberRepositoryProvider.get())),
                new IsFeatureFlagEnabledUseCase(featureFlagRepositoryProvider.get()));
        new app.notification.DeviceNotificationSettingsUploader(GlobalScope.INSTANCE, new ObserveMemberAuthEventsUseCase(memberRepositoryProvider.get()),
                new app.notifications.consent.SendDeviceNotificationSettingsUseCase(application,
                        new app.notifications.data.ClientInfoGraphQlApi(graphQLClientProvider.get()), appInfoProvider.get(),
                        new GetEnabledNotificationChannelsUseCase(application, new IsNotificationChannelEnabledUseCase(application),
                                new GetRegionNotificationChannelsUseCase(new GetMemberUseCase(memberRepositoryProvider.get()), createGetRegionUseCase())),
                        new app.member.holder.IsMemberLoggedInUseCase(memberRepositoryProvider.get()), privacyPreferences, new AppPreferences(application)),
                new AppPreferences(application), new IsFeatureFlagEnabledUseCase(featureFlagRepositoryProvider.get()));
        BufferedLogSink<LogEvent> networkLog = networkLogProvider.get();
        KpnAutoLoginService kpnAutoLoginService = new KpnAutoLoginService(GlobalScope.INSTANCE, new HotspotAuthorizationService(
                new DefaultHotspotNetworkClient(application, okHttpClientProvider.get()), WelrolioParser.INSTANCE),
                new InternetTermsStorage(new AppPreferences(application)),
                wifiConnectionMonitorProvider.get(),
                new DialogPoster(application, messageBoard));
        // The PrilaNix modules stand in a Koin of their own (not the global one: tests make the application again).
        Koin prilaNixKoin = KoinApplicationKt.koinApplication(new KoinStartup(application, Collections.emptySet())).getKoin();
        ForegroundRefresh foregroundRefresh = new ForegroundRefresh(ProcessLifecycleOwner.get());
        StartupTaskRunner startupTaskRunner = new StartupTaskRunner(foregroundRefresh,
                Arrays.asList(new InitAppSettingsTask(new AppSessionTracker(new AppPreferences(application))),
                        new MigratePreferencesTask(new PreferencesMigrator(application, new AppPreferences(application))),
                        new RegisterLogoutCallbackTask(new AppPreferences(application), oAuthServiceProvider.get(),
                                memberRepositoryProvider.get(), messageBoard),
                        new RegisterLoginCallbackTask(new HasRegionFeatureUseCase(new FeatureRegionMap(regionRepository())),
                                prilaNixKoin.get(JvmClassMappingKt.getKotlinClass(OmniChannelUseCase.class), null, null),
                                new ObserveMemberUseCase(memberRepositoryProvider.get())),
                        // feature flags and PrilaNix assignments, at start and on each foreground refresh
                        remoteConfigStartupTask(prilaNixKoin, foregroundRefresh),
                        new VersionCheckStartupTask(application, new ConnectionMonitor(application), messageBoard,
                                getVersionCheckResultUseCase, versionCheckRepositoryProvider.get()),
                        new FetchWebFlowsTask(regionRepository(), new RefreshWebFlowsUseCase(webFlowRepositoryProvider.get()),
                                new ClearWebFlowsUseCase(webFlowRepositoryProvider.get())),
                        new RegisterBatchUserIdStartupTask(new BatchManager(GlobalScope.INSTANCE, new BatchMessagingHelper(application),
                                new ObserveMemberAuthEventsUseCase(memberRepositoryProvider.get()),
                                new GetMemberUseCase(memberRepositoryProvider.get()), privacyPreferences,
                                timeTravelOverridesProvider.get()), privacyPreferences),
                        new RegisterBatchUserAttributesStartUpTask(lazyEventTracker, new FetchPremiumTotalSavedUseCase(
                                new IsMemberActiveUseCase(new GetMemberUseCase(memberRepositoryProvider.get())),
                                new SubscriptionsRepositoryImpl(graphQLClientProvider.get())),
                                new GetMemberUseCase(memberRepositoryProvider.get()), regionRepository()),
                        new MeasureForegroundTask(foregroundMeasurer),
                        new UploadEventsOnAppToBackgroundTask(new AnalyticsWorkScheduler(application),
                                new AnalyticsWorkSchedulerV3(application), lazyEventTracker),
                        new TrackUserRecognizedEventTask(getUserMetadataUseCase(), lazyEventTracker,
                                sessionRepositoryProvider.get()),
                        new FlushImpressionsTask(productImpressionTrackerProvider.get(), recipeImpressionTrackerProvider.get(),
                                messageImpressionTrackerProvider.get(), zalbeBexImpressionTrackerProvider.get()),
                        new AppUpdateTask(new DefaultVersionCodeProvider(application)),
                        new ClearLastAddedToCardProductIdRepositoryTask(new LastAddedProductIdListsState(
                                Arrays.asList(lastAddedProductIds, lastAddedBonusProductIds))),
                        new ClearCookiesTask(GlobalScope.INSTANCE, new ObserveMemberUseCase(memberRepositoryProvider.get()),
                                new GetWebFlowUseCase(webFlowRepositoryProvider.get())),
                        new WifiSetupTask(new NetworkMonitor(application, networkLog), kpnAutoLoginService),
                        new RegisterDataValidityTask(dataValidityProvider.get(), new ObserveMemberUseCase(memberRepositoryProvider.get()),
                                orderModeHelperProvider.get(), kpnAutoLoginService),
                        new GraphQLDataValidityTask(dataValidityProvider.get(), graphQLClientProvider.get()),
                        listStartupTaskProvider.get(),
                        new ChatHistoryTask(new app.prefs.PreferencesHolder(new AppPreferences(application)), legacyMemberRepositoryProvider.get()),
                        new OrderModeTask(orderModeHelperProvider.get(), new OrderDeliverySlotConflictHandler(
                                new DeliverySlotCacheDependencies(new OrderTimeSlotProvider(orderListHolderProvider.get()), dataValidityProvider.get()),
                                myListServerCacheProvider.get(), myListSyncSchedulerProvider.get(), orderListServerCacheProvider.get())),
                        // the synced server time is kept for the redeem screen's codes
                        new InitTimebaseOneTimePasswordTask(timeSyncRepository = new DefaultTimeSyncRepository(new DateTimeProvider(),
                                new GraphQlHolder(graphQLClientProvider.get()), new PreferencesRepository(new AppPreferences(application)),
                                GlobalScope.INSTANCE, foregroundRefresh),
                                new GetDorviRelSecretUseCase(new GetMemberUseCase(memberRepositoryProvider.get()),
                                        totpSecretRepositoryProvider.get())),
                        // member, shopping intent and order mode as crash-report keys
                        new AppieLoggingKeySetterTask(GlobalScope.INSTANCE, crashReportKeyValueSetter(),
                                new ObserveMemberUseCase(memberRepositoryProvider.get()),
                                new ObserveOrderModeUseCase(new OrderTimeSlotProvider(orderListHolderProvider.get())),
                                new GarleTroSource(garleTroStateHolderProvider.get()))));
        application.registerActivityLifecycleCallbacks(new StartupTaskTrigger.ActivityLifecycleCallbacks(new StartupTaskTrigger(
                GlobalScope.INSTANCE, application, getVersionCheckResultUseCase, messageBoard, startupTaskRunner)));
    }

    /** Makes the screens' view models: the theme settings' one, else the startup screens' one. */
    @Override
    public ViewModelProvider.Factory viewModelFactory() {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (modelClass == AppThemeViewModel.class) {
                    return modelClass.cast(new AppThemeViewModel(appThemeRepositoryProvider.get()));
                }
                // the tab shell's view model
                if (modelClass == app.tabs.TabViewModel.class) {
                    return modelClass.cast(createTabViewModel());
                }
                if (modelClass == VersionCheckViewModel.class) {
                    return modelClass.cast(new VersionCheckViewModel(
                            new VersionCheckRepositoryHolder(versionCheckRepositoryProvider.get()), analyticsTrackerProvider.get()));
                }
                return modelClass.cast(new StartupViewModel(featureFlagRepositoryProvider.get(),
                        privacyPreferencesProvider.get(), prilaNixRepositoryProvider.get(),
                        new SetCookieConsentShownThisSessionUseCase()));
            }
        };
    }

    /** the personal offers onboarding tracks its pages and opens login and registration by intent. */
    @Override
    public void injectOnboardingActivity(nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity activity) {
        activity.eventTracker = analyticsTrackerProvider.get();
        activity.activityIntentFactory = createActivityIntentFactory();
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        injectStartupScreen(activity);
    }

    // the activities ActivityComponent injected, each as its injectX did.
    /** The content page screen (the intent factory's createNameIntent): its fragment factory. */
    @Override
    public void injectZalbeBexActivity(nl.ah.appie.zalbebex.presentation.ZalbeBexActivity activity) {
        activity.fragmentFactory = createFragmentNavigator();
    }

    /** An offer group opened on its own screen: its fragment factory. */
    @Override
    public void injectBonusDetailFromListActivity(nl.ah.appie.app.bonus.BonusDetailFromListActivity activity) {
        activity.fragmentFactory = createFragmentNavigator();
    }

    /** The store choice for the list's store sorting: the list's sort storage. */
    @Override
    public void injectSelectStoreForMyListSortingActivity(nl.ah.appie.app.mylist.SelectStoreForMyListSortingActivity activity) {
        activity.listSortStorage = new app.mylist.sort.PrefsListSortStorage(new app.mylist.MyListSortStore(new AppPreferences(application)));
    }

    /** The lifestyle check, advice and results screen: the flow router its flows run on, its intent and fragment factories. */
    @Override
    public void injectLifestyleFlutterActivity(nl.ah.appie.lifestyle.LifestyleFlutterActivity activity) {
        activity.engineController = flowRouterProvider.get();
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.fragmentFactory = createFragmentNavigator();
    }

    /** The sign-in stand-in: the member repository exchanges the sign-in code the login web flow's page hands out. */
    @Override
    public void injectActivity(nl.ah.appie.login.LoginActivity activity) {
        activity.memberRepository = memberRepositoryProvider.get();
        activity.webFlowRepository = webFlowRepositoryProvider.get();
        activity.okHttpClient = okHttpClientProvider.get();
    }

    /** the purchase stamps onboarding opens web pages, custom tabs and help. */
    @Override
    public void injectActivity(nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.chromeCustomTabsLauncher = new app.compose2.ChromeCustomTabsLauncher(
                new app.analytics.events.WebflowEvent(analyticsTrackerProvider.get()), new login.BaseUrlResolver(null),
                new app.webflow.GetWebFlowUseCase(webFlowRepositoryProvider.get()));
    }

    /**
     * the tab shell. Its navigation stack handler opens the destinations on the tabs
     * (the fragment factory's screens, the intent factory's activities); its message handlers are registered
     * while it is resumed, as the startup screens'.
     */
    @Override
    public void injectTabActivity(nl.ah.appie.app.tabs.TabActivity activity) {
        app.navigation8.IntentFactory intentFactory = createActivityIntentFactory();
        navigation.FragmentNavigator fragmentNavigator = createFragmentNavigator();
        activity.startIntentHelper = new app.shortcuts.StartIntentHelper(new analytics8.RedirectResolver(application));
        activity.searchTypeHelper = new app.tabs.FragmentManagerHolder(activity);
        activity.oblanorDelegateHolder = new delegates.MopinionDelegateHolder();
        activity.initializeOblanorDelegate = app.oblanor.OblanorInitializer.INSTANCE;
        activity.analyticsTracker = analyticsTrackerProvider.get();
        activity.tabRepositoryHolder = new tabdata.ActivityInitializer();
        activity.tabRepository = new tabdata.MocaReceiver();
        activity.batchManager = new batch.BatchDeliveryClient();
        activity.activityIntentFactory = intentFactory;
        activity.quateTecLauncher = new app.navigation.launchers.MilesNavigator(intentFactory, fragmentNavigator, activity,
                new IsFeatureFlagEnabledUseCase(featureFlagRepositoryProvider.get()),
                new HasRegionFeatureUseCase(new FeatureRegionMap(regionRepository())));
        activity.toGoLauncher = new app.navigation.launchers.ToGoNavigator(activity, activity);
        activity.messageBoard = messageBoard;
        activity.intentMessageHandler = new ActivityMessageHandler(activity, messageBoard);
        activity.memberMessageHandler = new app.login.base.ReasonDialogFactory(activity, messageBoard);
        activity.orderMessageHandler = new dialog.ConflictMessageHandler(activity, messageBoard);
        activity.requiredMessageHandler = new FragmentMessageHandler(activity, messageBoard, analyticsTrackerProvider.get());
        activity.notificationCleanupManager = new NotificationCleanupManager(application);
        activity.regionRepository = regionRepository();
        activity.navigationStackHandler = new app.deeplink2.NavigationStackHandler(intentFactory,
                new bonus2.BonusOrderModeUseCase(orderModeHelperProvider.get()), fragmentNavigator,
                new app.navigation.launchers.CardTypeIntentFactory(intentFactory), new app.deeplink2.TabController(activity),
                belbetorErrorReporter(),
                new login.CustomTabsConfig(new app.compose2.ChromeCustomTabsLauncher(
                        new app.analytics.events.WebflowEvent(analyticsTrackerProvider.get()), new login.BaseUrlResolver(null),
                        new GetWebFlowUseCase(webFlowRepositoryProvider.get()))),
                () -> createOblanor(activity));
    }

    /**
     * TabActivity's view model: the tab bar (experiments, order mode), the list counter,
     * and the member, order-mode, region-feature, flag and consent use cases it routes start intents and deep links by.
     */
    private app.tabs.TabViewModel createTabViewModel() {
        GetMemberUseCase getMember = new GetMemberUseCase(memberRepositoryProvider.get());
        app.member.holder.IsLoggedOutUseCase isLoggedOut = new app.member.holder.IsLoggedOutUseCase(getMember);
        OrderTimeSlotProvider slots = new OrderTimeSlotProvider(orderListHolderProvider.get());
        GarleTroSource garleTro = new GarleTroSource(garleTroStateHolderProvider.get());
        FeatureRegionMap regionFeatures = new FeatureRegionMap(regionRepository());
        HasRegionFeatureUseCase hasRegionFeature = new HasRegionFeatureUseCase(regionFeatures);
        IsFeatureFlagEnabledUseCase isFeatureFlagEnabled = new IsFeatureFlagEnabledUseCase(featureFlagRepositoryProvider.get());
        subscriptions.domain.IsSubscriptionAvailableUseCase isSubscriptionAvailable = new subscriptions.domain.IsSubscriptionAvailableUseCase(
                new subscriptions.domain.GetAvailableSubscriptionsUseCase(new subscriptions.data.SubscriptionsRepositoryImpl(graphQLClientProvider.get())));
        AppPreferences preferences = new AppPreferences(application);
        return new app.tabs.TabViewModel(
                new app.tabs.TabsViewModel(new ObserveAssignmentsUseCase(prilaNixRepositoryProvider.get()), new ObserveOrderModeUseCase(slots),
                        app.tabs2.TabItems.INSTANCE, new CountCampaignVisitUseCaseImpl(prilaNixRepositoryProvider.get()), new IsOrderModeUseCase(slots)),
                new listdomain.ObserveListCounterUseCase(new OrderTimeSlotSource(myListHolderProvider.get(), orderListHolderProvider.get()), garleTro),
                new zennolor.QuateVelOnboardingPreferences(getMember, preferences),
                new app.login.MemberLoginState(isLoggedOut, new app.privacy.injection.PreferencesHolder(preferences)),
                analyticsTrackerProvider.get(),
                getMember,
                hasRegionFeature,
                new subscription.availability.SubscriptionAvailabilityChecker(isSubscriptionAvailable),
                isFeatureFlagEnabled,
                new app.member.holder.IsMemberLoggedInUseCase(memberRepositoryProvider.get()),
                new app.messagecenter.usecase.IsMessageCenterAvailableUseCase(hasRegionFeature, isFeatureFlagEnabled),
                new IsOrderModeUseCase(slots),
                new app.premium.domain.IsSubscriptionAvailableHolder(isSubscriptionAvailable),
                new app.premium.domain.PremiumAvailabilityChecker(memberRepositoryProvider.get(), regionFeatures),
                new listdomain.DeliverySlotHolderConsumer(slots),
                new app.member.holder.ObserveMemberAuthEventsUseCase(memberRepositoryProvider.get()),
                garleTro,
                orderModeHelperProvider.get(),
                new consent4.ShouldShowConsentUseCase(new app.member.holder.IsMemberLoggedInUseCase(memberRepositoryProvider.get()),
                        isFeatureFlagEnabled,
                        new consent.usecase.ShouldShowConsentUseCase(new consent.usecase.GetConsentsToShowUseCase(
                                new consent2.ConsentRepositoryImpl(graphQLClientProvider.get()))),
                        new region.IsDutchRegionUseCase(regionRepository()),
                        new consent4.DataConsentPrefsHolder(new app.preferences4.SharedPrefsHolder(preferences))),
                new app.shortcuts.AppDependencies(application, new AppSessionTracker(preferences)));
    }

    /**
     * the customer service web screen (the intent factory's contact, help and
     * complaint intents), as ActivityComponent's injectCustomerServiceWebActivity: its intent factory and custom tabs.
     */
    @Override
    public void inject(nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.chromeCustomTabsLauncher = new app.compose2.ChromeCustomTabsLauncher(
                new app.analytics.events.WebflowEvent(analyticsTrackerProvider.get()), new login.BaseUrlResolver(null),
                new app.webflow.GetWebFlowUseCase(webFlowRepositoryProvider.get()));
    }

    // the Products area's activities, as ActivityComponent's injectX
    /** A product's alternatives: the intents its product details open. */
    @Override
    public void injectActivity(nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
    }

    /** The product search activity (the app's search intents): the search analytics. */
    @Override
    public void inject(nl.ah.appie.product.search.SearchActivity activity) {
        activity.searchTracker = new search.analytics.SearchAnalyticsTrackerImpl(analyticsTrackerProvider.get(),
                new listdomain.GetOrderModelUseCase(orderListHolderProvider.get()));
    }

    /**
     * The Compose product page activity: the screens' fragment factory and intents its page's composables read; a
     * fragment a composable opens is shown over the page (back returns to it).
     */
    @Override
    public void injectProductDetailsComposeActivity(nl.ah.appie.product.details.ui.view.ProductDetailsComposeActivity activity) {
        activity.fragmentFactory = createFragmentNavigator();
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.navigationController = fragment -> activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    /** A list item's product search (ElleDorActivity): the current list's count and changes, its quantities. */
    @Override
    public void injectElleDor(nl.ah.appie.product.search.ElleDorActivity activity) {
        listdomain.GetCurrentListUseCase currentList = new listdomain.GetCurrentListUseCase(orderListHolderProvider.get(), myListHolderProvider.get());
        activity.getCurrentListItemCountUseCase = new listdomain.CurrentListHolder(currentList);
        activity.elleDor = new ListHolderUseCase(new OrderTimeSlotSource(myListHolderProvider.get(), orderListHolderProvider.get()));
        activity.searchResultsFragment = new listdomain.UpdateShoppableQuantityUseCase(currentList);
    }

    /** the screens' fragment factory (`navigation.FragmentNavigator`), over the app's flags. */
    public navigation.FragmentNavigator createFragmentNavigator() {
        return new tabs.FragmentFactory(new IsFeatureFlagEnabledUseCase(featureFlagRepositoryProvider.get()));
    }

    @Override
    public void injectDeepLinkActivity(DeepLinkActivity activity) {
        injectStartupScreen(activity);
        activity.setRegionRepository(regionRepository());
    }

    /** The web screen's activity: the user agent its pages load with and the intents it navigates by. */
    @Override
    public void injectWebActivity(nl.ah.appie.component.web.presentation.webview.ui.WebActivity activity) {
        activity.userAgent = new UserAgent(ClientInfoProvider.createClientInfo());
        activity.activityIntentFactory = createActivityIntentFactory();
    }

    /**
     * the self-scan completed screen draws the paid barcode, goes back to the tab
     * screen by intent and schedules the survey's notification (its view model comes from ViewModelComponent).
     */
    @Override
    public void injectCompleted(nl.ah.appie.belbetor.completed.BelbetorCompletedActivity activity) {
        activity.setTracker(analyticsTrackerProvider.get());
        activity.setNavigator(createActivityIntentFactory());
        activity.setBarcodeHelper(new app.barcode.BarcodeRenderer());
        activity.setMockServerPreferences(new MockServerPreferences(false));
        activity.setSurveyHelper(new survey.SurveyHelper(activity));
    }

    /**
     * the self-scan screen opens the other screens by intent (as ActivityComponent's
     * injectBelbetorActivity does; its view model comes from ViewModelComponent).
     */
    @Override
    public void injectBelbetorActivity(nl.ah.appie.app.belbetor.BelbetorActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
    }

    /**
     * the self-scan scanner, as ActivityComponent's injectBelbetorScannerActivity: the
     * scanner SDK's key and camera presenter (as the loyalty scanners), and the barcode dispatcher the trip owns.
     */
    @Override
    public void injectBelbetorScannerActivity(nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity activity) {
        activity.sdkKey = SCANNER_KEY;
        activity.baseBarcodeScanPresenter = new app.camera.CrappyCameraPresenter(application,
                new app.prefs.PreferencesHolder(new AppPreferences(application)), activity);
        activity.scanResultDispatcher = scanResultDispatcherProvider.get();
    }

    /** the handscanner's camera: the scanner SDK's key and camera presenter, as the self-scan scanner's. */
    public void injectVelvetiaScannerActivity(nl.ah.appie.app.velvetia.scanner.VelvetiaScannerActivity activity) {
        activity.sdkKey = SCANNER_KEY;
        activity.baseBarcodeScanPresenter = new app.camera.CrappyCameraPresenter(application,
                new app.prefs.PreferencesHolder(new AppPreferences(application)), activity);
    }

    /**
     * the self-scan discount overview's list (ActivityComponent's
     * injectDiscountOverviewActivity sets another version's formatter; its view model comes from ViewModelComponent).
     */
    /**
     * the self-scan checkout draws the payment barcode, shows the payment's
     * dialogs and request failures (ActivityComponent's injectBelbetorCheckoutActivity sets another version's fields;
     * its shared view model comes from ViewModelComponent).
     */
    @Override
    public void inject(nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity activity) {
        activity.barcodeGenerator = new app.barcode.BarcodeRenderer();
        activity.dialogHelper = new dialoghelper.SelfscanDialogHelper();
        activity.belbetorErrorDialogShower = new selfscanerror.BelbetorErrorDialogShower(activity);
        activity.mockServerPreferences = new MockServerPreferences(false);
    }

    @Override
    public void injectDiscountOverviewActivity(nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity activity) {
        activity.adapter = new app.bonus2.DiscountAdapter();
    }

    // the self-scan survey screen takes its Oblanor hosted on
    // itself, made as ActivityComponent's provider makes one, and the initializer object.
    @Override
    public void injectSurvey(nl.ah.appie.belbetor.completed.BelbetorSurveyActivity activity) {
        activity.setOblanorInitializer(app.oblanor.OblanorInitializer.INSTANCE);
        activity.setOblanor(createOblanor(activity));
    }

    /** An Oblanor (survey SDK) hosted on the activity, started on its deployment interval. */
    private com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor createOblanor(androidx.appcompat.app.AppCompatActivity activity) {
        com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor oblanor = new com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor();
        try {
            oblanor.setActivity(activity);
            com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor.startDeploymentOnInterval(oblanor);
            com.oblanor.oblanor_android_sdk.core.ex.LogExKt.logging("Oblanor.kt",
                    "Oblanor SDK has been constructed from an Activity, initialising get deployment interval...");
        } catch (Exception e) {
            android.util.Log.d("Oblanor.kt",
                    "Error occurred during the construction of Oblanor.kt (with AppCompatActivity), check following stacktrace.");
            e.printStackTrace();
        }
        return oblanor;
    }

    /** The startup screens' message handlers: intents to start, and messages that ask for a choice. */
    private void injectStartupScreen(ConsentActivity activity) {
        activity.setMessageBoard(messageBoard);
        activity.setIntentMessageHandler(new ActivityMessageHandler(activity, messageBoard));
        activity.setRequiredMessageHandler(new FragmentMessageHandler(activity, messageBoard, analyticsTrackerProvider.get()));
    }

    /** No module binds Hilt's fragment getContext flag: the fragments keep Hilt's default. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** The startup screens' Hilt fragments (the consent dialog) take their component from here. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(this);
    }

    /** The views' component: the self-scan list view, popups and card popup, over this component. */
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        return new BelbetorViewComponent.Builder(this);
    }

    /** The screens' Hilt view models (hiltViewModel asks the activity's component, this one): those the view-model component makes. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> key : new ViewModelComponent(this, new SavedStateHandle()).getHiltViewModelMap().keySet()) {
            keys.put(key, true);
        }
        return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponent.Builder(this);
    }

    /**
     * The Hilt activity bases (the login approval screen's) build their activity component through Hilt's
     * component managers: its retained component and the activity component are this one.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return AppComponent.this;
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return new RetainedLifecycleImpl();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return AppComponent.this;
            }
        };
    }

    /** The Hilt activity bases' default view-model factory: the view models the view-model component makes. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return ViewModelComponent.Companion.factoryFactory(this);
    }

    /** The notification dismiss receiver tracks the dismissed message with the app's tracker. */
    @Override
    public void inject(NotificationDismissReceiver notificationDismissReceiver) {
        notificationDismissReceiver.eventTracker = analyticsTrackerProvider.get();
    }

    // the loyalty card widgets (seldenex's bases inject them on their first broadcast)
    @Override
    public void injectSeldeNexWidget(app.widget.SeldeNexWidgetProvider widget) {
        widget.regionRepository = regionRepository();
        widget.shouldShowPremiumBenefitsBannerUseCase = new app.premium.domain.MemberRepositoryHolder(memberRepositoryProvider.get());
        widget.getSeldeNexNumberUseCase = new app.member.holder.GetSeldeNexNumberUseCase(memberRepositoryProvider.get());
        widget.myCardsLauncherImpl = new app.navigation.launchers.CardTypeIntentFactory(createActivityIntentFactory());
    }

    /** The intents between the app's screens: a new factory over the application for each user. */
    public IntentFactory createActivityIntentFactory() {
        return new DefaultIntentFactory(application);
    }

    // the sponsored-product events (clicks, adds, impressions) a product list sends
    // through the app's tracker, made for each list view model.
    public ServicePlatformAnalyticsManager createServicePlatformAnalyticsManager() {
        return new ServicePlatformAnalyticsManager(lazyEventTracker, getUserMetadataUseCase());
    }

    /** The user the interaction events are saved with, read on each call. */
    private GetUserMetadataUseCase getUserMetadataUseCase() {
        return new GetUserMetadataUseCase(new SharedPrefsTokenStorage(new AppPreferences(application)),
                privacyPreferencesProvider.get(), regionRepository());
    }

    // the home template (the dynamic home's lane order from the page template query),
    // what the home lane structure (LaneStructureDependencies) takes.
    public HomeTemplateUseCase createHomeTemplateUseCase() {
        PrilaNixRepositoryImpl prilaNixRepository = prilaNixRepositoryProvider.get();
        return new HomeTemplateUseCase(new CampaignVisitCounter(new CountCampaignVisitUseCaseImpl(prilaNixRepository)),
                new DynamicHomeRepository(new GraphQLGateway(graphQLClientProvider.get())), createGetRegionUseCase(),
                timeTravelOverridesProvider.get(), new IsOrderModeUseCase(new OrderTimeSlotProvider(orderListHolderProvider.get())),
                new GetOrderModelUseCase(orderListHolderProvider.get()), new ConvertGraphQLHeadersToMapUseCase(),
                new CampaignPropertiesProvider(new GetGenericCampaignPropertiesUseCase(new ObserveAssignmentsUseCase(prilaNixRepository))));
    }

    // the message center's repository (one instance: it holds the unread flag the
    // home toolbar reads) and the toolbar's unread indicator.
    public final Provider<MessageCenterRepository> messageCenterRepositoryProvider;

    public HasUnreadMessageIndicatorUseCase createHasUnreadMessageIndicatorUseCase() {
        return new HasUnreadMessageIndicatorUseCase(messageCenterRepositoryProvider.get());
    }

    // the lane components' entry points (the home's healthy-food lane and the
    // member's lane, through MyAhLaneV3Repository) fetched through the GraphQL client.
    public final Provider<ComponentFetcher> componentFetcherProvider = DoubleCheck.provider(
            (Provider<ComponentFetcher>) this::componentFetcher);

    private ComponentFetcher componentFetcher() {
        return new ComponentClient(graphQLClientProvider.get());
    }

    // the member's miles balance and its refresh signal, one for the app.
    public final Provider<SettingsRepository> milesRepositoryProvider = DoubleCheck.provider(
            (Provider<SettingsRepository>) this::milesRepository);

    private SettingsRepository milesRepository() {
        return new DefaultMilesRepository(graphQLClientProvider.get());
    }

    public GetRegionUseCase createGetRegionUseCase() {
        return new GetRegionUseCase(regionRepository());
    }

    /** A web link with a sign-in for the member's shop (the Dutch, Belgian or an expand shop), made on each call. */
    public GetFederatedUrlUseCase createGetFederatedUrlUseCase() {
        return new GetFederatedUrlUseCase(oAuthServiceProvider.get(), new IsLoggedOutUseCase(new GetMemberUseCase(memberRepositoryProvider.get())),
                new IsExpandShopUrlUseCase(expandShopUrlsRepositoryProvider.get()), createGetRegionUseCase());
    }

    /**
     * the start task that fetches the feature flags and the PrilaNix assignments into
     * the repositories the app reads (on the main thread: the assignment load sets the repository's live data).
     */
    private RemoteConfigStartupTask remoteConfigStartupTask(Koin prilaNixKoin, ForegroundRefresh foregroundRefresh) {
        PrilaNixRepositoryImpl prilaNixRepository = prilaNixRepositoryProvider.get();
        ObserveAssignmentsUseCase observeAssignmentsUseCase = new ObserveAssignmentsUseCase(prilaNixRepository);
        IsNotificationChannelEnabledUseCase isChannelEnabledUseCase = new IsNotificationChannelEnabledUseCase(application);
        GetMemberUseCase getMemberUseCase = new GetMemberUseCase(memberRepositoryProvider.get());
        return new RemoteConfigStartupTask(lazyEventTracker, featureFlagRepositoryProvider.get(), getMemberUseCase,
                new IsFeatureFlagEnabledUseCase(featureFlagRepositoryProvider.get()),
                new HasRegionFeatureUseCase(new FeatureRegionMap(regionRepository())),
                new CountCampaignVisitUseCaseImpl(prilaNixRepository), observeAssignmentsUseCase, isChannelEnabledUseCase,
                new GetEnabledNotificationChannelsUseCase(application, isChannelEnabledUseCase,
                        new GetRegionNotificationChannelsUseCase(getMemberUseCase, createGetRegionUseCase())),
                new SpectRepositoryHolder(prilaNixRepository),
                prilaNixKoin.get(JvmClassMappingKt.getKotlinClass(OmniChannelUseCase.class), null, null),
                prilaNixKoin.get(JvmClassMappingKt.getKotlinClass(UserTokensUseCase.class), null, null),
                new AssignedCampaignsAsAnalyticsStringUseCase(observeAssignmentsUseCase),
                new GetAssignmentsUseCase(prilaNixRepository), timeTravelOverridesProvider.get(),
                prilaNixKoin.get(JvmClassMappingKt.getKotlinClass(CampaignVariationOverridesUseCase.class), null, null),
                CoroutineScopeKt.MainScope(), foregroundRefresh);
    }

    synchronized RegionRepository regionRepository() {
        if (regionRepository == null) {
            regionRepository = new RegionRepository(new DeviceRegionSelector(application), new RegionPreferences(application));
        }
        return regionRepository;
    }

    // the self-scan API client over the app's Retrofit (no mock server), its basket,
    // the scanned-code dispatcher and the payment and exit gate status holders the status services feed: one each for the app.
    public final Provider<BelbetorSettings> belbetorSettingsProvider = DoubleCheck.provider(
            (Provider<BelbetorSettings>) this::belbetorSettings);
    /** The self-scan API client; a test may point it elsewhere. */
    public Provider<BelbetorApiClient> belbetorApiClientProvider = DoubleCheck.provider(
            (Provider<BelbetorApiClient>) this::belbetorApiClient);
    public final Provider<BelbetorBasketRepository> belbetorBasketProvider = DoubleCheck.provider(
            (Provider<BelbetorBasketRepository>) () -> new BelbetorBasketRepository(belbetorApiClientProvider.get()));
    public final Provider<ScanResultDispatcher> scanResultDispatcherProvider = DoubleCheck.provider(
            (Provider<ScanResultDispatcher>) () -> new ScanResultDispatcher(new Handler(Looper.getMainLooper())));
    public final Provider<BelbeTorErrorReporter> belbetorErrorReporterProvider = DoubleCheck.provider(
            (Provider<BelbeTorErrorReporter>) this::belbetorErrorReporter);
    public final Provider<PaymentStatusHolder> paymentStatusHolderProvider = DoubleCheck.provider(
            (Provider<PaymentStatusHolder>) this::paymentStatusHolder);
    public final Provider<ExitGateStatusHolder> exitGateStatusHolderProvider = DoubleCheck.provider(
            (Provider<ExitGateStatusHolder>) this::exitGateStatusHolder);

    private BelbetorSettings belbetorSettings() {
        return new BelbetorSettings(new AppPreferences(application));
    }

    private BelbetorApiClient belbetorApiClient() {
        Retrofit retrofit = retrofitProvider.get();
        return new BelbetorApiClient(belbetorSettingsProvider.get(), retrofit.create(TripApi.class),
                retrofit.create(RulesAcceptedApi.class), retrofit.create(SessionApi.class), retrofit.create(TerminalsApi.class),
                retrofit.create(PaymentApi.class), retrofit.create(ExitGateApi.class),
                DoubleCheck.lazy((Provider<BelbetorMarker>) () -> retrofit.create(BelbetorMarker.class)),
                new MockServerPreferences(false));
    }

    // The crash report keys go to Crashlytics, which needs an initialised FirebaseApp; this build makes none (no google-services
    // values), and then the keys are dropped (the session start sets one).
    private BelbeTorErrorReporter belbetorErrorReporter() {
        return new BelbeTorErrorReporter(crashReportKeyValueSetter());
    }

    /** The crash reporter's keys, as the activities' components hand them out. */
    public CrashReportKeyValueSetter errorTrackerManager() {
        return crashReportKeyValueSetter();
    }

    private CrashReportKeyValueSetter crashReportKeyValueSetter() {
        if (!FirebaseApp.getApps(application).isEmpty()) {
            return new PreferenceWriter();
        }
        return new CrashReportKeyValueSetter() {
            @Override public void putString(String key, String value) { }
            @Override public void putBoolean(String key, boolean value) { }
            @Override public void set(String key, String value) { }
            @Override public void set(String key, boolean value) { }
        };
    }

    // the REST calls carry the shopping intent header (`BonusApi`'s calls tagged
    // with an InstanceHolder go without it).
    private Interceptor garleTroInterceptor() {
        return new GarleTroInterceptorWrapper(new GarleTroHeaderInterceptor(() -> new GarleTroDependencies(
                new GarleTroReader(garleTroStateHolderProvider.get()),
                new IsOrderModeUseCase(new OrderTimeSlotProvider(orderListHolderProvider.get())))));
    }

    private PaymentStatusHolder paymentStatusHolder() {
        return new PaymentStatusHolder(belbetorApiClientProvider.get(), new PaymentStatusServiceConnection(application),
                new Handler(Looper.getMainLooper()), belbetorErrorReporterProvider.get());
    }

    private ExitGateStatusHolder exitGateStatusHolder() {
        return new ExitGateStatusHolder(belbetorApiClientProvider.get(), new ExitGateServiceConnection(application),
                new Handler(Looper.getMainLooper()));
    }

    // the track & trace repository, one for the app (the current order's delivery
    // message through the app's Retrofit, an order's delivery information through the GraphQL client).
    private PageSource pageSource;

    public synchronized PageSource pageSource() {
        if (pageSource == null) {
            pageSource = new DefaultElveLorRepository(retrofitProvider.get().create(ElveLorApi.class), graphQLClientProvider.get());
        }
        return pageSource;
    }

    // the server analytics tracker (one for the app: the analytics tracker
    // sends through it, the self-scan session keeps its transaction id as its device id), the card holder, the self-scan
    // session and trip repositories, the sound player and the popups' presenter, a new one for each popups view.
    public final Provider<ServerAnalyticsV1EventTracker> serverAnalyticsV1EventTrackerProvider = DoubleCheck.provider(
            (Provider<ServerAnalyticsV1EventTracker>) this::serverAnalyticsV1EventTracker);
    public final Provider<SeldeNexRepository> seldeNexRepositoryProvider = DoubleCheck.provider(
            (Provider<SeldeNexRepository>) this::seldeNexRepository);
    public final Provider<ItemStateFactory> belbetorAnalyticsProvider = DoubleCheck.provider(
            (Provider<ItemStateFactory>) () -> new ItemStateFactory(belbetorBasketProvider.get(), lazyEventTracker));
    /** the self-scan session's state, one for the app: the session repository fills it, the checkout reads its store. */
    public final Provider<BelbetorState> belbetorStateProvider = DoubleCheck.provider((Provider<BelbetorState>) BelbetorState::new);
    public final Provider<BelbetorSessionRepository> belbetorSessionRepositoryProvider = DoubleCheck.provider(
            (Provider<BelbetorSessionRepository>) this::belbetorSessionRepository);
    public final Provider<BelbetorTripRepository> belbetorTripRepositoryProvider = DoubleCheck.provider(
            (Provider<BelbetorTripRepository>) this::belbetorTripRepository);
    public final Provider<BelbetorSoundPlayer> belbetorSoundPlayerProvider = DoubleCheck.provider(
            (Provider<BelbetorSoundPlayer>) this::belbetorSoundPlayer);
    public final Provider<PopupsViewPresenter> popupsViewPresenterProvider = this::popupsViewPresenter;

    // the network log and Wi-Fi monitor (one for the app: the hotspot login and the
    // store check share them) and the store check, which asks the self-scan server on each Wi-Fi network.
    public final Provider<BufferedLogSink<LogEvent>> networkLogProvider = DoubleCheck.provider(
            (Provider<BufferedLogSink<LogEvent>>) () -> new BufferedLogSink<>("network", Clock.systemUTC()));
    public final Provider<WifiConnectionMonitor> wifiConnectionMonitorProvider = DoubleCheck.provider(
            (Provider<WifiConnectionMonitor>) this::wifiConnectionMonitor);
    public final Provider<AppStoreConnectionRepository> storeConnectionRepositoryProvider = DoubleCheck.provider(
            (Provider<AppStoreConnectionRepository>) this::storeConnectionRepository);

    // the personal bonuses, cached in memory for the app (an offer's
    // activation clears the cache through it).
    public final Provider<ProductRepository> braleVikRepositoryProvider = DoubleCheck.provider(
            (Provider<ProductRepository>) this::braleVikRepository);

    // the premium and delivery-bundle subscriptions over the GraphQL client
    // (the current subscription, payment status), one for the app.
    public final Provider<PremiumRepository> premiumRepositoryProvider = DoubleCheck.provider(
            (Provider<PremiumRepository>) this::premiumRepository);

    private PremiumRepository premiumRepository() {
        return new PremiumRepository(graphQLClientProvider.get());
    }

    // the check-in flow's shared state, one for the app (the slot selector, and later the
    // check-in screens, read and write the same ones): the draft order, the chosen delivery target, the renbenor
    // methods (the default until refreshed) and the slot repository (GET v1/slots, the communication block).
    public final Provider<app.slots.DraftOrderStore> draftOrderStoreProvider = DoubleCheck.provider(
            (Provider<app.slots.DraftOrderStore>) app.slots.DraftOrderStore::new);
    public final Provider<belvatra.repository.ModelHolder> deliveryTargetProvider = DoubleCheck.provider(
            (Provider<belvatra.repository.ModelHolder>) checkin.repository.ResultHolder::new);
    public final Provider<nl.ah.appie.domaindata.checkin.data.repository.DefaultSlotRepository> slotRepositoryProvider =
            DoubleCheck.provider((Provider<nl.ah.appie.domaindata.checkin.data.repository.DefaultSlotRepository>) this::slotRepository);
    public final Provider<app.checkin.service.DefaultRenbenorMethodsHolder> renbenorMethodsHolderProvider =
            DoubleCheck.provider((Provider<app.checkin.service.DefaultRenbenorMethodsHolder>) this::renbenorMethodsHolder);

    private nl.ah.appie.domaindata.checkin.data.repository.DefaultSlotRepository slotRepository() {
        return new nl.ah.appie.domaindata.checkin.data.repository.DefaultSlotRepository(graphQLClientProvider.get(),
                retrofitProvider.get().create(app.mapping2.SlotApi.class), new JsonMapper(gsonProvider.get()));
    }

    private app.checkin.service.DefaultRenbenorMethodsHolder renbenorMethodsHolder() {
        return new app.checkin.service.DefaultRenbenorMethodsHolder(new checkin.domain.usecase.DeliveryOptionsUseCase(
                new checkin.repository.DefaultRenbenorMethodRepository(graphQLClientProvider.get()), slotRepositoryProvider.get(),
                new app.member.holder.IsMemberLoggedInUseCase(memberRepositoryProvider.get()), new GetRegionUseCase(regionRepository())));
    }

    // the Flutter profile's route requests (host screens its pages ask for),
    // one for the app: the profile view model opens the screens they name.
    public final Provider<NavigationEventHolder> profileNavigationEventHolderProvider = DoubleCheck.provider(
            (Provider<NavigationEventHolder>) NavigationEventHolder::new);

    // the cookbook's recipe categories, one for the app (it holds the synced
    // category list and its sync state that the recipe favourite sheets share).
    public final Provider<OrderRemoteSource> cookbookRepositoryProvider = DoubleCheck.provider(
            (Provider<OrderRemoteSource>) this::cookbookRepository);

    private OrderRemoteSource cookbookRepository() {
        return new DefaultCookbookRepository(graphQLClientProvider.get(), new RecentlyViewedHolder());
    }

    private ProductRepository braleVikRepository() {
        return new DefaultBraleVikRepository(new InMemoryBraleVikCache(), retrofitProvider.get().create(BonusPageService.class));
    }

    private WifiConnectionMonitor wifiConnectionMonitor() {
        return new WifiConnectionMonitor(GlobalScope.INSTANCE, application, networkLogProvider.get());
    }

    private AppStoreConnectionRepository storeConnectionRepository() {
        return new AppStoreConnectionRepository(new BelbetorAvailabilityChecker(retrofitProvider.get().create(BelbeTorService.class)),
                wifiConnectionMonitorProvider.get(), networkLogProvider.get());
    }

    private ServerAnalyticsV1EventTracker serverAnalyticsV1EventTracker() {
        AnalyticsPreferences serverAnalyticsPreferences = new AnalyticsPreferences(application);
        return new ServerAnalyticsV1EventTracker(analyticsEventsRepositoryProvider.get(), appInfoProvider.get(),
                serverAnalyticsPreferences, new AnalyticsWorkScheduler(application),
                new ServerAnalyticsHolder(serverAnalyticsPreferences));
    }

    private SeldeNexRepository seldeNexRepository() {
        return new PreferencesSeldeNexRepository(new AppPreferences(application).appPreferences());
    }

    private BelbetorSessionRepository belbetorSessionRepository() {
        return new AppieBelbetorSessionRepository(scanResultDispatcherProvider.get(), seldeNexRepositoryProvider.get(),
                new AppBelbetorTermsRepository(belbetorSettingsProvider.get(), seldeNexRepositoryProvider.get()),
                paymentStatusHolderProvider.get(), exitGateStatusHolderProvider.get(), belbetorApiClientProvider.get(),
                new BelbetorServiceClient(retrofitProvider.get().create(BelbeTorService.class)), belbetorStateProvider.get(),
                serverAnalyticsV1EventTrackerProvider.get(), belbetorAnalyticsProvider.get(), belbetorErrorReporterProvider.get());
    }

    private BelbetorTripRepository belbetorTripRepository() {
        return new BelbetorTripRepository(scanResultDispatcherProvider.get(), belbetorBasketProvider.get(),
                seldeNexRepositoryProvider.get(), belbetorSessionRepositoryProvider.get(),
                new AppBelbetorTermsRepository(belbetorSettingsProvider.get(), seldeNexRepositoryProvider.get()),
                belbetorAnalyticsProvider.get(), belbetorSettingsProvider.get(), belbetorErrorReporterProvider.get(),
                new BelbetorSessionMonitor(new StoreConnectionStateFacade(storeConnectionRepositoryProvider.get()),
                        new SessionTimerHolder()));
    }

    private BelbetorSoundPlayer belbetorSoundPlayer() {
        return new DefaultBelbetorSoundPlayer(application);
    }

    private PopupsViewPresenter popupsViewPresenter() {
        BelbetorTripRepository trips = belbetorTripRepositoryProvider.get();
        GetItemFromBasketByBarcodeUseCase items = new GetItemFromBasketByBarcodeUseCase(belbetorBasketProvider.get());
        return new PopupsViewPresenter(new BonusEasterEggTrigger(belbetorSoundPlayerProvider.get()),
                new DecreaseItemQuantityUseCase(new BasketScanDependencies(items, trips, belbetorAnalyticsProvider.get())),
                new IncreaseItemQuantityUseCase(new BarcodeScanDependencies(items, trips, belbetorAnalyticsProvider.get())),
                new DefaultItemMapper(new UserAgent(ClientInfoProvider.createClientInfo()).toString()),
                new ObserveItemScannedUseCase(trips), new ObserveItemUpdatedUseCase(trips),
                new BelbeTorScreenTracker(lazyEventTracker), new BasketItemTracker(belbetorBasketProvider.get(), lazyEventTracker),
                belbetorSoundPlayerProvider.get());
    }

    // the service component (ServiceInjector) the service bases inject from,
    // and what it gives the messaging service: the push token handler, the push key pair, the notification parts.
    /** The application module the component was built with: the service injector reads the context from it. */
    public final AppContextHolder applicationContextModule;
    /** The key pair the push token is registered with and pushes are decrypted with: one for the app (a test may set another). */
    public Provider<PushKeyManager> pushKeyManagerProvider = DoubleCheck.provider(
            (Provider<PushKeyManager>) () -> new IxlaFenModule().providePushKeyManager());
    /** The app's preferences, where the notification cleanup manager keeps each category's notification ids. */
    public final Provider<SharedPreferences> notificationPreferencesProvider = DoubleCheck.provider(
            (Provider<SharedPreferences>) () -> AppComponent.this.application.getSharedPreferences(Features.SHARED_PREFS_NAME, Context.MODE_PRIVATE));
    public final Provider<NotificationCleanupManager> notificationCleanupManagerProvider = DoubleCheck.provider(
            (Provider<NotificationCleanupManager>) () -> new NotificationCleanupManager(AppComponent.this.application));
    /** The notification categories not to show now (the customer service chat fills it while open): one set for the app. */
    public final Provider<MessageTypeSet> ignoredNotificationsStateProvider = DoubleCheck.provider(
            (Provider<MessageTypeSet>) MessageTypeSet::new);

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                return new ServiceInjector(AppComponent.this, new IxlaFenModule());
            }
        };
    }

    /** Registers the push token (with the push experiments' assignments) through the GraphQL client. */
    public PushTokenService pushTokenHandler() {
        return new PushTokenService(new DefaultPushNetworkRepository(new ItemsRemoteSource(graphQLClientProvider.get()),
                new ObserveAssignmentsUseCase(prilaNixRepositoryProvider.get())), pushKeyManagerProvider.get(), application,
                Dispatchers.getIO(), Build.VERSION.SDK_INT);
    }

    // the flow router, one for the app: its one Flutter engine runs the Dart flows
    // that the flow screens (app.flow2.BaseFragment) and the Flutter wrapper activity show; its plugins give the
    // flows the member's OAuth tokens; its FragmentObserver hands the flows' route calls to the shown flow screen.
    public final Provider<app.flow2.FlowRouter> flowRouterProvider = DoubleCheck.provider(
            (Provider<app.flow2.FlowRouter>) () -> new app.flow2.FlowRouter(new io.flutter.embedding.engine.FlutterEngine(),
                    java.util.Arrays.<app.flow2.PluginConfigurer>asList(new evteTro.authentication.OAuthAuthenticationHost(AppComponent.this.oAuthServiceProvider.get()),
                            new flutter.navigation.FragmentObserver(),
                            // the flows ask the app's feature flags
                            new featureflag.FeatureFlagHost(AppComponent.this.featureFlagRepositoryProvider.get()),
                            // the flows learn of member, region, login, consent and theme changes
                            new app.datachanged.DataChangedPlugin(Collections.emptyList(), java.util.Arrays.<app.datachanged.DataSource>asList(
                                    new datachanged.publishers.MemberDataChangedPublisher(new ObserveMemberUseCase(AppComponent.this.memberRepositoryProvider.get())),
                                    new datachanged.publishers.RegionDataChangedPublisher(new ObserveRegionUseCase(AppComponent.this.regionRepository())),
                                    new datachanged.publishers.LoginStatusDataChangedPublisher(new ObserveMemberUseCase(AppComponent.this.memberRepositoryProvider.get())),
                                    new datachanged.publishers.ConsentDataChangedPublisher(AppComponent.this.privacyPreferencesProvider.get()),
                                    new datachanged.publishers.AppThemeDataChangedPublisher(AppComponent.this.appThemeRepositoryProvider.get()))))));

    @Override
    public void onActivityAvailable(nl.ah.appie.framework.flutter.common.BaseEvteTroWrapperActivity act) {
        act.engineController = flowRouterProvider.get();
    }

    /** The verification wrapper injects itself here (its own once-only hook): the engine its flow runs on. */
    @Override
    public void onVerificationResult(nl.ah.appie.profile.verification.VerificationActivity activity) {
        activity.engineController = flowRouterProvider.get();
    }

    // the add-a-loyalty-card scanners, as ActivityComponent's
    // injectCreateAndGetSeldeNexActivity/injectCreateAndSetSeldeNexActivity: the scanner SDK's key, the camera
    // presenter over the screen, and the tracker of its page views.
    private static final String SCANNER_KEY = "AReDo52BCdPKF5owsjnCylkNWb4/228Jd0Qg0ss2gGsJSYuOEnFkOl190RN2LbxinU8U5uZc2CP2Eb8ljnMcGWNLZw6acv0ruy3ungR+/lXLKZcUbW6PZGxmjSSBaN5LDRVkFVsKmxHgBVDr1QTVfc48Obt0Z9uO2dBLeRn6RkXZyfOONDuA9F4pQHaC7e60ICsoyoVaoTJ2LhpCCduBuHZ3Q+1kBo7so0Z2LRnAFVsoyJi03d55Y6iHO4Wb3KY785fiNLu63zvS9UnXmC4DAKqjJkUBCy8JWuL2DC6JxXXwZZ0/f3wJlVRiB2ycaYqrBSQt0Tf0ayHpB3r+Ei+x6v35cOycIYpTxPcbCx9PUhVc1LyXzM8KTtVFpmgdo++k9Vn6n4P/ybHMf/SRtBrQB3pj0AZESsCYc3yiy1YJTplgXCPhgF9LohNneuesGGn7kT3Wu9YVN2A3UVkWmvfnyEBbaZlmAiMREQKW+cYp4hkyVINnMH99M5/ISuo1dE/9/8JKdZw9jIc4LhuD6CXutDMa1fGA2H3qCVapVhgT7pYp5eSuerJwd9jpn+O2gVsO05NyW7imfS1sWHmrpzJQT51Lwo37WSblnFW3ZI3Toj/Tgb7nmFKF70vuUD2uOSlJY6ChouqOf8kOoGIIdMwwAc9yv5H/kOKY9G2eXmgNmPKKfyHD9c3JevQvNUOg6XyBCUtzdNMaH6ayHtZik7nfpHShK6OCLMOinUcKaot9Ru9vT4fR9CAFNH1RMfsrGx2jCTAZXZjplEBMqttnLmzeeH3dNFXcnUb5Tv2VW1FaXCAjUla4DUEjU3olX/NItkEZSQ==";

    @Override
    public void inject(nl.ah.appie.mycards.addcard.createandget.CreateAndGetSeldeNexActivity activity) {
        injectScanBarcodeActivity(activity);
    }

    @Override
    public void inject(nl.ah.appie.mycards.addcard.createandset.CreateAndSetSeldeNexActivity activity) {
        injectScanBarcodeActivity(activity);
    }

    private void injectScanBarcodeActivity(app.scan.entry.ScanBarcodeActivity activity) {
        activity.sdkKey = SCANNER_KEY;
        activity.baseBarcodeScanPresenter = new app.camera.CrappyCameraPresenter(application,
                new app.prefs.PreferencesHolder(new AppPreferences(application)), activity);
        activity.eventTracker = createCardEventHandler();
    }

    public app.member.card.CardEventHandler createCardEventHandler() {
        return new app.member.card.CardEventHandler(analyticsTrackerProvider.get(),
                new app.member.holder.GetMemberUseCase(memberRepositoryProvider.get()));
    }

    // the barcode scanner, as ActivityComponent's injectBarcodeActivity: the scanner
    // SDK's key and camera presenter (as the other scanners), the intents and custom tabs its results open; its
    // view model comes from ViewModelComponent.
    @Override
    public void injectBarcodeActivity(nl.ah.appie.barcode.scanner.BarcodeActivity activity) {
        activity.sdkKey = SCANNER_KEY;
        activity.baseBarcodeScanPresenter = new app.camera.CrappyCameraPresenter(application,
                new app.prefs.PreferencesHolder(new AppPreferences(application)), activity);
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.chromeCustomTabsLauncher = new app.compose2.ChromeCustomTabsLauncher(
                new app.analytics.events.WebflowEvent(analyticsTrackerProvider.get()), new login.BaseUrlResolver(null),
                new app.webflow.GetWebFlowUseCase(webFlowRepositoryProvider.get()));
        activity.analytics = new analytics.Analytics(analyticsTrackerProvider.get());
        activity.batchDelegate = new batch.BatchDelegate();
    }

    // the gift card scanner, as ActivityComponent's injectGiftCardScanActivity:
    // the scanner SDK's key (the one of the scanners above) and the camera presenter over the screen.
    @Override
    public void injectActivity(nl.ah.appie.component.giftcard.presentation.GiftCardScanActivity activity) {
        activity.sdkKey = SCANNER_KEY;
        activity.baseBarcodeScanPresenter = new app.camera.CrappyCameraPresenter(application,
                new app.prefs.PreferencesHolder(new AppPreferences(application)), activity);
    }

    // the recipe activities, injected as app.di2.ActivityComponent's injectX do.

    // The step-by-step cooking screen (RecipeStepByStepActivity) injects nothing: its listener only checks for
    // app.cooking.activity.ComponentMarker; its view model comes from ViewModelComponent.

    /** The recipe detail: advertisement clicks, the intents and the fragment factory its effects open. */
    @Override
    public void injectRecipeDetailActivity(nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity activity) {
        activity.advertisementClickHandler = new app.advertisement3.AdvertisementClickHandler(createActivityIntentFactory());
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.fragmentFactory = createFragmentNavigator();
    }

    /** A recipe ingredient's alternatives: the intents its product details open by. */
    @Override
    public void injectAlternativeIngredientActivity(nl.ah.appie.cooking.feature.component.teltelio.alternatives.AlternativeIngredientActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
    }

    // as ActivityComponent's injectSynoVexPopupActivity and
    // injectDebitCardTokenizationEnrollmentActivity.
    @Override
    public void inject(nl.ah.appie.synovex.popup.SynoVexPopupActivity activity) {
        activity.fragmentFactory = createFragmentNavigator();
    }

    @Override
    public void inject(nl.ah.appie.debitcardtokenization.presentation.enroll.DebitCardTokenizationEnrollmentActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
    }

    // the checkout, as ActivityComponent's injectCheckOutActivity.
    @Override
    public void injectCheckout(nl.ah.appie.order.checkout.presentation.CheckOutActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
    }

    // the recipe builder, as ActivityComponent's injectRecipeBuilderNavigationActivity.
    /** The recipe builder: the fragment factory its pages read through FragmentFactoryProvider. */
    @Override
    public void injectRecipeBuilderNavigationActivity(nl.ah.appie.cooking.feature.recipe.builder.RecipeBuilderNavigationActivity activity) {
        activity.fragmentFactory = createFragmentNavigator();
    }

    /** The bubbles' story screen: the intents and the fragment factory its pages open by (ActivityComponent also set a
     * stack handler, which this activity does not read). */
    @Override
    public void injectBubblesActivity(nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.fragmentFactory = createFragmentNavigator();
    }

    // the check-in flow (nl.ah.appie.checkin.CheckInActivity), as ActivityComponent's
    // injectCheckInActivity: the intent factory, the fragment navigator, the activity's saved ui state (order type
    // UNKNOWN until the intent says otherwise) and the region of the address change.
    @Override
    public void onCheckInRequested(nl.ah.appie.checkin.CheckInActivity activity) {
        activity.activityIntentFactory = createActivityIntentFactory();
        activity.fragmentFactory = createFragmentNavigator();
        app.checkin.listeners.CheckInUiStateSaveableProvider uiState = new app.checkin.listeners.CheckInUiStateSaveableProvider(
                activity, "nl.ah.appie.checkin.CheckInUiStateSaveableProvider");
        uiState.orderType = app.order2.OrderType.UNKNOWN;
        activity.uiStateSaveable = uiState;
        activity.getRegionUseCase = createGetRegionUseCase();
    }
}
