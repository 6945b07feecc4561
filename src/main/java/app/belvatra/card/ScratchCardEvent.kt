package app.belvatra.card

/**
 * The scratch card dialog's one-shot navigation events, which DigitalScratchCardViewModel posts and
 * DismissOnEventCollector acts on (written from those callers).
 */
sealed interface ScratchCardEvent {
    /** Close the dialog. */
    data object Close : ScratchCardEvent
}
