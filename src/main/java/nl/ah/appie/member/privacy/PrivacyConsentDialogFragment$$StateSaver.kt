/*
 * Saves the dialog's two consent choices and its displayed screen index into a Bundle, and reads
 * them back on restore. Each value uses a fixed string key, and a value comes back only if save
 * and restore use the same key. The helper's bundler map is never filled, so every value goes
 * through its plain serializable and int accessors.
 */
package nl.ah.appie.member.privacy

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import preferences.ConsentChoice
import java.util.HashMap

class `PrivacyConsentDialogFragment$$StateSaver`<T : PrivacyConsentDialogFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("nl.ah.appie.member.privacy.PrivacyConsentDialogFragment\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        // A choice that was null when saved comes back as null, and onCreateDialog then fills it
        // from the stored preferences.
        target.activePersonalizedContentChoice = HELPER.getSerializable(state, "ActivePersonalizedContentChoice") as ConsentChoice?
        target.activeSocialMediaContentChoice = HELPER.getSerializable(state, "ActiveSocialMediaContentChoice") as ConsentChoice?
        target.displayedScreen = HELPER.getInt(state, "DisplayedScreen")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "ActivePersonalizedContentChoice", target.activePersonalizedContentChoice)
        HELPER.putSerializable(state, "ActiveSocialMediaContentChoice", target.activeSocialMediaContentChoice)
        HELPER.putInt(state, "DisplayedScreen", target.displayedScreen)
    }
}
