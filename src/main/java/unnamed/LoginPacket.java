package unnamed;

import java.util.Random;

/**
 * The login packet the client writes after connecting, and the answer codes it reads back.
 * Layout: the service byte 14, the type byte 16, a two-byte size of the rest, the RSA block
 * (its two-byte length, then the modPow bytes of: byte 10, the four session keys, a zero long),
 * then the XTEA-enciphered part, zero-padded to whole 8-byte blocks: the name and the password
 * as C strings, the 24 login key bytes (HuffmanCodec.writeKeyBytes), the authenticator code typed
 * on login page 4 as a C string (empty when none) and its trust-this-computer byte, and the seven
 * archive CRCs. The answer is one byte: 2 accepted (followed by the rights byte and the two-byte
 * player index), 3 a bad name or password, 4 a refused account; the others move the login
 * screen to the page that deals with them (showAnswer), two with bytes of their own.
 */
public class LoginPacket {
	static final int SERVICE = 14;
	static final int TYPE = 16;
	static final int ACCEPTED = 2;
	static final int INVALID = 3;
	static final int REFUSED = 4;
	/** The account asks for its authenticator code (page 4). */
	static final int AUTHENTICATOR = 5;
	/** The account is locked until it is recovered by its name (page 5); eight bytes follow: the web session key the request carries. */
	static final int RECOVERY = 6;
	static final int DATE_OF_BIRTH = 7;
	static final int PRIVACY = 8;
	static final int UPDATING = 9;
	static final int CLICK_TO_PLAY = 11;
	static final int TERMS = 12;
	/** An issue with the account (page 14); one byte follows: its kind (LoginScreen.accountIssue). */
	static final int ACCOUNT_ISSUE = 13;
	static final int WORLD_FULL = 14;
	static final int SET_DATE_OF_BIRTH = 15;
	static final int HELP = 16;
	static final int CHOOSE_WORLD = 17;
	/** Whether the last login block carried the missing key (24 bytes of -1): its accepted login writes a new key file. */
	static boolean newKey;

	/** Four fresh session keys: the XTEA key of the login and the seed of both key streams. */
	static int[] newKeys(Random random) {
		// Four independent ints from the given generator; process passes a SecureRandom.
		return new int[] {random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt()};
	}

