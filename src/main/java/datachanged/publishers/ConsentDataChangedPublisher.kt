/*
 * Maps each privacy state emission to a CONSENT host event; the state value is dropped, so
 * listeners learn only that consent data changed.
 */
package datachanged.publishers

import app.datachanged.DataSource
import app.datachanged.HostEventType
import app.privacy.preferences.PrivacyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConsentDataChangedPublisher(
    private val privacyPreferences: PrivacyPreferences
) : DataSource {


    override val flow: Flow<HostEventType> get() {
        return privacyPreferences.observeState()
            .map {
                HostEventType.CONSENT
            }
    }
}
