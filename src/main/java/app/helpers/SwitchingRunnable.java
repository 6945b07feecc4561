/*
 * Runnable whose kind picks one of three jobs on target and payload. Kind 0 adds a
 * FragmentViewBindingDelegate's lifecycle observer to a fragment's view lifecycle. Kind 1 switches
 * a StateSwitcher to a SwitchTarget. Any other kind posts an audio event to a dispatcher's
 * handler.
 */
package app.helpers;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.audio.AudioSink;

import app.audio.EventRunnable;
import app.switching.StateSwitcher;
import app.switching.SwitchTarget;

public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SwitchingRunnable(int kind, Object obj, Object payloadObj) {
        this.kind = kind;
        this.target = obj;
        this.payload = payloadObj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Fragment) this.target).getViewLifecycleOwner().getLifecycle().addObserver(((FragmentViewBindingDelegate) this.payload).lifecycleObserver);
                return;
            case 1:
                StateSwitcher switcher = (StateSwitcher) this.target;
                switcher.getClass();
                SwitchTarget switchTarget = (SwitchTarget) this.payload;
                // onEnter runs before current is replaced and onSwitched runs last, so onSwitched
                // sees the new current. If onEnter throws, current stays unchanged.
                switchTarget.onEnter.run();
                switcher.current = switchTarget;
                switcher.onSwitched.run();
                return;
            default:
                androidx.media3.exoplayer.audio.c_2.a_2 dispatcher = ((androidx.media3.exoplayer.audio.g_2.b_2) ((AudioSink.b_2) this.target)).this$0.A1;
                Handler handler = dispatcher.a;
                // With no handler the event is dropped and nothing is posted.
                if (handler != null) {
                    handler.post(new EventRunnable(dispatcher, (AudioSink.a_2) this.payload));
                    return;
                }
                return;
        }
    }
}
