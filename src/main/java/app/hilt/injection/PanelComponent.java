package app.hilt.injection;

import app.message.handlers.MessageDialogFragment;

/**
 * Component that performs member injection for the message dialog fragment.
 */
public interface PanelComponent {
    void injectPanel(MessageDialogFragment fragment);
}
