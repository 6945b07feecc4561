package my

/**
 * The kind of interaction that triggered an event.
 * Value key: [EventParamKey.INTERACTION_TYPE]
 */
class InteractionTypeParam(interactionKind: InteractionKind) :
    StringEventParam(EventParamKey.INTERACTION_TYPE) {

    /**
     * The enum's typeName is read once here, so value is the reported string and never the enum
     * constant's name.
     */
    val interactionType: String = interactionKind.typeName

    override val value: String
		get() = interactionType
}
