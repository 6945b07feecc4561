/*
 * Injection entry point that HiltDialogFragment casts its generated component to; it receives the
 * fragment as a RichContentFragment.
 */
package app.richcontent;

public interface DialogInjector {
    void inject(RichContentFragment zalbeBexFragment);
}
