package vk0

/** Whether a part of a screen shows. */
enum class Visibility {
    Visible,
    Hidden,
}
