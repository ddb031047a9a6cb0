/*
 * Stand-in for the game server's map data and region push (a host program that is not rebuilt).
 * The player stands at tile (3220, 3218) on plane 0, in zone (402, 402) of 8 tiles a side. Two
 * regions of the 3x3 around it have location files in the placeholder maps archive (5), groups
 * "l50_50" and "l51_50", each container enciphered (XTEA, from byte 5) with its region's key.
 * A location file, as the client's MapDecoder.decodeMap reads it: per object the id delta (smart),
 * per tile of it the position delta + 1 (smart; position = plane << 12 | x << 6 | y in the region,
 * 0 ends the object) and the type << 2 | rotation byte; a 0 id delta ends the file.
 * After each login it sends the region packet (80, size -2), as PolynomialSolver.loadMapRegions
 * reads the normal layout: short 0 (read and dropped), zone x (short, low byte first), zone y
 * (short), the region count (short), then the four key ints of each region of the 3x3, x-major.
 * Start: part of server.GameServer; the files are added to the placeholder set by Placeholders.
 */
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ByteBuffer2;

public final class MapData {
	public static final int MAPS = 5;
	public static final int REGION = 80;
	public static final int PLAYER_X = 3220;
	public static final int PLAYER_Y = 3218;

	/** Each location file: its region (x << 8 | y), then its objects {id, x, y, type, rotation} on plane 0, by id and position. */
	public static final Map<Integer, int[][]> LOCATIONS = new TreeMap<>(Map.of(
			50 << 8 | 50, new int[][] {{1, 18, 21, 10, 2}, {1, 22, 18, 10, 0}, {5, 20, 14, 0, 1}},
			51 << 8 | 50, new int[][] {{7, 3, 20, 22, 0}}));

	static boolean installed;

	public static synchronized void install() {
		if (installed) {
			return;
		}
		installed = true;
		LoginSession.onLogin(MapData::push);
	}

	/** Sends the region packet to one session (install does it for every login). */
	public static void push(LoginSession session) {
		try {
			session.send(REGION, -2, regionPacket());
			GameServer.log("region packet to " + session.username + ": zone " + (PLAYER_X >> 3) + "," + (PLAYER_Y >> 3));
		} catch (IOException e) {
			GameServer.log("region packet: " + e.getMessage());
		}
	}

	/** Adds the location files to the maps archive, each container enciphered with its region's key. */
	public static void addTo(ArchiveSet set) {
		int group = 0;
		for (Map.Entry<Integer, int[][]> file : LOCATIONS.entrySet()) {
			int region = file.getKey();
			byte[] data = locations(file.getValue());
			set.add(MAPS, group, "l" + (region >> 8) + "_" + (region & 255), 0, null, data);
			byte[] container = ArchiveSet.container(data, 2);
			// the client's XTEA encipher rounds (named decrypt; LoginPacket.end enciphers with them too)
			new ByteBuffer2(container).decryptXtea(keys(region), 5, container.length);
			set.archives.get(MAPS).get(group++).container = container;
		}
	}

	/** A region's XTEA key (never all zero). */
	public static int[] keys(int region) {
		return new int[] {region * 0x9E3779B1, region ^ 0x5A5A5A5A, ~region, region * 31 + 7};
	}

	public static byte[] regionPacket() {
		int zoneX = PLAYER_X >> 3;
		int zoneY = PLAYER_Y >> 3;
		return NpcData.write(out -> {
			out.writeShort(0);
			out.writeByte(zoneX);
			out.writeByte(zoneX >> 8);
			out.writeShort(zoneY);
			out.writeShort(((zoneX + 6) / 8 - (zoneX - 6) / 8 + 1) * ((zoneY + 6) / 8 - (zoneY - 6) / 8 + 1));
			for (int x = (zoneX - 6) / 8; x <= (zoneX + 6) / 8; x++) {
				for (int y = (zoneY - 6) / 8; y <= (zoneY + 6) / 8; y++) {
					for (int key : keys(x << 8 | y)) {
						out.writeInt(key);
					}
				}
			}
		});
	}

	static byte[] locations(int[][] objects) {
		return NpcData.write(out -> {
			int id = -1;
			for (int i = 0; i < objects.length; ) {
				smart(out, objects[i][0] - id);
				id = objects[i][0];
				int position = 0;
				for (; i < objects.length && objects[i][0] == id; i++) {
					int next = objects[i][1] << 6 | objects[i][2];
					smart(out, next - position + 1);
					position = next;
					out.writeByte(objects[i][3] << 2 | objects[i][4]);
				}
				smart(out, 0);
			}
			smart(out, 0);
		});
	}

	/** One byte below 128, else a short with the top bit set (ByteBuffer2.readBigSmart). */
	static void smart(DataOutputStream out, int value) throws IOException {
		if (value < 128) {
			out.writeByte(value);
		} else {
			out.writeShort(value + 32768);
		}
	}
}
