package app.datachanged

/** Error reported to Flutter as a reply without code, message or details. */
class UnsupportedTypeException : Throwable()
