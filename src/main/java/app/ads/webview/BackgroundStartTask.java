/*
 * Runnable that hands a new ActionContentFactory for its WebViewConfig, with argument 0, to that
 * config's executor.
 */
package app.ads.webview;

public final class BackgroundStartTask implements Runnable {
    public final WebViewConfig owner;

    public BackgroundStartTask(WebViewConfig webViewConfig) {
        this.owner = webViewConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewConfig webViewConfig = this.owner;
        // Throws NullPointerException here when owner is null, before anything is queued.
        webViewConfig.getClass();
        webViewConfig.executor.execute(new ActionContentFactory(webViewConfig, 0));
    }
}
