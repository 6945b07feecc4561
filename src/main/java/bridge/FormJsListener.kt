package bridge

/**
 * What the survey SDK's web form page calls, by these names, through the script interface the
 * form sheet adds ("OblanorSDK"); each receives the event's detail as JSON text.
 */
interface FormJsListener {
    fun formHiddenListener(jsonData: String)

    fun formLoadedListener(jsonData: String)

    fun formSentListener(jsonData: String)
}
