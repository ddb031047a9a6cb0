/*
 * Stand-in data for the game server's archive service: a set of archives, each an index and its
 * groups, encoded as the client's archive code reads them. Other stand-in code adds groups with
 * add() before the first client connects.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

public class ArchiveSet {
	/** The revision every placeholder index carries. */
	public static final int REVISION = 1;

	static final class Group {
		String name;
		int version = 1;
		final TreeMap<Integer, byte[]> files = new TreeMap<>();
		final TreeMap<Integer, String> fileNames = new TreeMap<>();
		byte[] container;
	}

	final TreeMap<Integer, TreeMap<Integer, Group>> archives = new TreeMap<>();
	final TreeMap<Integer, byte[]> indexes = new TreeMap<>();
	int count;

	public ArchiveSet(int count) {
		this.count = count;
		for (int i = 0; i < count; ++i) {
			archives.put(i, new TreeMap<>());
		}
	}

	/** Puts one file into a group (named groups and files are found by name hash). */
	public synchronized ArchiveSet add(int archive, int group, String groupName, int file, String fileName, byte[] data) {
		Group g = archives.get(archive).computeIfAbsent(group, k -> new Group());
		if (groupName != null) {
			g.name = groupName;
		}
		g.files.put(file, data);
		if (fileName != null) {
			g.fileNames.put(file, fileName);
		}
		g.container = null;
		indexes.remove(archive);
		return this;
	}

	public ArchiveSet add(int archive, int group, int file, byte[] data) {
		return add(archive, group, null, file, null, data);
	}

	/** Sets a group's version (its index entry changes with it). */
	public synchronized void setVersion(int archive, int group, int version) {
		archives.get(archive).get(group).version = version;
		indexes.remove(archive);
	}

	int archiveCount() {
		return count;
	}

	/** Per archive: the CRC of its index container and its revision. */
	synchronized byte[] checksumTable() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (int i = 0; i < count; ++i) {
				out.writeInt(crc(index(i)));
				out.writeInt(REVISION);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}

	public synchronized byte[] container(int archive, int group) {
		TreeMap<Integer, Group> groups = archives.get(archive);
		Group g = groups == null ? null : groups.get(group);
		if (g == null) {
			return null;
		}
		if (g.container == null) {
			g.container = container(pack(g), group % 2 == 0 ? 0 : 2);
		}
		return g.container;
	}

	/** The group's files: one file alone, several as one chunk with a size table and count. */
	static byte[] pack(Group g) {
		if (g.files.size() == 1) {
			return g.files.firstEntry().getValue();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (byte[] f : g.files.values()) {
				out.write(f);
			}
			int last = 0;
			for (byte[] f : g.files.values()) {
				out.writeInt(f.length - last);
				last = f.length;
			}
			out.writeByte(1);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}

	/** Format 6 index: revision, named flag, group ids, names, CRCs, versions, files, file names. */
	public synchronized byte[] index(int archive) {
		byte[] cached = indexes.get(archive);
		if (cached != null) {
			return cached;
		}
		TreeMap<Integer, Group> groups = archives.get(archive);
		if (groups == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeByte(6);
			out.writeInt(REVISION);
			out.writeByte(1);
			out.writeShort(groups.size());
			int last = 0;
			for (int id : groups.keySet()) {
				out.writeShort(id - last);
				last = id;
			}
			for (Group g : groups.values()) {
				out.writeInt(g.name == null ? 0 : hash(g.name));
			}
			for (int id : groups.keySet()) {
				out.writeInt(crc(container(archive, id)));
			}
			for (Group g : groups.values()) {
				out.writeInt(g.version);
			}
			for (Group g : groups.values()) {
				out.writeShort(g.files.size());
			}
			for (Group g : groups.values()) {
				int lastFile = 0;
				for (int f : g.files.keySet()) {
					out.writeShort(f - lastFile);
					lastFile = f;
				}
			}
			for (Group g : groups.values()) {
				for (int f : g.files.keySet()) {
					String name = g.fileNames.get(f);
					out.writeInt(name == null ? 0 : hash(name));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		byte[] index = container(bytes.toByteArray(), 2);
		indexes.put(archive, index);
		return index;
	}

	/** A container: compression byte (0 none, 2 gzip), packed length, unpacked length, payload. */
	static byte[] container(byte[] payload, int type) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			if (type == 0) {
				out.writeByte(0);
				out.writeInt(payload.length);
				out.write(payload);
			} else {
				ByteArrayOutputStream packed = new ByteArrayOutputStream();
				try (GZIPOutputStream gz = new GZIPOutputStream(packed)) {
					gz.write(payload);
				}
				out.writeByte(2);
				out.writeInt(packed.size());
				out.writeInt(payload.length);
				out.write(packed.toByteArray());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}

	public static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	/** The case-insensitive name hash the client's index lookups use. */
	static int hash(String name) {
		int h = 0;
		for (int i = 0; i < name.length(); ++i) {
			h = (h << 5) - h + Character.toLowerCase(name.charAt(i));
		}
		return h;
	}
}
