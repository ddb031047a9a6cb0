package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.runelite.api.NPCComposition;

/**
 * The NPC definition: models and recolours, name, size, combat level, menu actions, default
 * animations and the transform that picks another definition from a client variable. Scaled
 * fields are read by the first-commit files through their multipliers and written here through
 * the paired constants.
 *
 * The definition file is a list of opcodes ended by 0: 1 models (count byte, shorts), 2 name
 * (string ended by 0), 12 size (byte), 13 combat level (short), 14 the fifteen default animations
 * (shorts, 65535 = -1), 20 recolours (count byte, pairs of shorts), 21 retextures (the same),
 * 30 an action (index byte, string), 40 render priority (byte), 41 fixed height (short), 50 the
 * transform (variable short, count byte, definition ids as shorts, 65535 = -1), 51 not
 * interactable, 52 follower.
 */
public class ByteReader implements NPCComposition {
	/** The models archive the boot stage hands over; model files are its groups. */
	static Archive modelArchive;

	int id;
	String name = "null";
	int size = 1;
	int combatLevel = -1477560787 * -1;
	int[] models;
	short[] recolorSources;
	short[] recolorTargets;
	short[] retextureSources;
	short[] retextureTargets;
	String[] actions = new String[5];
	int renderPriority;
	int fixedHeight = 45299003 * -1;
	int transformVar = -1;
	int[] transforms;
	boolean interactable = true;
	boolean followerOnly;
	boolean isFollower;

	int defaultAnimA = -656461455 * -1;
	int defaultAnimB = 56388495 * -1;
	int defaultAnimC = -1858809269 * -1;
	int defaultAnimD = 753941821 * -1;
	int defaultAnimE = -396161865 * -1;
	int defaultAnimF = 1247696141 * -1;
	int defaultAnimG = -1623283283 * -1;
	int defaultAnimH = -1469559895 * -1;
	int defaultAnimI = 1063488407 * -1;
	int defaultAnimJ = -49302289 * -1;
	int defaultAnimK = -1277990567 * -1;
	int defaultAnimL = 629079179 * -1;
	int defaultAnimM = 1402385815 * -1;
	int defaultAnimN = 1418782947 * -1;
	int defaultAnimO = 301279263 * -1;

	ByteReader(int id) {
		this.id = id;
	}

	/** Decodes a definition file; see the class comment for the opcodes. */
	void decode(byte[] data) {
		ByteBuffer in = ByteBuffer.wrap(data);
		for (int opcode = in.get() & 0xff; opcode != 0; opcode = in.get() & 0xff) {
			if (opcode == 1) {
				models = new int[in.get() & 0xff];
				for (int i = 0; i < models.length; i++) {
					models[i] = in.getShort() & 0xffff;
				}
			} else if (opcode == 2) {
				name = readString(in);
			} else if (opcode == 12) {
				size = in.get() & 0xff;
			} else if (opcode == 13) {
				combatLevel = (in.getShort() & 0xffff) * -1477560787;
			} else if (opcode == 14) {
				int[] anims = new int[15];
				for (int i = 0; i < 15; i++) {
					int value = in.getShort() & 0xffff;
					anims[i] = value == 65535 ? -1 : value;
				}
				defaultAnimA = anims[0] * -656461455;
				defaultAnimB = anims[1] * 56388495;
				defaultAnimC = anims[2] * -1858809269;
				defaultAnimD = anims[3] * 753941821;
				defaultAnimE = anims[4] * -396161865;
				defaultAnimF = anims[5] * 1247696141;
				defaultAnimG = anims[6] * -1623283283;
				defaultAnimH = anims[7] * -1469559895;
				defaultAnimI = anims[8] * 1063488407;
				defaultAnimJ = anims[9] * -49302289;
				defaultAnimK = anims[10] * -1277990567;
				defaultAnimL = anims[11] * 629079179;
				defaultAnimM = anims[12] * 1402385815;
				defaultAnimN = anims[13] * 1418782947;
				defaultAnimO = anims[14] * 301279263;
			} else if (opcode == 20 || opcode == 21) {
				int count = in.get() & 0xff;
				short[] from = new short[count];
				short[] to = new short[count];
				for (int i = 0; i < count; i++) {
					from[i] = in.getShort();
					to[i] = in.getShort();
				}
				if (opcode == 20) {
					recolorSources = from;
					recolorTargets = to;
				} else {
					retextureSources = from;
					retextureTargets = to;
				}
			} else if (opcode == 30) {
				actions[in.get() & 0xff] = readString(in);
			} else if (opcode == 40) {
				renderPriority = (in.get() & 0xff) * 1766434785;
			} else if (opcode == 41) {
				fixedHeight = (in.getShort() & 0xffff) * 45299003;
			} else if (opcode == 50) {
				transformVar = in.getShort() & 0xffff;
				transforms = new int[in.get() & 0xff];
				for (int i = 0; i < transforms.length; i++) {
					int value = in.getShort() & 0xffff;
					transforms[i] = value == 65535 ? -1 : value;
				}
			} else if (opcode == 51) {
				interactable = false;
			} else if (opcode == 52) {
				isFollower = true;
			} else {
				throw new IllegalStateException("npc definition opcode " + opcode);
			}
		}
	}

