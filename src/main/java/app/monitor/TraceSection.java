/*
 * Wraps HttpURLConnection stream and response-code calls so that each traced call reports one
 * record before the real call and another after it succeeds or fails. It also forwards UI
 * callbacks to Alternative as entered and left actions: clicks, item and menu selections, and page
 * changes. Each network wrapper builds one B2BCardsViewModel and moves its stage from PRE_EXEC to
 * POST_EXEC_OK or POST_EXEC_ERR. Every report goes through reportSafely. initialize wires up
 * configuration, agent setup and activity lifecycle monitoring, guarded by Alternative.started.
 * traceWebRequest starts a separate tracker for HTTP connections.
 */
package app.monitor;

import app.logging.AbstractSharedFlow;
import app.logging.AgentCore;
import app.logging.AppComponent;
import app.logging.BackPressedLambda;
import app.logging.AlvoVanViewModel;
import app.logging.Monitoring;
import app.logging.TerminalsApi;

import android.app.Application;
import android.view.MenuItem;
import android.view.View;

import capture.KeyResolver;
import capture.TaskCallback;
import capture.TaskFactory;

import com.google.android.gms.internal.ads.xX;

import config.Configuration;
import config.ConfigurationBuilder;

import events.EventStamp;

import monitor.ActivityMonitor;
import monitor.MonitorManager;
import monitor.MonitorSession;

import settings.AgentSettings;

import util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Static hooks that wrap HttpURLConnection calls and UI callbacks. Every trace method first checks
 * AlvoVanViewModel.enabled; when it is off, the call passes straight through and nothing is
 * recorded.
 */
public final class TraceSection
{
    /**
     * Tag passed to Utility.warn when reportSafely swallows a reporting failure; it is assigned in
     * the static initializer.
     */
    public static final String CALLBACK_NAME;
    
