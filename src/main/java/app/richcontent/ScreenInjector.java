/*
 * Injection entry point that HiltAndroidXFragment casts its generated component to; it receives
 * the fragment as a ZalbeBexFragment.
 */
package app.richcontent;

public interface ScreenInjector {
    void inject(ZalbeBexFragment zalbeBexFragment);
}
