/*
 * One object serves as a fragment-result listener, a task-completion listener and a listener-queue
 * event. The `target` field is cast to whatever the called method needs: a view model for fragment
 * results, a future for task completion, and an error or update for listener events. Only `invoke`
 * reads `kind`; the other callbacks ignore it, so the caller must pair `target` with the role the
 * object is registered for.
 */
package app.collections3

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import app.bundle2.BundleReader
import app.giftcard.model.GiftCardEnrollmentResponseModel
import giftcard.npl.NplCardAction
import app.giftcard.npl.NplCardViewModel

import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import events.ListenerQueue
import playback.PlayerListeners
import player.Playback
import player.PlaybackUpdate

import java.util.concurrent.ScheduledFuture

/**
 * Shared callback whose behaviour depends on [kind]; [target] is the object it acts on.
 */
class CallbackAdapter : ListenerQueue.Event<Any?>, FragmentResultListener, OnCompleteListener<Any?>,
    PlayerListeners.Event<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(timing: PlaybackListener.Timing?, error: PlaybackException?) {
        // `timing` is ignored; `kind` 0 routes `invoke` to `onPlayerError`.
        kind = 0
        target = error
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val model = (target as NplCardViewModel).model()
        val card = BundleReader.readParcelable(bundle, "KeyGiftCard", GiftCardEnrollmentResponseModel::class.java)
            as GiftCardEnrollmentResponseModel?
        if (card != null) {
            // A bundle without a card under `KeyGiftCard` dispatches nothing.
            model.actions.deal(NplCardAction.NplCardAdded(card))
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Every `kind` other than 0 is treated as an update, so a target or listener of the
            // wrong type fails its cast.
            0 -> (listener as PlaybackListener).onPlayerError(target as PlaybackException?)
            else -> (listener as Playback.Listener).onUpdate(target as PlaybackUpdate?)
        }
    }

    /**
     * Cancels the future without interrupting it, whether the task succeeded, failed or was
     * cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
}
