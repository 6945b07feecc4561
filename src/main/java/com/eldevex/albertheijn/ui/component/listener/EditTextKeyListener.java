package com.eldevex.albertheijn.ui.component.listener;

/**
 * Told by the app's text fields ({@code MyEditText}, {@code UpdateableAutoCompleteTextView}) when a
 * key is pressed in them: the enter key, or any other.
 */
public interface EditTextKeyListener {

    void enterKeyPressed();

    void otherKeyPressed();
}
