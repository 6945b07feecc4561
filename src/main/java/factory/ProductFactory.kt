package factory

/** What makes the layouts of a list's product cards (the bundle lane keeps the one its page was given). */
interface ProductFactory
