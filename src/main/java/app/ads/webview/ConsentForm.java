/*
 * Implements a form shown through a JavaScript-enabled WebView. loadForm builds the WebView from
 * providers reached through the form context, registers the caller's listeners, loads the stored
 * HTML and schedules a timeout on the main handler. destroy dismisses any shown dialog, clears
 * this form from the shared settings and unregisters saved activity lifecycle callbacks. The
 * atomic fields carry the listener pair and callbacks between those steps.
 */
package app.ads.webview;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;

import dagger.internal.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ump.Form;
import ump.FormLoadFailureListener;
import ump.FormLoadSuccessListener;

public final class ConsentForm implements Form {
    public final Application application;
    public final AtomicBoolean loadAttempted = new AtomicBoolean();
    public final AtomicReference listenerRef = new AtomicReference();
    public final ConsentSettings settings;
    public final AtomicReference callbackRef = new AtomicReference();
    public final AtomicReference lifecycleCallbacksRef = new AtomicReference();
    public final PreferenceStore prefs;
    public final FormData2 formData;
    public Dialog dialog;
    public final Provider2 formContext;
    public boolean dismissed = false;
    public JsWebView webView;

    public ConsentForm(Application application, ConsentSettings settings, PreferenceStore prefs, FormData2 formData, FormContext formContext) {
        this.application = application;
        this.settings = settings;
        this.prefs = prefs;
        this.formData = formData;
        this.formContext = formContext;
    }

    public void loadForm(FormLoadSuccessListener onSuccess, FormLoadFailureListener onFailure) {
        // The stored provider must really be a FormContext; its settingsProvider supplies the
        // settings handed to the new WebView.
        FormContext formContext = (FormContext) this.formContext;
        Provider2 configProvider = formContext.settingsProvider;
        ConsentSettings webViewSettings = (ConsentSettings) configProvider.get2();
        Handler handler = ConsentThreads.mainHandler;
        // The shared main-thread handler must already be set; it is passed to the WebView and also
        // runs the timeout posted below.
        Preconditions.checkNotNull(handler);
        JsWebView webViewNew = new JsWebView(webViewSettings, handler, ((WebViewConfigProvider) formContext.webViewConfigProvider).get2());
        webView = webViewNew;
        // A transparent background means only the loaded HTML's own content is visible.
        webViewNew.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ConsentWebViewClient(webView));
        ChainedCallbacks callbacks = new ChainedCallbacks(onSuccess, onFailure);
        // The pair is stored before loading starts; calling loadForm again replaces the stored
        // pair and the WebView.
        listenerRef.set(callbacks);
        // The HTML string is loaded directly, and relative references in it resolve against the
        // stored base URL; no history URL is given.
        webView.loadDataWithBaseURL(this.formData.baseUrl, this.formData.html, "text/html", "UTF-8", (String) null);
        // The timeout is posted unconditionally for 10000 ms, which is ten seconds, and
        // TimeoutRunnable receives this form to act on.
        handler.postDelayed(new TimeoutRunnable(this), 10000);
    }

    public void destroy() {
        // The field is read once, so the dismiss and the clear act on the same dialog.
        Dialog dialogNow = dialog;
        if (dialogNow != null) {
            dialogNow.dismiss();
            dialog = null;
        }
        settings.activeForm = null;
        // getAndSet to null means a second destroy call finds nothing and unregisters nothing.
        ActivityCallbacks saved = (ActivityCallbacks) this.lifecycleCallbacksRef.getAndSet((ActivityCallbacks) null);
        if (saved != null) {
            // The saved callbacks keep their own form reference, and the application is taken from
            // it.
            Application application = saved.form.application;
            application.unregisterActivityLifecycleCallbacks(saved);
        }
    }
}
