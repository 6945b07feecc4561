package app.ads.webview;

import java.util.concurrent.Executors;

/**
 * The threads the consent flow runs on.
 */
public final class ConsentThreads {
    /** One background thread, made when the first task comes. */
    public static final TaskExecutor executor = new TaskExecutor(Executors.newSingleThreadExecutor());

    private ConsentThreads() {
    }
}
