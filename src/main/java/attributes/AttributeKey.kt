package attributes

/**
 * A key that stands for itself: app.http2.AttributeKeys holds five of them, told apart by identity.
 * Written in issue 12 (session 8) from its callers.
 */
class AttributeKey
