/*
 * Builds a text intent from the given string using the fragment's intent factory and starts it
 * from the host activity; requireActivity throws if the fragment is detached.
 */
package app.rensatia

class ActivityLauncher(
    private val receiver: ZalbeBexFragment,
) : Function1<String, Unit> {
    override fun invoke(call: String) {
        val activity = receiver.requireActivity()
        val selectionSource = receiver.activityIntentFactory
            .createTextIntent(call)
        activity.startActivity(selectionSource)
    }
}
