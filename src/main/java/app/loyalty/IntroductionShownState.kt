package app.loyalty

/** Whether the scratch-card campaign's introduction has been shown to this user yet. */
enum class IntroductionShownState {
    Shown,
    NotShown,
}
