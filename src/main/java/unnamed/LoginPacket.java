package unnamed;

import java.util.Random;

/**
 * The login packet the client writes after connecting, and the answer codes it reads back.
 * Layout: the service byte 14, the type byte 16, a two-byte size of the rest, the RSA block
 * (its two-byte length, then the modPow bytes of: byte 10, the four session keys, a zero long),
 * then the XTEA-enciphered part, zero-padded to whole 8-byte blocks: the name and the password
 * as C strings, the 24 login key bytes (HuffmanCodec.writeKeyBytes) and the seven archive CRCs. The answer is one byte: 2 accepted (followed by the
 * rights byte and the two-byte player index), 3 a bad name or password, 4 a refused account.
 */
public class LoginPacket {
	static final int SERVICE = 14;
	static final int TYPE = 16;
	static final int ACCEPTED = 2;
	static final int INVALID = 3;
	static final int REFUSED = 4;
	/** Whether the last login block carried the missing key (24 bytes of -1): its accepted login writes a new key file. */
	static boolean newKey;

	/** Four fresh session keys: the XTEA key of the login and the seed of both key streams. */
	static int[] newKeys(Random random) {
		return new int[] {random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt()};
	}

	/** The keys of the server-to-client stream: each session key + 50. */
	static int[] incomingKeys(int[] keys) {
		int[] incoming = new int[4];
		for (int i = 0; i < 4; i++) {
			incoming[i] = keys[i] + 50;
		}
		return incoming;
	}

	/**
	 * Writes the head, the RSA block, the credentials and the key bytes; the archive CRCs follow, then end.
	 * Returns where the enciphered part starts.
	 */
	static int begin(ByteBuffer2 buffer, int[] keys, String username, String password) {
		buffer.writeByte(SERVICE, 0);
		buffer.writeByte(TYPE, 0);
		buffer.writeShortBE(0, 0);
		ByteBuffer2 rsa = new ByteBuffer2(128);
		rsa.writeByte(10, 0);
		for (int key : keys) {
			rsa.writeIntBE(key, 0);
		}
		rsa.writeLongBE(0L);
		rsa.rsaEncrypt(RsaKeys.exponent, RsaKeys.modulus);
		buffer.writeBytesChecked(rsa.data, 0, rsa.position * -1189653721, 704378360);
		int start = buffer.position * -1189653721;
		buffer.writeStringChecked(username, -1486319761);
		buffer.writeStringChecked(password, -1486319761);
		int key = buffer.position * -1189653721;
		HuffmanCodec.writeKeyBytes(buffer, (byte) 7);
		newKey = true;
		for (int i = key; i < key + 24; i++) {
			newKey &= buffer.data[i] == -1;
		}
		return start;
	}

	/** Pads and enciphers the credentials and CRCs, then back-patches the size. */
	static void end(ByteBuffer2 buffer, int[] keys, int start) {
		while ((buffer.position * -1189653721 - start) % 8 != 0) {
			buffer.writeByte(0, 0);
		}
		buffer.decryptXtea(keys, start, buffer.position * -1189653721);
		buffer.writeShortAt(buffer.position * -1189653721 - 4, (byte) 81);
	}

	/** Shows the message for a refused answer; true when the login was accepted. */
	static boolean showAnswer(int code) {
		if (code == ACCEPTED) {
			return true;
		} else if (code == INVALID) {
			LoginMessages.show(Strings.invalidLine1, Strings.invalidLine2, Strings.invalidLine3, (byte) 3);
		} else if (code == REFUSED) {
			LoginMessages.show(Strings.refusedLine1, Strings.refusedLine2, Strings.refusedLine3, (byte) 3);
		} else if (code < 0) {
			LoginMessages.show(Strings.noAnswerLine1, Strings.noAnswerLine2, Strings.noAnswerLine3, (byte) 3);
		} else {
			LoginMessages.show(Strings.errorLine1, Strings.errorLine2, Strings.errorLine3, (byte) 3);
		}
		return false;
	}
}
