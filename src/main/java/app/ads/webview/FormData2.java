/*
 * Pairs the base URL and the HTML text that ConsentForm loads into its WebView.
 */
package app.ads.webview;

public final class FormData2 {
    public final String baseUrl;
    public final String html;

    public FormData2(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
