package unnamed;

/**
 * Scattered static the first commit kept in ConditionEvaluator that serves another job: the chat
 * message packet. Moved here unchanged so the key event comes into the build with the input job;
 * this file joins the build with the chat job.
 */
public class ConditionEvaluatorStatics {

    /**
     * Writes the byte from lengthPlusOne, then the string, then queues the packet. The two writes
     * must stay in this order to keep the packet layout.
     */
    static final void sendMessage(String message, int salt) {
        try {
            PooledSprite task = PooledSprite.createTextLayout(Opcode.SEND_MESSAGE, client.packetWriter.cipher, -1956506301);
            task.buffer.writeByte(TimeoutSetting.lengthPlusOne(message, (byte)-46), 1841213430);
            task.buffer.writeString(message, -1486319761);
            client.packetWriter.queuePacket(task, 31833196);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bp.al(" + ')');
        }
    }
}
