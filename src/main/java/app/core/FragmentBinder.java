/*
 * Single-method hook that ComponentDialogFragment calls once to bind a MockServerDialog.
 */
package app.core;

public interface FragmentBinder {
    void bindFragment(MockServerDialog mockServerDialog);
}
