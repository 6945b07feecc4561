package workaround;

import androidx.annotation.NonNull;

/**
 * A holder of a label string.
 */
public final class LabelHolder {
    /**
     * The label is stored as given, with no check.
     */
    @NonNull
    public final String label;

    public LabelHolder(@NonNull String label) {
        this.label = label;
    }
}
