/*
 * Supplies an object on each get2 call; each implementation decides whether that object is new or
 * reused.
 */
package app.ads.webview;

public interface Provider2 {
    Object get2();
}
