package app.di.provider

import android.app.Application

/**
 * Module that hands the application to the application component.
 */
class AppContextHolder(val application: Application)