	/** The keys of the server-to-client stream: each session key + 50. */
	static int[] incomingKeys(int[] keys) {
		int[] incoming = new int[4];
		for (int i = 0; i < 4; i++) {
			// For example, keys {1, 2, 3, 4} give {51, 52, 53, 54}, and Integer.MAX_VALUE wraps to
			// a negative key.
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
		// A zero placeholder for the size, which end overwrites once the length is known.
		buffer.writeShortBE(0, 0);
		// The 128-byte buffer holds 1 + 16 + 8 = 25 plain bytes before the RSA step.
		ByteBuffer2 rsa = new ByteBuffer2(128);
		rsa.writeByte(10, 0);
		for (int key : keys) {
			rsa.writeIntBE(key, 0);
		}
		rsa.writeLongBE(0L);
		rsa.rsaEncrypt(RsaKeys.exponent, RsaKeys.modulus);
		buffer.writeBytesChecked(rsa.data, 0, rsa.position * -1189653721, 704378360);
		// start is an offset into the whole buffer just past the RSA block, so end pads relative
		// to it.
		int start = buffer.position * -1189653721;
		buffer.writeStringChecked(username, -1486319761);
		buffer.writeStringChecked(password, -1486319761);
		int key = buffer.position * -1189653721;
		HuffmanCodec.writeKeyBytes(buffer, (byte) 7);
		// newKey starts true and any key byte other than -1 clears it, so only 24 bytes of -1 keep
		// it true.
		newKey = true;
		for (int i = key; i < key + 24; i++) {
			newKey &= buffer.data[i] == -1;
		}
		// An empty code is still written as a C string with no characters, so the following byte
		// stays at a fixed place after it.
		buffer.writeStringChecked(client.authenticatorCode, -1486319761);
		buffer.writeByte(LoginScreen.trustDevice ? 1 : 0, 0);
		return start;
	}

	/** Pads and enciphers the credentials and CRCs, then back-patches the size. */
	static void end(ByteBuffer2 buffer, int[] keys, int start) {
		// Zero-pads until the length from start is a multiple of 8; for example, 45 bytes get 3
		// zeros to reach 48.
		while ((buffer.position * -1189653721 - start) % 8 != 0) {
			buffer.writeByte(0, 0);
		}
		// Only the bytes from start onward are transformed; the head and the RSA block stay as
		// written.
		buffer.decryptXtea(keys, start, buffer.position * -1189653721);
		buffer.writeShortAt(buffer.position * -1189653721 - 4, (byte) 81);
	}

	/** How many bytes follow the answer code. */
	static int answerSize(int code) {
		// These sizes match what showAnswer reads: three for accepted, eight for the recovery key,
		// one for the issue kind.
		return code == ACCEPTED ? 3 : code == RECOVERY ? 8 : code == ACCOUNT_ISSUE ? 1 : 0;
	}

	/**
	 * Shows the message for a refused answer and moves to the login page it leads to; true when
	 * the login was accepted. payload holds the bytes that follow the code (answerSize).
	 */
	static boolean showAnswer(int code, byte[] payload) {
		if (code == ACCEPTED) {
			return true;
		} else if (code == INVALID) {
			LoginMessages.show(Strings.invalidLine1, Strings.invalidLine2, Strings.invalidLine3, (byte) 3);
		} else if (code == REFUSED) {
			LoginMessages.show(Strings.refusedLine1, Strings.refusedLine2, Strings.refusedLine3, (byte) 3);
		} else if (code == AUTHENTICATOR) {
			// Clears any earlier code so page 4 starts with an empty entry.
			client.authenticatorCode = "";
			open(4, Strings.authenticatorLine1, Strings.authenticatorLine2, Strings.authenticatorLine3);
		} else if (code == RECOVERY) {
			// Reads the eight bytes as one big-endian long, the default order of
			// java.nio.ByteBuffer.
			AccountSession.sessionKey = java.nio.ByteBuffer.wrap(payload).getLong();
			open(5, Strings.recoveryLine1, Strings.recoveryLine2, Strings.recoveryLine3);
		} else if (code == DATE_OF_BIRTH) {
			// Date of birth changes no login page here; its three lines go to MapRegion2.launchUrl
			// instead.
			MapRegion2.launchUrl(Strings.dobLine1, Strings.dobLine2, Strings.dobLine3, 0);
		} else if (code == PRIVACY) {
			open(8, Strings.privacyLine1, Strings.privacyLine2, Strings.privacyLine3);
		} else if (code == UPDATING) {
			open(9, Strings.updatingLine1, Strings.updatingLine2, Strings.updatingLine3);
		} else if (code == CLICK_TO_PLAY) {
			open(10, Strings.clickToPlayLine1, Strings.clickToPlayLine2, Strings.clickToPlayLine3);
		} else if (code == TERMS) {
			open(12, Strings.termsTitleLine1, Strings.termsTitleLine2, Strings.termsTitleLine3);
		} else if (code == ACCOUNT_ISSUE) {
			// The kind byte is read unsigned, as 0 to 255, before it is stored multiplied by a
			// constant.
			LoginScreen.accountIssue = (payload[0] & 255) * 1360518463;
			open(14, Strings.accountIssueLine1, Strings.accountIssueLine2, Strings.accountIssueLine3);
		} else if (code == WORLD_FULL) {
			open(24, Strings.worldFullLine1, Strings.worldFullLine2, Strings.worldFullLine3);
		} else if (code == SET_DATE_OF_BIRTH) {
			open(32, Strings.setDobLine1, Strings.setDobLine2, Strings.setDobLine3);
		} else if (code == HELP) {
			open(33, Strings.helpLine1, Strings.helpLine2, Strings.helpLine3);
		} else if (code == CHOOSE_WORLD) {
			open(34, Strings.chooseWorldLine1, Strings.chooseWorldLine2, Strings.chooseWorldLine3);
		} else if (code < 0) {
			LoginMessages.show(Strings.noAnswerLine1, Strings.noAnswerLine2, Strings.noAnswerLine3, (byte) 3);
		} else {
			LoginMessages.show(Strings.errorLine1, Strings.errorLine2, Strings.errorLine3, (byte) 3);
		}
		return false;
	}

	static void open(int index, String line1, String line2, String line3) {
		// Every page change made here also replaces all three message lines.
		LoginMessages.show(line1, line2, line3, (byte) 3);
		LoginController.setLoginIndex(index, -1608586871);
	}
}