    /**
     * Reports PRE_EXEC before the real call and POST_EXEC_OK after it. The finally block then
     * reports POST_EXEC_ERR on every exit that did not succeed. Any exception, including a checked IOException, reaches
     * the caller unchanged through sneakyThrow.
     */
    public static InputStream traceGetInputStream(final HttpURLConnection httpURLConnection) {
        try {
            if (!AlvoVanViewModel.enabled.get()) {
                return httpURLConnection.getInputStream();
            }
            // The record starts at PRE_EXEC, so the finally block treats any exit before the
            // success stage is set as a failure.
            final B2BCardsViewModel b2BCardsViewModel = new B2BCardsViewModel(httpURLConnection, WelveNiaDetailViewModel.getInputStream, CancelFailedRetryListener.PRE_EXEC);
            InputStream inputStream;
            try {
                // Reported before the real call, so a record exists even when getInputStream
                // throws.
                reportSafely(b2BCardsViewModel);
                inputStream = httpURLConnection.getInputStream();
                // Fills responseCode and message from the connection after the stream was
                // obtained, before the success report.
                recordResponse(httpURLConnection, b2BCardsViewModel);
                b2BCardsViewModel.stage = CancelFailedRetryListener.POST_EXEC_OK;
                reportSafely(b2BCardsViewModel);
            }
            catch (Exception ex) {
                // The exception text replaces any message set so far; the finally block's
                // recordResponse keeps it unless the connection can still return a response
                // message.
                b2BCardsViewModel.message = ex.toString();
                throw ex;
            }
            finally {
                // Runs on every exit, but reports only when the call did not succeed
                if (b2BCardsViewModel.stage != CancelFailedRetryListener.POST_EXEC_OK) {
                    // Reads the response again on failure; if the code cannot be read,
                    // responseCode becomes -1.
                    recordResponse(httpURLConnection, b2BCardsViewModel);
                    b2BCardsViewModel.stage = CancelFailedRetryListener.POST_EXEC_ERR;
                    reportSafely(b2BCardsViewModel);
                }
            }
            return inputStream;
        }
        catch (Throwable thrown) {
            // Any Throwable, including one from the enabled check, reaches the caller unchanged,
            // although the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Only HttpURLConnection is traced; any other URLConnection goes straight to its own
     * getInputStream.
     */
    public static InputStream traceInputStream(final URLConnection urlConnection) throws IOException {
        if (urlConnection instanceof HttpURLConnection) {
            return traceGetInputStream((HttpURLConnection)urlConnection);
        }
        return urlConnection.getInputStream();
    }
    
    /**
     * Follows the same PRE_EXEC, POST_EXEC_OK, POST_EXEC_ERR sequence as traceGetInputStream, but
     * records no response code or message; on failure the record carries only the exception text.
     */
    public static OutputStream traceGetOutputStream(final HttpURLConnection httpURLConnection) {
        try {
            if (!AlvoVanViewModel.enabled.get()) {
                return httpURLConnection.getOutputStream();
            }
            final B2BCardsViewModel b2BCardsViewModel = new B2BCardsViewModel(httpURLConnection, WelveNiaDetailViewModel.getOutputStream, CancelFailedRetryListener.PRE_EXEC);
            OutputStream outputStream;
            try {
                reportSafely(b2BCardsViewModel);
                outputStream = httpURLConnection.getOutputStream();
                b2BCardsViewModel.stage = CancelFailedRetryListener.POST_EXEC_OK;
                reportSafely(b2BCardsViewModel);
            }
            catch (Exception ex) {
                b2BCardsViewModel.message = ex.toString();
                throw ex;
            }
            finally {
                if (b2BCardsViewModel.stage != CancelFailedRetryListener.POST_EXEC_OK) {
                    b2BCardsViewModel.stage = CancelFailedRetryListener.POST_EXEC_ERR;
                    reportSafely(b2BCardsViewModel);
                }
            }
            return outputStream;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * As with traceInputStream, only an HttpURLConnection is traced.
     */
    public static OutputStream traceOutputStream(final URLConnection urlConnection) throws IOException {
        if (urlConnection instanceof HttpURLConnection) {
            return traceGetOutputStream((HttpURLConnection)urlConnection);
        }
        return urlConnection.getOutputStream();
    }
    
    /**
     * Reads the code and message into the record, with -1 marking a code that could not be read.
     * If reading fails, a message already set is kept and only a null one takes the exception's
     * message, which may itself be null. Example: a connect error before getResponseCode returns
     * leaves responseCode at -1.
     */
    public static void recordResponse(final HttpURLConnection httpURLConnection, final B2BCardsViewModel b2BCardsViewModel) {
        int responseCode = -1;
        try {
            responseCode = httpURLConnection.getResponseCode();
            b2BCardsViewModel.message = httpURLConnection.getResponseMessage();
        }
        catch (Exception ex) {
            if (b2BCardsViewModel.message == null) {
                b2BCardsViewModel.message = ex.getMessage();
            }
        }
        b2BCardsViewModel.responseCode = responseCode;
    }
    
    public static int traceGetResponseCode(final HttpURLConnection httpURLConnection) {
        try {
            if (!AlvoVanViewModel.enabled.get()) {
                return httpURLConnection.getResponseCode();
            }
            final B2BCardsViewModel b2BCardsViewModel = new B2BCardsViewModel(httpURLConnection, WelveNiaDetailViewModel.getResponseCode, CancelFailedRetryListener.PRE_EXEC);
            // Starts at -1, so a call that throws before getResponseCode returns still stores -1
            // in the finally block.
            int responseCode = -1;
            try {
                reportSafely(b2BCardsViewModel);
                responseCode = httpURLConnection.getResponseCode();
                // Reads code and message into the record; the finally block then writes the same
                // code again.
                recordResponse(httpURLConnection, b2BCardsViewModel);
                b2BCardsViewModel.stage = CancelFailedRetryListener.POST_EXEC_OK;
                reportSafely(b2BCardsViewModel);
            }
            catch (Exception ex) {
                b2BCardsViewModel.message = ex.toString();
                throw ex;
            }
            finally {
                // Runs on both paths, so on failure the record holds -1 unless getResponseCode had
                // already returned.
                b2BCardsViewModel.responseCode = responseCode;
                if (b2BCardsViewModel.stage != CancelFailedRetryListener.POST_EXEC_OK) {
                    b2BCardsViewModel.stage = CancelFailedRetryListener.POST_EXEC_ERR;
                    reportSafely(b2BCardsViewModel);
                }
            }
            return responseCode;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Enters a Clicked action for the view; endClick leaves it and runs whether or not tracing is
     * enabled, as do the other end hooks.
     */
    public static void traceClick(final View view) {
        if (!AlvoVanViewModel.enabled.get()) {
            return;
        }
        Alternative.enterAction(Alternative.DepositReceiptViewData.Clicked, view);
    }
    
    public static void endClick() {
        Alternative.leaveAction(Alternative.DepositReceiptViewData.Clicked);
    }
    
    public static void initialize(final Application application) {
        Configuration config;
        // Fallback configuration built from fixed values; it is used unless AgentCore holds an
        // override.
        final Configuration defaultConfig = config = new ConfigurationBuilder("YOUR_APP_ID", "https://beacon.example/mbeacon").build();
        final String tag = Alternative.tag;
        // A null application returns before the started flag is set, so a later call with a real
        // application can still initialize.
        if (application == null) {
            return;
        }
        final Application appContext = (Application)application.getApplicationContext();
        // getAndSet lets only the first call with an application go further, even when several
        // threads call at once.
        if (Alternative.started.getAndSet(true)) {
            return;
        }
        final AgentCore m = AgentCore.INSTANCE;
        if (m.overrideConfiguration != null) {
            config = m.overrideConfiguration;
        }
        else if ((config = defaultConfig) == null) {
            return;
        }
        // Debug logging can only be switched on here, never off.
        if (config.debugLogging) {
            AlvoVanViewModel.debugLogging = true;
        }
        Alternative.configuration = config;
        if (!Alternative.configuration.autoStart && AlvoVanViewModel.debugLogging) {
            Utility.debug(Alternative.tag, "Runtime properties: " + Alternative.configuration);
        }
        // An isolated process stops after the configuration is stored, before TerminalsApi or
        // AgentCore are set up; the started flag stays set.
        if (Utility.isIsolatedProcess()) {
            if (AlvoVanViewModel.debugLogging) {
                Utility.debug(Alternative.tag, "Isolated service detected. Monitoring deactivated for this process");
            }
            return;
        }
        if (Alternative.configuration.autoStart) {
            TerminalsApi.initialize(appContext, Alternative.configuration);
        }
        // AgentCore is set up only while its environment is null, so a second setup is skipped.
        if (m.environment == null) {
            m.setup(Alternative.configuration, appContext);
        }
        if (m.flags.monitoringEnabled) {
            final String monitoringTag = Monitoring.tag;
        }
        // Activity monitoring needs both the configuration flag and an existing activityMonitor;
        // otherwise nothing is registered.
        if (Alternative.configuration.activityMonitoring) {
            final MonitorManager c2 = Monitoring.manager;
            final BackPressedLambda rewardHistory = BackPressedLambda.INSTANCE;
            if (c2.activityMonitor != null) {
                final ActivityMonitor activityMonitor = c2.activityMonitor;
                // Both stamps read the same time source but take consecutive ids from
                // Utility.idCounter, for example 4 and 5. The first goes to the task and the
                // second to the session data.
                final EventStamp firstStamp = new EventStamp(rewardHistory.currentTime(), Utility.idCounter.getAndIncrement());
                final EventStamp secondStamp = new EventStamp(rewardHistory.currentTime(), Utility.idCounter.getAndIncrement());
                String key;
                // A missing or empty session key becomes the literal string "null". That same
                // string is given to the resolver, the callback and the session data.
                if ((key = AgentCore.sessionKey) == null || key.isEmpty()) {
                    key = "null";
                }
                final AbstractSharedFlow task = TaskFactory.create(firstStamp, ((KeyResolver)activityMonitor.resolverHolder.resolver).resolve(key));
                final xX wrapper = new xX(task);
                // The timeout is set on the task before the callback is attached and registered.
                task.setTimeout(5000);
                final TaskCallback callback = new TaskCallback(key, wrapper, activityMonitor);
                ((AbstractSharedFlow)callback.wrapper.a).setCallback(callback);
                // The callback is registered before the session is stored, and lifecycle callbacks
                // are attached last, once activityMonitor.session is in place.
                Monitoring.registry.register(callback);
                final MonitorSession.Data sessionData = new MonitorSession.Data();
                sessionData.key = key;
                sessionData.stamp = secondStamp;
                sessionData.wrapper = wrapper;
                sessionData.callback = callback;
                activityMonitor.session = sessionData;
                activityMonitor.application.registerActivityLifecycleCallbacks(activityMonitor.lifecycleCallbacks);
            }
        }
    }
    
    public static void traceItemClick(final View view) {
        if (!AlvoVanViewModel.enabled.get()) {
            return;
        }
        Alternative.enterAction(Alternative.DepositReceiptViewData.ItemClicked, view);
    }
    
    public static void endItemClick() {
        Alternative.leaveAction(Alternative.DepositReceiptViewData.ItemClicked);
    }
    
    public static void traceItemSelected(final View view) {
        if (!AlvoVanViewModel.enabled.get()) {
            return;
        }
        Alternative.enterAction(Alternative.DepositReceiptViewData.ItemSelected, view);
    }
    
    public static void endItemSelected() {
        Alternative.leaveAction(Alternative.DepositReceiptViewData.ItemSelected);
    }
    
    public static void traceMenuItemClick(final MenuItem menuItem) {
        if (!AlvoVanViewModel.enabled.get()) {
            return;
        }
        Alternative.enterMenuAction(Alternative.DepositReceiptViewData.MenuItemClick, menuItem);
    }
    
    public static void endMenuItemClick() {
        Alternative.leaveAction(Alternative.DepositReceiptViewData.MenuItemClick);
    }
    
    public static void traceOptionsItemSelected(final MenuItem menuItem) {
        if (!AlvoVanViewModel.enabled.get()) {
            return;
        }
        Alternative.enterMenuAction(Alternative.DepositReceiptViewData.OptionsItemSelected, menuItem);
    }
    
    public static void endOptionsItemSelected() {
        Alternative.leaveAction(Alternative.DepositReceiptViewData.OptionsItemSelected);
    }
    
    public static void tracePageSelected() {
        if (!AlvoVanViewModel.enabled.get()) {
            return;
        }
        Alternative.enterPageAction(Alternative.DepositReceiptViewData.PageSelected);
    }
    
    public static void endPageSelected() {
        Alternative.leaveAction(Alternative.DepositReceiptViewData.PageSelected);
    }
    
    /**
     * Starts a new tracker on each call, but only when the connection is HTTP, TerminalsApi is
     * active and the WEB_REQUEST feature is enabled.
     */
    public static void traceWebRequest(final URLConnection urlConnection) {
        if (!AlvoVanViewModel.enabled.get()) {
            return;
        }
        if (urlConnection instanceof HttpURLConnection) {
            final HttpURLConnection tracedURLConnection = (HttpURLConnection)urlConnection;
            final String tag = Alternative.tag;
            if (tracedURLConnection != null && TerminalsApi.isActive() && AgentSettings.getInstance().features.isEnabled(AppComponent.WEB_REQUEST)) {
                final Alternative.WebRequestTracker tracker = new Alternative.WebRequestTracker();
                tracker.connection = tracedURLConnection;
                tracker.start();
            }
        }
    }
    
    /**
     * Calls Alternative.report and catches any Exception, so a reporting failure does not reach
     * the traced call. The failure is logged with the record's text only when debug logging is on.
     */
    public static void reportSafely(final B2BCardsViewModel tracePlayData) {
        try {
            Alternative.report(tracePlayData);
        }
        catch (Exception ex) {
            if (AlvoVanViewModel.debugLogging) {
                final String string = tracePlayData.toString();
                Utility.warn(TraceSection.CALLBACK_NAME, string, ex);
            }
        }
    }
    
    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
    
    static {
        final boolean debugLogging = AlvoVanViewModel.debugLogging;
        CALLBACK_NAME = "dtxCallback";
    }
}
