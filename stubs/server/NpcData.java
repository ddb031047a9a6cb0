/*
 * Stand-in data: the NPC, spot-animation and item definitions and the models the NPC
 * job reads, in the layouts the client's decoders read (ByteReader, FrameSet, ItemDefinition,
 * Model2); the graphics object's animation is AnimationData's. The archive service adds them
 * to the placeholder set.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class NpcData {
	public static final int CONFIGS = 2;
	public static final int MODELS = 7;
	public static final int NPC_GROUP = 9;
	public static final int ITEM_GROUP = 10;
	public static final int SPOT_GROUP = 13;

	/** Adds the definitions to the config archive and the models to the models archive. */
	public static void addTo(ArchiveSet set) {
		set.add(MODELS, 0, 0, model(new int[][] {{0, 0, 0}, {64, 0, 0}, {64, 0, 64}, {0, 0, 64}, {32, -128, 32}},
				new int[][] {{0, 1, 4}, {1, 2, 4}, {2, 3, 4}, {3, 0, 4}}, 10));
		set.add(MODELS, 1, 0, model(new int[][] {{0, 0, 0}, {96, 0, 0}, {96, 0, 96}, {0, 0, 96}, {48, -96, 48}},
				new int[][] {{0, 1, 4}, {1, 2, 4}, {2, 3, 4}, {3, 0, 4}, {0, 2, 1}}, 30));
		set.add(MODELS, 2, 0, model(new int[][] {{-32, 0, -32}, {32, 0, -32}, {0, -48, 32}}, new int[][] {{0, 1, 2}}, 50));
		set.add(CONFIGS, NPC_GROUP, 0, npc(new int[] {0}, "Guard", 21, 1, "Talk-to", null, -1));
		set.add(CONFIGS, NPC_GROUP, 1, npc(new int[] {1}, "Goblin", 5, 1, "Attack", new short[] {30, 40}, -1));
		// the chief stands with the animation stand-in's skeletal animation, on its model's bones
		set.add(CONFIGS, NPC_GROUP, 2, npc(new int[] {1, AnimationData.SKELETAL_ANIMATION}, "Goblin chief", 13, 2, "Attack", new short[] {30, 60},
				AnimationData.SKELETAL_ANIMATION));
		// coins stack, worth 1 each; the dagger is worth 10 (LevelType.pickTopItem puts the more valuable on a pile's top)
		set.add(CONFIGS, ITEM_GROUP, 0, item(2, "Coins", true, 1));
		set.add(CONFIGS, ITEM_GROUP, 1, item(2, "Dagger", false, 10));
		// the graphics object plays the animation stand-in's frame-group animation on its model
		set.add(CONFIGS, SPOT_GROUP, 0, spot(AnimationData.FRAME_GROUP_ANIMATION, AnimationData.FRAME_GROUP_ANIMATION));
	}

	/** Model2's layout without vertex labels (AnimationData.model). */
	static byte[] model(int[][] vertices, int[][] faces, int colour) {
		return AnimationData.model(vertices, faces, colour, null);
	}

	/** stand: the first of the fifteen default animations (opcode 14, the others none), -1 none. */
	static byte[] npc(int[] models, String name, int combat, int size, String action, short[] recolour, int stand) {
		return write(out -> {
			out.writeByte(1);
			out.writeByte(models.length);
			for (int m : models) {
				out.writeShort(m);
			}
			out.writeByte(2);
			out.write(name.getBytes(StandardCharsets.ISO_8859_1));
			out.writeByte(0);
			out.writeByte(12);
			out.writeByte(size);
			out.writeByte(13);
			out.writeShort(combat);
			out.writeByte(30);
			out.writeByte(0);
			out.write(action.getBytes(StandardCharsets.ISO_8859_1));
			out.writeByte(0);
			if (recolour != null) {
				out.writeByte(20);
				out.writeByte(1);
				out.writeShort(recolour[0]);
				out.writeShort(recolour[1]);
			}
			if (stand != -1) {
				out.writeByte(14);
				out.writeShort(stand);
				for (int i = 1; i < 15; i++) {
					out.writeShort(65535);
				}
			}
			out.writeByte(0);
		});
	}

	/** Opcodes 1 model, 2 name, 11 stackable, 12 base price (int). */
	static byte[] item(int model, String name, boolean stackable, int price) {
		return write(out -> {
			out.writeByte(1);
			out.writeShort(model);
			out.writeByte(2);
			out.write(name.getBytes(StandardCharsets.ISO_8859_1));
			out.writeByte(0);
			if (stackable) {
				out.writeByte(11);
			}
			out.writeByte(12);
			out.writeInt(price);
			out.writeByte(0);
		});
	}

	static byte[] spot(int model, int sequence) {
		return write(out -> {
			out.writeByte(1);
			out.writeShort(model);
			out.writeByte(2);
			out.writeShort(sequence);
			out.writeByte(0);
		});
	}

	interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	static byte[] write(Body body) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			body.write(new DataOutputStream(bytes));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}
}
