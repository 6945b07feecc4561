package message

/** How a backend message is shown: as an error or as information. */
enum class MessageType {
    ERROR,
    INFO
}
