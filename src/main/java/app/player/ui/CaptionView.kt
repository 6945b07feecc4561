/*
 * Overlays the player with three stacked child views and shows at most one of them: an embargo
 * timer, a row of playback controls, or a related-clips panel. As an event sink, it reads display
 * flags and the embargo text, colour and timer-hidden setting from the embed's playout data when
 * the embed loads. Timer events tell it whether the embargo timer is running. Every relevant event
 * ends in updateVisibility, which pushes the stored settings into the child about to show and then
 * toggles visibility. The event bus and program controller set here are passed on to the children.
 */
package app.player.ui

import android.content.Context
import com.selnorix.bbnativeshared.model.EmbedObject
import app.event.EventType

class CaptionView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : android.widget.FrameLayout(context, attrs, defStyleAttr), app.listener.EventSink {
    private val controls: app.player.ui.PlaybackControlsView = app.player.ui.PlaybackControlsView(context)
    private var eventBus: app.listener.LifecycleListener? = null

    /**
     * Colour handed to the timer view; it stays -1 until a playout colour parses, and a later
     * colour that fails to parse leaves the last good value in place.
     */
    private var fontColor: Int = -1
    private var programController: embed.content.ProgramController? = null
    private val relatedItemsView: app.player.ui.RelatedClipsView = app.player.ui.RelatedClipsView(context)
    private var showBigPauseButtons = false
    private var showRelatedItemsPause = false
    /**
     * True from a timer start or tick event until the next cancel or finish event; it decides
     * whether the timer or the other children are shown.
     */
    private var timerActive = false

    private var embargoText: String = "Live in"
    private var timerHidden: Boolean = false
    private val timerView: app.player.ui.EmbargoTimerView = app.player.ui.EmbargoTimerView(context)
    private var useDeeplinkForRelatedItemsPause = false

    init {
        // -1 is MATCH_PARENT, so the overlay fills its parent in both directions.
        this.setLayoutParams(android.view.ViewGroup.LayoutParams(-1, -1))

        controls.setMinimumWidth(150)
        // FrameLayout draws later children on top, so the related-clips view sits above the timer,
        // which sits above the controls.
        this.addView(controls)
        this.addView(timerView)

        relatedItemsView.setMinimumHeight(150)
        this.addView(relatedItemsView)
    }

    fun getEventBus(): app.listener.LifecycleListener? = eventBus

    fun setEventBus(value: app.listener.LifecycleListener?) {
        // The sink leaves the old bus (the bus's onAdded drops a sink) before joining the new one
        // (its onRemoved adds it), so it is registered on at most one bus. Passing null detaches it.
        eventBus?.onAdded(this)
        eventBus = value
        value?.onRemoved(this)

        // Children get the same bus, and passing null clears it on them as well.
        controls.setEventBus(eventBus)
        timerView.setEventBus(eventBus)
        relatedItemsView.setEventBus(eventBus)
    }

    fun getProgramController(): embed.content.ProgramController? = programController

    fun setProgramController(value: embed.content.ProgramController?) {
        programController = value

        // The timer view gets no controller; only the controls and the related-clips view do.
        controls.setProgramController(value)
        relatedItemsView.setProgramController(programController)
    }

    override fun report(eventType: EventType, data: Map<String, Any>?) {
        when (eventType) {
            EventType.bb_embed_loaded -> {
                // Only a non-null embedObject entry is used. Each playout field left null keeps
                // its value from an earlier load, and flag strings must match exactly, so "True"
                // counts as false.
                if (data != null && data["embedObject"] != null) {
                    val embedObject = data["embedObject"] as EmbedObject?
                    if (embedObject != null) {
                        val playoutData = embedObject.playoutData
                        if (playoutData != null) {
                            if (playoutData.showBigPauseButtons != null) {
                                showBigPauseButtons = playoutData.showBigPauseButtons == "true"
                            }
                            if (playoutData.relatedItemsPause != null) {
                                // This flag is compared with "Show", not "true".
                                showRelatedItemsPause = playoutData.relatedItemsPause == "Show"
                            }
                            if (playoutData.useDeeplinkForRelatedItemsPause != null) {
                                useDeeplinkForRelatedItemsPause = playoutData.useDeeplinkForRelatedItemsPause == "true"
                            }
                            try {
                                if (playoutData.softEmbargoFontColor != null) {
                                    // The stored colour has no leading hash, so "FF0000" becomes
                                    // "#FF0000". If parseColor throws on a bad string, the catch
                                    // swallows it and fontColor is unchanged.
                                    fontColor = android.graphics.Color.parseColor("#${playoutData.softEmbargoFontColor}")
                                }
                            } catch (e: Exception) {
                                // Ignore parsing errors
                            }

                            if (playoutData.softEmbargoText != null) {
                                embargoText = playoutData.softEmbargoText!!
                            }
                            if (playoutData.softEmbargoTimerHidden != null) {
                                timerHidden = playoutData.softEmbargoTimerHidden == "true"
                            }
                        }

                        // Runs even when playoutData is null, so the children re-sync with
                        // whatever flags are already held.
                        updateVisibility()
                    }
                }
            }
            EventType.bb_softembargotimer_started, EventType.bb_softembargotimer_tick -> {
                val wasActive = timerActive
                // Within this branch the test is always true. Because the view redraws only when
                // the flag flips, ticks after the first do no layout work.
                timerActive = eventType == EventType.bb_softembargotimer_started || eventType == EventType.bb_softembargotimer_tick
                if (timerActive != wasActive) {
                    updateVisibility()
                }
            }
            EventType.bb_softembargotimer_cancelled, EventType.bb_softembargotimer_finished -> {
                // Redraws on every cancel or finish, even if the timer was already off.
                timerActive = false
                updateVisibility()
            }
            else -> {}
        }
    }

    fun updateVisibility() {
        if (timerActive) {
            // Settings are pushed before the timer becomes visible, so it appears with the latest
            // text, colour and hidden flag.
            timerView.applySettings(mapOf(
                Pair("fontColor", fontColor),
                Pair("text", embargoText),
                Pair("timerHidden", timerHidden)
            ))

            timerView.setVisibility(VISIBLE)
            controls.setVisibility(GONE)
            relatedItemsView.setVisibility(GONE)
        } else {
            timerView.setVisibility(GONE)

            // Controls and related clips exclude each other: with both flags true, the related
            // view shows and the controls hide; with both false, neither shows.
            if (showBigPauseButtons && !showRelatedItemsPause) {
                controls.setVisibility(VISIBLE)
            } else {
                controls.setVisibility(GONE)
            }

            // The deeplink flag is sent whether or not the panel ends up visible.
            relatedItemsView.applySettings(mapOf(
                Pair("useDeeplink", useDeeplinkForRelatedItemsPause)
            ))

            if (showRelatedItemsPause) {
                relatedItemsView.setVisibility(VISIBLE)
            } else {
                relatedItemsView.setVisibility(GONE)
            }
        }
    }
}
