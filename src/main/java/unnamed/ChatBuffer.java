/*
 * Keeps one message history per type. addMessage looks up or creates the type's ChatBuffer in
 * CacheHolder.entries, then pushes the message onto the front.
 */
package unnamed;

/** The chat history of one message type: the newest message first, up to CAPACITY of them. */
public class ChatBuffer {

	static final int CAPACITY = 100;

	final ChatMessage[] messages = new ChatMessage[CAPACITY];

	/** The number of messages held; NetworkStream.getLength reads it as length * 1026361993. */
	int length;

	ChatMessage add(int type, String name, String sender, String text) {
		// Shifts every message one slot toward the end before writing slot 0, so once the buffer
		// is full the oldest message, at index 99, falls off.
		System.arraycopy(this.messages, 0, this.messages, 1, CAPACITY - 1);
		ChatMessage message = new ChatMessage(type, name, sender, text);
		this.messages[0] = message;
		// The count grows only while it is below CAPACITY. After 100 adds it stays at 100, while
		// the array keeps shifting.
		if (this.length * 1026361993 < CAPACITY) {
			this.length += 2099481529;
		}
		return message;
	}

	ChatMessage getByIndex(int index, int check) {
		// Indexes that are negative or at least the count give null instead of throwing.
		return index >= 0 && index < this.length * 1026361993 ? this.messages[index] : null;
	}

	/** Adds a message to the history of its type. */
	static ChatMessage addMessage(int type, String name, String text, int check) {
		ChatBuffer buffer = (ChatBuffer) CacheHolder.entries.get(type);
		if (buffer == null) {
			buffer = new ChatBuffer();
			CacheHolder.entries.put(type, buffer);
		}
		// Messages added this way always have a null sender.
		return buffer.add(type, name, null, text);
	}
}
