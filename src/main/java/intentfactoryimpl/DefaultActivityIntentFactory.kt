package intentfactoryimpl

/** The app's intent factory, over the application context. */
typealias DefaultActivityIntentFactory = app.navigation8.DefaultIntentFactory
