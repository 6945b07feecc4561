/*
 * Runs one consent update. It first posts the listener notification to the host's handler. Then,
 * unless the request says consent is not required, it builds a consent form from the cached form
 * resources and posts a ConsentTask carrying that form to the main handler. The form is assembled
 * by wiring the module's providers into a WebViewConfigProvider and a scoped
 * ConsentFormProviderFactory, which are joined through a DelegatingProvider.
 */
package app.ads.webview;

import android.util.Log;

import app.player.ui.ConsentUpdateListener;

import java.util.Objects;

public final class ConsentFormLoadTask implements Runnable {
    public final ConsentHost owner;
    public final Ub.b_2.b_3 callback;
    public final ConsentRequest request;

    public ConsentFormLoadTask(ConsentHost consentHost, ConsentUpdateListener listener, ConsentRequest consentRequest) {
        this.owner = consentHost;
        this.callback = listener;
        this.request = consentRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConsentHost consentHost = this.owner;
        Ub.b_2.b_3 listener = this.callback;
        // A null callback fails here, so nothing is posted and no form is loaded.
        Objects.requireNonNull(listener);
        PostListenerTask postListenerTask = new PostListenerTask((ConsentUpdateListener) listener);
        consentHost.handler.post(postListenerTask);
        // The listener is posted in every case; only form loading depends on the requirement
        // status.
        if (this.request.requirementStatus != Ub.b_2.c_2.NOT_REQUIRED) {
            ConsentCallbacks consentCallbacks = consentHost.callbacks;
            FormData2 formData2 = (FormData2) consentCallbacks.callbackRef.get();
            // The reference can hold null; then the error is logged and no ConsentTask is posted.
            if (formData2 == null) {
                Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
            } else {
                ConsentComponent consentComponent = (ConsentComponent) consentCallbacks.componentProvider.get2();
                ConsentModule consentModule = consentComponent.module;
                InstanceProvider applicationProvider = consentModule.applicationProvider;
                ScopedProvider scopedProviderWrap = ScopedProvider.wrap(new ProviderWrapper(applicationProvider));
                InstanceProvider instanceProvider = new InstanceProvider(formData2);
                // Created empty and handed to the WebViewConfigProvider before the form provider
                // it will delegate to exists, which breaks the circular dependency between the
                // two; its delegate is set further down.
                DelegatingProvider delegatingProvider = new DelegatingProvider();
                InstanceProvider applicationProvider2;
                ScopedProvider executorProvider;
                WebViewConfigProvider webViewConfigProvider = new WebViewConfigProvider(applicationProvider2 = consentModule.applicationProvider, scopedProviderWrap, consentModule.mainHandlerProvider, consentModule.webViewSettingsProvider, delegatingProvider, executorProvider = consentModule.executorProvider);
                FormContext formContext = new FormContext(scopedProviderWrap, webViewConfigProvider);
                ScopedProvider scopedProviderWrap2 = ScopedProvider.wrap(new ConsentFormProviderFactory(applicationProvider2, consentModule.consentInfoProvider, scopedProviderWrap, executorProvider, instanceProvider, formContext));
                // A delegate may be set only once; a second assignment is rejected.
                if (delegatingProvider.delegate != null) {
                    throw new IllegalStateException();
                }
                delegatingProvider.delegate = scopedProviderWrap2;
                ConsentForm consentForm = (ConsentForm) delegatingProvider.get2();
                consentForm.dismissed = true;
                ConsentThreads.mainHandler.post(new ConsentTask(0, consentCallbacks, consentForm));
            }
        }
    }
}
