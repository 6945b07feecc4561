/*
 * Lets this package refer to app.config2.AppConfig as AppConfig.
 */
package config

typealias AppConfig = app.config2.AppConfig
