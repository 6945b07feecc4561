package nl.ah.appie.app

import app.di2.BaseApplication

/**
 * The application: BaseApplication builds the application component and injects it on creation.
 */
class AppieApplication : BaseApplication()
