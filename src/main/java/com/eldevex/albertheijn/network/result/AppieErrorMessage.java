package com.eldevex.albertheijn.network.result;

/**
 * Encapsulates an error message together with its language code.
 */
public class AppieErrorMessage {

    /**
     * Both fields may be null when the no-argument constructor is used.
     */
    private String langCode;
    private String message;

    /**
     * Constructor for {@link com.eldevex.albertheijn.network.result.AppieErrorMessage}
     */
    public AppieErrorMessage() {
    }

    /**
     * Constructor for {@link com.eldevex.albertheijn.network.result.AppieErrorMessage}
     *
     * @param langCode - Language in which the error message is displayed.
     * @param message  The message.
     */
    public AppieErrorMessage(String langCode, String message) {
        this.langCode = langCode;
        this.message = message;
    }

    /**
     * Get the language code
     *
     * @return the langCode
     */
    public final String getLanguageCode() {
        return langCode;
    }

    /**
     * Set the language code
     *
     * @param langCode the langCode to set
     */
    public final void setLanguageCode(String langCode) {
        this.langCode = langCode;
    }

    /**
     * Get the message
     *
     * @return the message
     */
    public final String getMessage() {
        return message;
    }

    /**
     * Set the message
     *
     * @param message the message to set
     */
    public final void setMessage(String message) {
        this.message = message;
    }
}
