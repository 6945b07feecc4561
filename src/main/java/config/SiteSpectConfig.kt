package config

/**
 * The SiteSpect settings the PrilaNix module builds once and hands to its encryption config factory.
 */
class SiteSpectConfig
