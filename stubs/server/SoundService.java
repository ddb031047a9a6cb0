/*
 * Stand-in for the game server's sound (a host program that is not rebuilt), hooked into
 * LoginSession. A second after each login it sends
 *   100 sound effect (4): effect 0 (SoundData's tone), delay 0 ms
 * and two seconds later
 *   101 music (-1): the track SoundData.TRACK, fade-out 100, fade-in 100 ticks, delay 0
 * Bodies as the client's SoundPackets reads them: shorts big-endian, the track name 0-terminated.
 * Start: part of server.GameServer; -Dserver.sounds=false leaves the effect out, -Dserver.music=false
 * the music.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SoundService {
	public static final int SOUND_EFFECT = 100, MUSIC = 101;

	public static void install(boolean effects, boolean music) {
		LoginSession.onLogin(session -> {
			Thread sounds = new Thread(() -> run(session, effects, music), "sounds");
			sounds.setDaemon(true);
			sounds.start();
		});
	}

	static void run(LoginSession session, boolean effects, boolean music) {
		try {
			Thread.sleep(1000L);
			if (effects) {
				effect(session, 0, 0);
			}
			Thread.sleep(2000L);
			if (music) {
				music(session, SoundData.TRACK, 100, 100, 0);
			}
		} catch (IOException | InterruptedException e) {
			GameServer.log("sounds: " + e.getMessage());
		}
	}

	public static void effect(LoginSession session, int id, int delayMs) throws IOException {
		session.send(SOUND_EFFECT, 4, out -> {
			out.writeShort(id);
			out.writeShort(delayMs);
		});
	}

	public static void music(LoginSession session, String track, int fadeOut, int fadeIn, int delay) throws IOException {
		session.send(MUSIC, -1, out -> {
			out.write(track.getBytes(StandardCharsets.ISO_8859_1));
			out.writeByte(0);
			out.writeShort(fadeOut);
			out.writeShort(fadeIn);
			out.writeShort(delay);
		});
	}
}
