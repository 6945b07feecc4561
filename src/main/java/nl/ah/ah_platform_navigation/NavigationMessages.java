/*
 * Messages and codec for a navigation channel between Flutter and the host. NavigationApi names
 * the three host operations, and each one completes through its own reply handler. The two request
 * types are written as tagged maps, with their enum routes sent as integer indices.
 * NavigationMessageCodec decodes those maps back and fails when the required route is missing.
 * toErrorMap, also reachable as wrapError, builds the error payload that the reply handlers send
 * back.
 */
package nl.ah.ah_platform_navigation;

import io.flutter.plugin.common.StandardMessageCodec;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class NavigationMessages {

    public interface NavigationApi {
        void showOnboarding(@NonNull OnboardingRequest onboardingRequest, OnboardingReplyHandler replyHandler);

        void setFlag(@NonNull Boolean flag, FlagReplyHandler replyHandler);

        void navigate(@NonNull NavigationRequest navigationRequest, NavigationReplyHandler replyHandler);

        /**
         * Adds nothing of its own: it forwards to setFlag with the same value and handler.
         */
        default void setEnabled(@NonNull Boolean enabled, FlagReplyHandler replyHandler) {
            setFlag(enabled, replyHandler);
        }
    }

    public interface VoidReplyCallback<T> {
        void onError(Throwable th);

        void onSuccess();
    }

    /**
     * Indices run from 0 to 43 in declaration order and are used as positions in values(), so a
     * constant must not be moved or inserted without changing both sides of the channel.
     */
    public enum AppRoute {
        quateTec(0),
        quateTecOnboarding(1),
        ahTerms(2),
        appSettings(3),
        betaCorner(4),
        bioProducts(5),
        quateVel(6),
        seldenexScan(7),
        changeCredentials(8),
        changePersonalInformation(9),
        completeCustomerData(10),
        connectedCards(11),
        cookie(12),
        country(13),
        customerCards(14),
        customerService(15),
        synoVex(16),
        welveNia(17),
        externalSubscriptions(18),
        favoriteLists(19),
        foodFirst(20),
        foodPreferences(21),
        forgotPassword(22),
        info(23),
        myOrders(24),
        notifications(25),
        leftovers(26),
        login(27),
        loginLoyalty(28),
        logout(29),
        premiumTerms(30),
        previouslyBought(31),
        privacy(32),
        profile(33),
        purchaseSynoVex(34),
        register(35),
        registerLoyalty(36),
        savingCampaigns(37),
        shopFinder(38),
        stamps(39),
        stampsOnboarding(40),
        stampsBoosterActivation(41),
        stores(42),
        updateLoyalty(43);

        private int index;

        AppRoute(int i) {
            this.index = i;
        }

        public static int getIndex(AppRoute appRoute) {
            return appRoute.index;
        }
    }

    /**
     * initial is 0 and onboarding is 1; any other decoded index throws
     * ArrayIndexOutOfBoundsException.
     */
    public enum OnboardingStep {
        initial(0),
        onboarding(1);

        private int index;

        OnboardingStep(int i) {
            this.index = i;
        }

        public static int getIndex(OnboardingStep onboardingStep) {
            return onboardingStep.index;
        }
    }

    /**
     * route is required when decoding; arguments is an optional map, passed on without checks.
     */
    public static final class NavigationRequest {
        public Map<String, Object> arguments;

        @NonNull
        public AppRoute route;
    }

    public static final class OnboardingRequest {

        @NonNull
        public OnboardingStep route;
    }

    /**
     * The single shared instance keeps no state; both custom tags fall outside the standard
     * codec's own type range.
     */
    public static final class NavigationMessageCodec extends StandardMessageCodec {
        public static final NavigationMessageCodec INSTANCE = new NavigationMessageCodec();

        // Type tag -128 (written as 128) is an OnboardingRequest, -127 (129) a NavigationRequest.
        @Override
        public Object readValueOfType(byte b, ByteBuffer byteBuffer) {
            AppRoute appRoute;
            OnboardingStep onboardingStep;
            switch (b) {
                case -128:
                    OnboardingRequest onboardingRequest = new OnboardingRequest();
                    Map map = (Map) readValue(byteBuffer);
                    Object rawStep = map.get("route");
                    if (rawStep == null) {
                        onboardingStep = null;
                    } else {
                        // For example, 1 decodes to onboarding; a non-Integer value throws
                        // ClassCastException.
                        onboardingStep = OnboardingStep.values()[((Integer) rawStep).intValue()];
                    }
                    onboardingRequest.route = onboardingStep;
                    // Rejects a request that omits the route, after the field has already been
                    // set.
                    if (onboardingStep == null) {
                        throw new IllegalStateException("Nonnull field \"route\" is null.");
                    }
                    return onboardingRequest;
                case -127:
                    NavigationRequest navigationRequest = new NavigationRequest();
                    Map map2 = (Map) readValue(byteBuffer);
                    Object rawRoute = map2.get("route");
                    if (rawRoute == null) {
                        appRoute = null;
                    } else {
                        // For example, 27 decodes to login; an index above 43 throws
                        // ArrayIndexOutOfBoundsException.
                        appRoute = AppRoute.values()[((Integer) rawRoute).intValue()];
                    }
                    navigationRequest.route = appRoute;
                    if (appRoute == null) {
                        throw new IllegalStateException("Nonnull field \"route\" is null.");
                    }
                    // A missing arguments entry leaves the field null rather than an empty map.
                    navigationRequest.arguments = (Map) map2.get("arguments");
                    return navigationRequest;
                default:
                    return super.readValueOfType(b, byteBuffer);
            }
        }

        @Override
        public void writeValue(ByteArrayOutputStream byteArrayOutputStream, Object obj) {
            if (obj instanceof OnboardingRequest) {
                byteArrayOutputStream.write(128);
                OnboardingRequest onboardingRequest = (OnboardingRequest) obj;
                HashMap<String, Object> map = new HashMap<>();
                OnboardingStep onboardingStep = onboardingRequest.route;
                // A null step is written as null, which makes decoding of that message fail on the
                // other side.
                map.put("route", onboardingStep != null ? Integer.valueOf(OnboardingStep.getIndex(onboardingStep)) : null);
                writeValue(byteArrayOutputStream, map);
            } else if (obj instanceof NavigationRequest) {
                // Written as the byte 0x81, which the reader sees as the signed tag -127.
                byteArrayOutputStream.write(129);
                NavigationRequest navigationRequest = (NavigationRequest) obj;
                HashMap<String, Object> map2 = new HashMap<>();
                AppRoute appRoute = navigationRequest.route;
                map2.put("route", appRoute != null ? Integer.valueOf(AppRoute.getIndex(appRoute)) : null);
                map2.put("arguments", navigationRequest.arguments);
                writeValue(byteArrayOutputStream, map2);
            } else {
                super.writeValue(byteArrayOutputStream, obj);
            }
        }
    }

    /**
     * Same result as toErrorMap.
     */
    public static HashMap wrapError(Throwable th) {
        return toErrorMap(th);
    }

    public static HashMap toErrorMap(Throwable th) {
        HashMap map = new HashMap();
        map.put("message", th.toString());
        map.put("code", th.getClass().getSimpleName());
        // The details string combines the cause, which may print as null, with the full stack
        // trace from Log.
        map.put("details", "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th));
        return map;
    }
}
