/*
 * Empty final class with no fields, methods or constructors declared.
 */
package app.ads.webview;

public final class AdsConstants {}