	private static String readString(ByteBuffer in) {
		int start = in.position();
		while (in.get() != 0) {
		}
		return new String(in.array(), start, in.position() - start - 1, StandardCharsets.ISO_8859_1);
	}

	/**
	 * The definition the transform picks from the value of its client variable; an index past the
	 * list takes the last entry, and -1 there means none.
	 */
	ByteReader resolveTransform(int check) {
		int value = transformVar >= 0 && transformVar < BitmaskTable.values.length ? BitmaskTable.values[transformVar] : -1;
		int pick = value >= 0 && value < transforms.length - 1 ? transforms[value] : transforms[transforms.length - 1];
		return pick == -1 ? null : ModelLoader.load(pick, 0);
	}

	ByteReader transform(int check) {
		return resolveTransform(check);
	}

	@Override
	public ByteReader transform() {
		return resolveTransform(0);
	}

	@Override
	public int[] getConfigs() {
		return transforms;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public int getCombatLevel() {
		return combatLevel * 1996327333;
	}

	boolean isMinimapVisible() {
		return interactable;
	}

	boolean hasEntries(byte check) {
		return models != null;
	}

	int[] getEntryIds(int check) {
		return models;
	}

	int[] getModels(int check) {
		return models;
	}

	static short[] getEntryFlags(ByteReader definition, int check) {
		return getColorsOf(definition, check);
	}

	/** One colour per model slot: the recolour target of the slot, or -1 when it has none. */
	static short[] getColorsOf(ByteReader definition, int check) {
		short[] colors = new short[definition.models == null ? 0 : definition.models.length];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = definition.recolorTargets != null && i < definition.recolorTargets.length ? definition.recolorTargets[i] : -1;
		}
		return colors;
	}

	/**
	 * Builds the NPC's model: its model files (or the override models) merged and recoloured (the
	 * override's replacement colours win), then posed by the animations' frames. Null when a model
	 * file is missing. A model file's faces carry colours only, so the retexture pairs have nothing
	 * to replace.
	 */
	static Model2 createModel(ByteReader definition, AnimationDefinition sequence, int frame, AnimationDefinition poseSequence, int poseFrame, ChangeSet overrides, byte check) {
		int[] ids = overrides != null && overrides.models != null ? overrides.models : definition.models;
		if (ids == null) {
			return null;
		}
		short[] targets = definition.recolorTargets;
		if (definition.recolorSources != null && overrides != null && overrides.recolors != null) {
			targets = targets.clone();
			System.arraycopy(overrides.recolors, 0, targets, 0, Math.min(targets.length, overrides.recolors.length));
		}
		return build(modelArchive, ids, definition.recolorSources, targets, sequence, frame, poseSequence, poseFrame);
	}

	/**
	 * The model files (ids below 0 skipped) merged, recoloured (from[i] to to[i]; from null: none)
	 * and posed by the animations' frames; null when a model file is missing. Players' models
	 * (AppearanceModels) are built the same way.
	 */
	static Model2 build(Archive archive, int[] ids, short[] from, short[] to, AnimationDefinition sequence, int frame, AnimationDefinition poseSequence, int poseFrame) {
		Model2[] parts = new Model2[ids.length];
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] < 0) {
				continue;
			}
			parts[i] = Model2.decode(archive == null ? null : Archive.getFile(archive, ids[i], 0, (byte) 12));
			if (parts[i] == null) {
				return null;
			}
		}
		Model2 model = Model2.merge(parts);
		if (from != null) {
			for (int i = 0; i < from.length; i++) {
				model.recolor(from[i], to[i]);
			}
		}
		if (sequence != null) {
			model = sequence.buildFrameModel(model, frame, 0, (byte) 0);
		}
		if (poseSequence != null) {
			model = poseSequence.buildFrameModel(model, poseFrame, 0, (byte) 0);
		}
		return model;
	}
}
