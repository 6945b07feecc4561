package app.hilt.injection;

import app.dialog2.NoticeDialogFragment;

/**
 * Component that performs member injection for the notice dialog fragment.
 */
public interface BaseComponent {
    void injectBase(NoticeDialogFragment fragment);
}
