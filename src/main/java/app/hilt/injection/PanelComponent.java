/*
 * Injection entry that supplies members to a MessageDialogFragment instance.
 */
package app.hilt.injection;

public interface PanelComponent {
    void injectPanel(MessageDialogFragment fragment);
}
