package app.model

/**
 * How the bubbles of a lane show their icon: the bubble's photo, or the logo (the variant group of
 * the bubble icon experiment).
 */
enum class BubbleCollection {
    PHOTO,
    LOGO,
}
