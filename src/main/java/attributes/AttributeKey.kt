package attributes

/**
 * A key that stands for itself: app.http2.AttributeKeys holds five of them, told apart by identity.
 */
class AttributeKey
