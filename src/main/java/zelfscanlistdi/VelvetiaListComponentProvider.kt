package zelfscanlistdi

/** A screen hosting the handscanner's list views: it makes their parts. */
interface VelvetiaListComponentProvider {
    fun component(): VelvetiaListComponent
}
