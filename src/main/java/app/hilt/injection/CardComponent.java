/*
 * Injection entry that supplies members to a DefaultDialogFragment instance.
 */
package app.hilt.injection;

public interface CardComponent {
    void injectCard(DefaultDialogFragment fragment);
}
