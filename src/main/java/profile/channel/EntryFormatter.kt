package profile.channel

// Formats a map entry as "key=value".
val EntryFormatter: (Map.Entry<String, String>) -> String = {
    val (key, value) = it
    "$key=$value"
}
