/*
 * Copies OnboardingPagerFragment's currentPageIndex into a Bundle under the key "CurrentPageIndex"
 * on save, and back on restore, through one shared InjectionHelper. The bundler map handed to that
 * helper stays empty.
 */
package nl.ah.appie.component.onboarding;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class OnboardingPagerFragment$$StateSaver<T extends OnboardingPagerFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS;
    private static final InjectionHelper HELPER;

    @Override
    public void restore(T fragment, Bundle bundle) {
        fragment.currentPageIndex = HELPER.getInt(bundle, "CurrentPageIndex");
    }

    @Override
    public void save(T fragment, Bundle bundle) {
        // Writes the same key that restore reads, so renaming only one side loses the page.
        HELPER.putInt(bundle, "CurrentPageIndex", fragment.currentPageIndex);
    }

    static {
        BUNDLERS = new HashMap<>();
        HELPER = new InjectionHelper("nl.ah.appie.component.onboarding.OnboardingPagerFragment$$StateSaver", BUNDLERS);
    }
}
