package recycler

/** An adapter that records the source file of the screen that set it up. */
interface SourceFileAdapter {
    var sourceFile: String?
}
