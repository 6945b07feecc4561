/*
 * Builds the lists intent from preferred card types, passing only each option's code, in list
 * order, to the activity intent factory.
 */
package app.navigation.launchers

import app.models.SelectionOption
import app.navigation8.IntentFactory
import app.navigation8.IntentFactory as AppIntentFactory

class CardTypeIntentFactory(
    activityIntentFactory: AppIntentFactory,
) {
    private val activityIntentFactory: IntentFactory = activityIntentFactory

    fun createIntent(preferredCardTypes: List<SelectionOption>) = activityIntentFactory.createListsIntent(
        preferredCardTypes.map(SelectionOption::code),
    )
}
