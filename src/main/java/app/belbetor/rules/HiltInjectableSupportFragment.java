package app.belbetor.rules;

/**
 * Injector type of the dialog's component; it declares no members.
 */
public interface HiltInjectableSupportFragment {
}
