package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.MessageCenterMarkingMessageReadInput

/**
 * Serialize-only adapter for MessageCenterMarkingMessageReadInput. The read direction always
 * throws.
 */
object MarkReadInputAdapter : b_2<MessageCenterMarkingMessageReadInput> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): MessageCenterMarkingMessageReadInput {
      throw Exception("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: MessageCenterMarkingMessageReadInput
    ) {
      // Both fields are required and always written, messageId first and then isRead.
      writer.J1("messageId")
      d_2.a.b(writer, customScalarAdapters, value.messageId)
      writer.J1("isRead")
      d_2.d.b(writer, customScalarAdapters, value.isRead)
    }
}
