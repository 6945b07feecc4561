// Stand-in for the Batch SDK's entry class (com.batch.android:batch-sdk, which no registry serves); sends nothing.
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Batch SDK's entry class (com.batch.android:batch-sdk, which no registry serves):
 * only the members the app calls. It sends nothing; it records what it is given (opt-in state, the
 * profile's identity, attributes and tracked events) so the app runs and its calls can be read back.
 */
public final class Batch {

    private static boolean optedOut = false;

    private Batch() {
    }

    public static void optIn(Context context) {
        optedOut = false;
    }

    public static void optOut(Context context) {
        optedOut = true;
    }

    public static boolean isOptedOut(Context context) {
        return optedOut;
    }

    /** The activity lifecycle calls the tab shell makes; no push service is reached. */
    public static void onStart(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /** The user profile: identity, attributes and events as last given. */
    public static final class Profile {
        private static String customUserId;
        private static final Map<String, Object> attributes = new LinkedHashMap<>();
        private static final List<String> trackedEvents = new ArrayList<>();
        private static final List<BatchEventAttributes> trackedEventAttributes = new ArrayList<>();

        private Profile() {
        }

        public static void identify(String customUserId) {
            Profile.customUserId = customUserId;
        }

        public static String getCustomUserId() {
            return customUserId;
        }

        public static Map<String, Object> getAttributes() {
            return attributes;
        }

        public static List<String> getTrackedEvents() {
            return trackedEvents;
        }

        public static List<BatchEventAttributes> getTrackedEventAttributes() {
            return trackedEventAttributes;
        }

        public static void trackEvent(String name, BatchEventAttributes eventAttributes) {
            trackedEvents.add(name);
            trackedEventAttributes.add(eventAttributes);
        }

        public static Editor editor() {
            return new Editor();
        }

        /** Collects changes and applies them to the profile on save. */
        public static final class Editor {
            private final Map<String, Object> set = new LinkedHashMap<>();
            private final List<String> removed = new ArrayList<>();
            private final Map<String, List<String>> added = new LinkedHashMap<>();

            public Editor setAttribute(String key, boolean value) {
                set.put(key, value);
                return this;
            }

            public Editor setAttribute(String key, String value) {
                set.put(key, value);
                return this;
            }

            public Editor setAttribute(String key, long value) {
                set.put(key, value);
                return this;
            }

            public Editor setAttribute(String key, double value) {
                set.put(key, value);
                return this;
            }

            public Editor removeAttribute(String key) {
                removed.add(key);
                return this;
            }

            public Editor addToArray(String key, Collection<String> values) {
                List<String> list = added.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    added.put(key, list);
                }
                list.addAll(values);
                return this;
            }

            @SuppressWarnings("unchecked")
            public void save() {
                for (String key : removed) {
                    attributes.remove(key);
                }
                attributes.putAll(set);
                for (Map.Entry<String, List<String>> entry : added.entrySet()) {
                    Object current = attributes.get(entry.getKey());
                    List<String> list = current instanceof List ? (List<String>) current : new ArrayList<>();
                    list.addAll(entry.getValue());
                    attributes.put(entry.getKey(), list);
                }
            }
        }
    }

    /** In-app messages: none arrive here, so none is pending; do-not-disturb is off until a screen sets it. */
    public static final class Messaging {
        private Messaging() {
        }

        private static volatile boolean doNotDisturb;

        public static boolean isDoNotDisturbEnabled() {
            return doNotDisturb;
        }

        /** a started screen holds messages back while this is set. */
        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        public static BatchMessage popPendingMessage() {
            return null;
        }

        public static void show(Activity activity, BatchMessage message) {
        }
    }

    /** The SDK's event dispatchers are told of each in-app message event: its kind and what it carries. */
    public interface EventDispatcher {
        enum Type {
            MESSAGING_SHOW,
            MESSAGING_CLOSE,
            MESSAGING_AUTO_CLOSE,
            MESSAGING_CLOSE_ERROR,
            MESSAGING_CLICK,
            MESSAGING_WEBVIEW_CLICK
        }

        interface Payload {
            String getTrackingId();

            String getDeeplink();
        }
    }
}
