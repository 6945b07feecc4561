/*
 * Injection entry that supplies members to a NoticeDialogFragment instance.
 */
package app.hilt.injection;

public interface BaseComponent {
    void injectBase(NoticeDialogFragment fragment);
}
