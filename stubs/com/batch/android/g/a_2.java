// Stand-in for the Batch push SDK's internal value-provider holder (shrunk name): a provider of one string value.
package com.batch.android.g;

public final class a_2 {

    private a_2() {
    }

    public interface a_3 {
        String get();
    }
}
