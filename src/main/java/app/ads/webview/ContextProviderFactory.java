/*
 * Provider that, on each get2 call, fetches the Application and then the PreferenceStore from its
 * two providers and returns a new Cc.W_2 built from both. No result is cached here.
 */
package app.ads.webview;

import android.app.Application;

public final class ContextProviderFactory implements Provider2 {
    public final Provider2 applicationProvider;
    public final Provider2 consentProvider;

    public ContextProviderFactory(InstanceProvider instanceProvider, ScopedProvider scopedProvider) {
        this.applicationProvider = instanceProvider;
        this.consentProvider = scopedProvider;
    }

    @Override
    public final Cc.W_2 get2() {
        Application application = (Application) this.applicationProvider.get2();
        PreferenceStore preferenceStore = (PreferenceStore) this.consentProvider.get2();
        return new Cc.W_2(application, preferenceStore);
    }
}
