package app.belvatra.card;

/**
 * Component type that {@link HiltDialogFragment} casts its generated component to when first attached.
 */
public interface ComponentInterface {
}
