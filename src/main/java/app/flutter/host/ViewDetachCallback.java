package app.flutter.host;

import Cg.n_2;
import Cg.w_2;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/** Unregisters itself, runs the callback and releases the host's content view. */
public final class ViewDetachCallback implements io.flutter.embedding.engine.renderer.j_2 {

    public final w_2 host;
    public final FlutterRenderer renderer;
    public final Runnable onDetach;

    public ViewDetachCallback(w_2 host, FlutterRenderer renderer, io.flutter.plugin.platform.s_2 onDetach) {
        this.host = host;
        this.renderer = renderer;
        this.onDetach = onDetach;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        // Unregisters first so this callback cannot fire again during or after teardown.
        renderer.d(this);
        onDetach.run();
        // The content view is kept while it is the active surface.
        if ((host.d instanceof n_2)) {
            return;
        }
        if (host.c != null) {
            host.c.b();
            // Checked again because the b() call above may have cleared the field.
            if (host.c != null) {
                host.c.a_6.close();
                host.removeView(host.c);
                // Cleared after removal so a later detach skips this block.
                host.c = null;
            }
        }
    }
}
