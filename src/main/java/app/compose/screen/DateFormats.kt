package app.compose.screen

import `j$`.time.format.DateTimeFormatter

object DateFormats {
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")
}
