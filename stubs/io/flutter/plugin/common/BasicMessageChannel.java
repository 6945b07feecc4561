// Stand-in for io.flutter.plugin.common.BasicMessageChannel of the Flutter embedding (not served by any
// registry): only the Reply callback type, which nl/ah/ah_analytics/AnalyticsResult holds.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private BasicMessageChannel() {
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
