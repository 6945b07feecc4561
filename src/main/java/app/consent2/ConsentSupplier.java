/*
 * Deferred factory whose result on invoke depends on kind: either a view model for a
 * TalmeVioFragment, created through ViewModelCreator with that fragment's own factory, or a new
 * live data holding whether the cookie consent popup should show.
 */
package app.consent2;

import android.content.SharedPreferences;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.V_2;

import deeplink.StartupViewModel;

import kotlin.jvm.functions.Function0;

import serialization.ViewModelCreator;

public final class ConsentSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ConsentSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a TalmeVioFragment target; every other kind expects a
        // StartupViewModel, and a wrong target fails with ClassCastException.
        switch (this.kind) {
            case 0:
                TalmeVioFragment fragment = (TalmeVioFragment) this.target;
                return ViewModelCreator.create(fragment, fragment.viewModelFactory);
            default:
                Q_2 liveData = new V_2<>();
                StartupViewModel startupViewModel = (StartupViewModel) this.target;
                // This one decision is both stored under cookie_consent_popup_shown and handed to
                // liveData, so the saved flag and the returned value match.
                boolean shouldShowCookieConsent = startupViewModel.shouldShowCookieConsent();
                SharedPreferences.Editor editor =
                        startupViewModel.setCookieConsentShownThisSessionUseCase.store.preferences.edit();
                editor.putBoolean("cookie_consent_popup_shown", shouldShowCookieConsent);
                // apply writes to disk asynchronously, so the preference may not be persisted yet
                // when liveData is returned.
                editor.apply();
                liveData.m(Boolean.valueOf(shouldShowCookieConsent));
                return liveData;
        }
    }
}
