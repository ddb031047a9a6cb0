package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;

/**
 * The login against the game server. The login button calls login, which checks the name and
 * moves the game state to 20; while the state is 20 the game loop calls process once a cycle:
 * connect and write the login packet, then wait for the answer. An accepted answer seeds the
 * packet writer's two key streams, attaches the connection, writes a new login key file when the
 * block carried none (ConnectionHolder), keeps the name in the preferences when remember-username
 * is ticked and enters the game state (30); any other answer shows its message and returns to the
 * login screen (10), on the page the answer leads to. Each way out of state 20 sets the first step
 * again, so the next entry (the login button or the click-to-play page) starts there.
 */
public class LoginHandler {
	static int step;
	static NetworkStream stream;
	static int[] keys;
	/** The answer code, whose bytes step 2 waits for. */
	static int code;

	static void login(byte check) {
		// Trimming here means the packet and the remembered name carry no surrounding spaces; an
		// empty result stops before any connection.
		LoginScreen.username = LoginScreen.username.trim();
		client.onUsernameEdited(-1);
		if (LoginScreen.username.length() == 0) {
			LoginMessages.show(Strings.emptyInputLine1, Strings.emptyInputLine2, Strings.emptyInputLine3, (byte) 3);
			return;
		}
		LoginMessages.show(Strings.connectingLine1, Strings.connectingLine2, Strings.connectingLine3, (byte) 3);
		// Resetting step before entering state 20 makes process start by connecting, whatever an
		// earlier attempt left behind.
		step = 0;
		GameState.setState(20, (byte) 0);
	}

	static void process() {
		try {
			if (step == 0) {
				// new Socket connects synchronously, so this step can hold up the game loop until
				// it connects or fails.
				stream = NetworkStream.create(new Socket(client.serverHost, client.gamePort), 5000, 30000);
				ConnectionHolder.open();
				// The same four keys encipher the packet and later seed both key streams, so they
				// are kept until the answer arrives.
				keys = LoginPacket.newKeys(new SecureRandom());
				PooledSprite packet = PooledSprite.createWithBuffer();
				// begin returns where enciphering starts. The CRCs are written between begin and
				// end so that they fall inside the enciphered part.
				int start = LoginPacket.begin(packet.buffer, keys, LoginScreen.username, LoginScreen.password);
				MouseHandler.writeArchiveCrcs(packet, 0);
				LoginPacket.end(packet.buffer, keys, start);
				stream.writeFrom(packet.buffer.data, 0, packet.buffer.position * -1189653721, 0);
				step = 1;
			} else if (step == 1) {
				// Returns until one byte is ready; the next cycle checks again.
				if (!stream.hasAvailable(1, 0)) {
					return;
				}
				code = stream.readUnsignedByte((byte) 0);
				step = 2;
			} else if (step == 2) {
				// For example, code 2 waits for 3 bytes, code 6 for 8, code 13 for 1, and all
				// others for none.
				int size = LoginPacket.answerSize(code);
				if (!stream.hasAvailable(size, 0)) {
					return;
				}
				byte[] answer = new byte[size];
				stream.readFully(answer, 0, size);
				// showAnswer has already set the message and page for a refusal, so only the
				// connection, step and state are reset here.
				if (!LoginPacket.showAnswer(code, answer)) {
					stream.close();
					stream = null;
					step = 0;
					GameState.setState(10, (byte) 0);
					return;
				}
				client.rights = answer[0];
				// Big-endian: bytes 0x01 and 0x2C give 1 << 8 | 44 = 300.
				client.localPlayerIndex = (answer[1] & 255) << 8 | answer[2] & 255;
				PacketWriter writer = client.packetWriter;
				// The outgoing stream is seeded with the session keys, and the incoming one with
				// each key plus 50 from incomingKeys.
				writer.cipher = new ByteSource(keys);
				writer.scratch.setBuffer(new ByteSource(LoginPacket.incomingKeys(keys)), 0);
				writer.setStream(stream, (byte) 0);
				// The packet writer now owns the stream. Nulling it keeps the catch below from
				// closing the live connection.
				stream = null;
				LoginScreen.password = "";
				if (LoginPacket.newKey) {
					HttpResponse.reset(new ByteBuffer2(24), 0, 0);
				}
				if (client.rememberUsername) {
					ClientConfig.preferences.setRememberedUsername(LoginScreen.username);
					ClientPreferences.sendSettings();
				}
				SocialPackets.onLogin(LoginScreen.username);
				step = 0;
				GameState.setState(30, (byte) 0);
				// Entering the game sets the window's mode (the current one) and reports the window to the server.
				SceneState.enterGame(Platform.getWindowMode(0), 0);
			}
		} catch (IOException e) {
			// The stream can be null here when the socket itself failed to connect.
			if (stream != null) {
				stream.close();
				stream = null;
			}
			LoginPacket.showAnswer(-1, null);
			step = 0;
			GameState.setState(10, (byte) 0);
		}
	}
}
