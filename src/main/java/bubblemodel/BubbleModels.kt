package bubblemodel

/** A recipe-story collection: its bubbles shown in turn, published until its end date. */
typealias BubbleCollection = app.model.Bubble

/** One bubble of a collection. */
typealias Bubble = app.model.Bubble2
