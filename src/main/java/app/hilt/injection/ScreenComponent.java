/*
 * Injection entry that supplies members to a PromptDialogFragment instance.
 */
package app.hilt.injection;

public interface ScreenComponent {
    void injectScreen(PromptDialogFragment fragment);
}
