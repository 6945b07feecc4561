/*
 * Links Android string resources and the device locales to the h_2 bridge. The constructor
 * installs a resolver that looks up a string resource by name, optionally in a given locale.
 * parseLocale turns a locale tag into a Locale for that lookup. pushLocales sends the
 * configuration's locales through the bridge as a flat list of strings.
 */
package app.locale;

import Ng.h_2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class LocalizedStrings {

    @NonNull
    public final Context context;

    @NonNull
    public final h_2 bridge;

    public LocalizedStrings(@NonNull Context context, @NonNull h_2 bridge) {
        // The resolver is stored in the bridge's b field; it returns null when no string resource
        // has the given name.
        h_2.b_2 stringResolver = new h_2.b_2() {
            public final String a(@NonNull String key, String localeTag) {
                LocalizedStrings localizedStrings = LocalizedStrings.this;
                Context localizedContext = localizedStrings.context;
                if (localeTag != null) {
                    Locale locale = LocalizedStrings.parseLocale(localeTag);
                    // Copying the configuration and building a new context leaves the shared
                    // context's own configuration untouched.
                    Configuration configuration = new Configuration(localizedStrings.context.getResources().getConfiguration());
                    configuration.setLocale(locale);
                    localizedContext = localizedStrings.context.createConfigurationContext(configuration);
                }
                // The package name always comes from the base context, even when the resources
                // come from a context built for another locale.
                int identifier = localizedContext.getResources().getIdentifier(key, "string", localizedStrings.context.getPackageName());
                // getIdentifier returns 0 when nothing matches, so that case gives null.
                if (identifier != 0) {
                    return localizedContext.getResources().getString(identifier);
                }
                return null;
            }
        };
        this.context = context;
        this.bridge = bridge;
        bridge.b = stringResolver;
    }

    @NonNull
    public static Locale parseLocale(@NonNull String localeString) {
        // The limit of -1 keeps trailing empty parts. Example: "zh_Hant_TW" becomes [zh, Hant,
        // TW], so country is "TW" and the third Locale argument is "Hant"; "en_US" gives country
        // "US" and an empty third argument.
        String[] parts = localeString.replace('_', '-').split("-", -1);
        String language = parts[0];
        // A four-letter second part is a script code, so the country follows it
        int countryIndex = parts.length > 1 && parts[1].length() == 4 ? 2 : 1;
        // A candidate country that is shorter than 2 or longer than 3 characters is dropped, e.g.
        // "en-x" gives an empty country.
        String country = parts.length > countryIndex && parts[countryIndex].length() >= 2 && parts[countryIndex].length() <= 3 ? parts[countryIndex] : "";
        String script = "";
        if (countryIndex > 1) {
            script = parts[countryIndex - 1];
        }
        return new Locale(language, country, script);
    }

    public final void pushLocales(@NonNull Configuration configuration) {
        ArrayList locales = new ArrayList();
        // From API 24 every configured locale is sent in order; older versions send only the
        // single primary locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = configuration.getLocales();
            int size = localeList.size();
            for (int i = 0; i < size; i++) {
                locales.add(localeList.get(i));
            }
        } else {
            locales.add(configuration.locale);
        }
        h_2 channel = this.bridge;
        // Each locale adds four entries in a fixed order (language, country, script, variant), so
        // two locales give eight strings.
        ArrayList data = new ArrayList();
        Iterator it = locales.iterator();
        while (it.hasNext()) {
            Locale locale = (Locale) it.next();
            locale.getLanguage();
            locale.getCountry();
            locale.getVariant();
            data.add(locale.getLanguage());
            data.add(locale.getCountry());
            data.add(locale.getScript());
            data.add(locale.getVariant());
        }
        channel.a.a("setLocale", data, null);
    }
}
