package common

object Extensions {

    /** A description entry's text as shown under its caption: without surrounding blanks. */
    fun toCaptionText(text: String): String = text.trim()
}
