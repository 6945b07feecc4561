package listeners

import androidx.lifecycle.ViewModel
import com.oblanor.oblanor_android_sdk.domain.model.Language
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for managing translations-related UI state and data.
 *
 * This ViewModel keeps track of:
 *  - Whether languages to display are available (`hasLanguages`)
 *  - Whether no translations are displayed (`noTranslations`)
 *  - The list of languages to show ([languages])
 *
 * State is held in [MutableStateFlow]s and also exposed as read-only
 * [StateFlow]s for consumption by UI components.
 */
class TranslationsViewModel : ViewModel() {

    /** Holds the current state of whether languages are available to display. */
    val mutableHasLanguages = MutableStateFlow<Boolean>(false)

    /** Exposed read-only version of [mutableHasLanguages]. */
    val hasLanguages: StateFlow<Boolean> = mutableHasLanguages.asStateFlow()

    /** Holds the current state of whether no translations should be displayed. */
    val mutableNoTranslations = MutableStateFlow<Boolean>(false)

    /** Exposed read-only version of [mutableNoTranslations]. */
    val noTranslations: StateFlow<Boolean> = mutableNoTranslations.asStateFlow()

    /** The list of languages to display in the UI. */
    var languages = ArrayList<Language>()
}
