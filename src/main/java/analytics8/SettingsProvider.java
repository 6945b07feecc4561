/*
 * Supplies one of two objects through a single no-argument Function0, chosen by the kind fixed at
 * construction: kind 0 builds a network client through ClientFactory, and any other kind returns
 * the private SharedPreferences store named "server_analytics_preferences".
 */
package analytics8;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import network.client.ClientFactory;

public final class SettingsProvider implements Function0 {

    public final Context context;
    public final int kind;

    public SettingsProvider(Context context, int kind) {
        super();
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Nothing is cached here, so each call with kind 0 calls ClientFactory.create again; any
        // reuse of the result is up to the caller.
        switch (kind) {
            case 0:
                OkHttpClient defaultClient = ClientFactory.defaultClient;
                return ClientFactory.create(
                        context,
                        "UrlResolver",
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        7160);
            default:
                return context.getSharedPreferences(
                        "server_analytics_preferences",
                        Context.MODE_PRIVATE);
        }
    }
}
