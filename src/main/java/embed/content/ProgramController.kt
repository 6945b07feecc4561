package embed.content

/**
 * The player's control of its program of clips, as the autoplay timer drives it: when the countdown
 * ends, the next clip plays.
 */
interface ProgramController {
    fun next()
}
