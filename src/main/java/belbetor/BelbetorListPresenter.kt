package belbetor

/**
 * A self-scan screen that injects itself once its context is available (the other screen
 * `app.feedback.InjectionListener` serves besides the web activity).
 */
interface BelbetorListPresenter {
    fun inject()
}
