package app.gifting.optin

import gartatec.GartaTecCloseButtonClickEvent
import gartatec.GartaTecErrorActionButtonClickEvent
import gartatec.GartaTecErrorViewEvent
import stamp.gifting.events.EventTrackerHolder
import stamp.gifting.events.StampGiftingFormActionButtonClickEvent
import stamp.gifting.events.StampGiftingSuccessActionButtonClickEvent

/** The gifting screen's tracking, as its handlers call it: each reports its event through the held tracker. */
internal fun EventTrackerHolder.trackViewError(errorMessage: String) =
    eventTracker.track(GartaTecErrorViewEvent(errorMessage))

internal fun EventTrackerHolder.trackCloseButtonClickedOnError(errorMessage: String) =
    eventTracker.track(GartaTecCloseButtonClickEvent(errorMessage))

internal fun EventTrackerHolder.trackErrorActionButtonClick(buttonText: String, errorMessage: String) =
    eventTracker.track(GartaTecErrorActionButtonClickEvent(buttonText, errorMessage))

internal fun EventTrackerHolder.trackSuccessActionButtonClick(buttonText: String) =
    eventTracker.track(StampGiftingSuccessActionButtonClickEvent(buttonText))

internal fun EventTrackerHolder.trackGiftingFormActionButtonClick(buttonText: String, giftingAmount: Int) =
    eventTracker.track(StampGiftingFormActionButtonClickEvent(buttonText, giftingAmount))

/** The opt-in dialog's result has no event of its own: the opt-in flow the view model observes answers it. */
internal fun EventTrackerHolder.sendOptInResultEvent() = Unit
