/*
 * Builds a new object on each call, chosen by variant: 0 returns a Compose mutable state holding
 * true that compares by structural equality, and any other value returns a new OkHttpClient.
 */
package app.buttons;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class ClientFactory implements Function0 {
    public final int variant;

    public ClientFactory(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached, so a caller that needs one shared client or state must keep the first
        // result.
        switch (this.variant) {
            case 0:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return new OkHttpClient();
        }
    }
}
