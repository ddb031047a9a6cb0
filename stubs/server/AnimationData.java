/*
 * Stand-in data for the game server's archives: one frame-group animation and one skeletal
 * animation, with the frames, skeletons and models they pose, written in the layouts the
 * client's animation code reads (AnimationDefinition opcodes, AnimationFrame, Skeleton with its
 * bones, FrameLoader's frame set of SampleCurve payloads, Model2 with vertex labels).
 */
package server;

import java.util.Map;
import java.util.TreeMap;

import server.DefinitionData.Out;

public final class AnimationData {
	/** Archive ids: frames (animations), skeletons, config, models. */
	public static final int FRAMES = 0;
	public static final int SKELETONS = 1;
	public static final int CONFIG = 2;
	public static final int MODELS = 7;
	/** The config group of animation definitions. */
	public static final int ANIMATION_GROUP = 12;

	/** The frame-group animation: its id, frame group, skeleton and model. */
	public static final int FRAME_GROUP_ANIMATION = 50;
	/** The skeletal animation: its id, frame set, skeleton and model. */
	public static final int SKELETAL_ANIMATION = 51;

	/**
	 * A frame-group animation on frame group 50 that leaves skeleton slot 1 (the translate) to the
	 * animation it is blended with.
	 */
	public static final int BLENDED_ANIMATION = 52;

	/** Every file: archive id to (group id to (file id to file)). */
	public static Map<Integer, Map<Integer, Map<Integer, byte[]>>> archives() {
		Map<Integer, Map<Integer, Map<Integer, byte[]>>> archives = new TreeMap<>();
		put(archives, CONFIG, ANIMATION_GROUP, FRAME_GROUP_ANIMATION, frameGroupAnimation());
		put(archives, CONFIG, ANIMATION_GROUP, SKELETAL_ANIMATION, skeletalAnimation());
		put(archives, CONFIG, ANIMATION_GROUP, BLENDED_ANIMATION, blendedAnimation());
		put(archives, SKELETONS, FRAME_GROUP_ANIMATION, 0, frameGroupSkeleton());
		put(archives, SKELETONS, SKELETAL_ANIMATION, 0, skeletalSkeleton());
		put(archives, FRAMES, FRAME_GROUP_ANIMATION, 0, frame(0, 0, 0, 0, 0, 0));
		put(archives, FRAMES, FRAME_GROUP_ANIMATION, 1, frame(10, 64, 256, 256, 256, 1));
		put(archives, FRAMES, FRAME_GROUP_ANIMATION, 2, frame(-10, 32, 128, 192, 128, 1));
		put(archives, FRAMES, SKELETAL_ANIMATION, 0, frameSet());
		put(archives, MODELS, FRAME_GROUP_ANIMATION, 0, frameGroupModel());
		put(archives, MODELS, SKELETAL_ANIMATION, 0, skeletalModel());
		return archives;
	}

	/** Adds every file to the archive set the archive service serves. */
	public static void addTo(ArchiveSet set) {
		archives().forEach((archive, groups) -> groups.forEach((group, files) -> files.forEach((file, data) -> set.add(archive, group, file, data))));
	}

	static void put(Map<Integer, Map<Integer, Map<Integer, byte[]>>> archives, int archive, int group, int file, byte[] data) {
		archives.computeIfAbsent(archive, k -> new TreeMap<>()).computeIfAbsent(group, k -> new TreeMap<>()).put(file, data);
	}

	/** Opcode 1: three frames of frame group 50, four cycles each. */
	static byte[] frameGroupAnimation() {
		Out out = new Out();
		out.b(1).smart(3);
		for (int i = 0; i < 3; i++) {
			out.smart(4);
		}
		for (int i = 0; i < 3; i++) {
			out.smart(i);
		}
		for (int i = 0; i < 3; i++) {
			out.smart(FRAME_GROUP_ANIMATION);
		}
		return out.b(0).bytes();
	}

	/** frameGroupAnimation's frames, then opcode 3: the slots blending leaves to the other side. */
	static byte[] blendedAnimation() {
		byte[] frames = frameGroupAnimation();
		Out out = new Out();
		out.bytes.write(frames, 0, frames.length - 1);
		return out.b(3).b(1).b(1).b(0).bytes();
	}

	/** Opcode 13: frame set 51; opcode 15: frames 0 to 20. */
	static byte[] skeletalAnimation() {
		return new Out().b(13).i(SKELETAL_ANIMATION).b(15).smart(0).smart(20).b(0).bytes();
	}

	/**
	 * Slots: 0 pivot, 1 translate, 2 pivot, 3 rotate, 4 scale, each moving label 1 (the model's
	 * arm); label 0 stays.
	 */
	static byte[] frameGroupSkeleton() {
		Out out = new Out().b(5);
		for (int type : new int[] {0, 1, 0, 2, 3}) {
			out.b(type);
		}
		for (int i = 0; i < 5; i++) {
			out.b(1);
		}
		for (int i = 0; i < 5; i++) {
			out.b(1);
		}
		return out.bytes();
	}

	/**
	 * A frame of skeleton 50: translate y by dy, roll by roll 256ths of a turn, scale by
	 * (sx, sy, sz) 128ths; moved 0 leaves every slot alone.
	 */
	static byte[] frame(int dy, int roll, int sx, int sy, int sz, int moved) {
		Out out = new Out().s(FRAME_GROUP_ANIMATION).b(5);
		if (moved == 0) {
			return out.b(0).b(0).b(0).b(0).b(0).bytes();
		}
		out.b(0).b(2).b(0).b(4).b(7);
		return out.s(dy).s(roll).s(sx).s(sy).s(sz).bytes();
	}

	/** No frame-group slots; two bones: the root at the origin and a child 10 along x. */
	static byte[] skeletalSkeleton() {
		Out out = new Out().b(0);
		out.b(2).b(1);
		bone(out, -1, 0);
		bone(out, 0, 10);
		return out.bytes();
	}

	static void bone(Out out, int parent, float x) {
		out.i(parent);
		float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, 0, 0, 1};
		for (float f : m) {
			out.f(f);
		}
		out.f(0).f(0).f(0);
	}

	/**
	 * Frame set of skeleton 51: the root turns about z from 0 to a quarter turn at frame 10 and
	 * back at 20 (repeating after), the child stays 10 along x from it.
	 */
	static byte[] frameSet() {
		Out out = new Out().s(SKELETAL_ANIMATION).b(2);
		float quarter = (float) (Math.PI / 2);
		out.b(1).b(5);
		curve(out, 5, 2, new float[] {0, 0, 0, 0}, new float[] {10, quarter, 0, 0}, new float[] {20, 0, 0, 0});
		out.b(1).b(0);
		curve(out, 0, 0, new float[] {0, 10, 0, 0});
		return out.bytes();
	}

	/** A SampleCurve payload: keys {time, value, in-slope, out-slope}, constant before. */
	static void curve(Out out, int channel, int postMode, float[]... keys) {
		out.smart(keys.length).b(channel).b(0).b(postMode).b(0);
		for (float[] key : keys) {
			out.s((int) key[0]).f(key[1]).f(key[2]).f(key[3]);
		}
	}

	/** A post on label 0 and an arm on label 1 reaching from (-10, -20, 0) to (10, -20, 0). */
	static byte[] frameGroupModel() {
		return model(new int[][] {{0, 0, 0}, {0, -20, 0}, {-10, -20, 0}, {10, -20, 0}, {0, -20, 5}},
				new int[][] {{0, 1, 4}, {2, 3, 4}}, new int[] {0, 0, 1, 1, 1});
	}

	/** A body on the root bone and an arm on the child bone, out to x = 20. */
	static byte[] skeletalModel() {
		return model(new int[][] {{0, 0, 0}, {0, -10, 0}, {10, 0, 0}, {20, 0, 0}, {20, -5, 0}},
				new int[][] {{0, 1, 2}, {2, 3, 4}}, new int[] {0, 0, 1, 1, 1});
	}

	static byte[] model(int[][] vertices, int[][] faces, int[] labels) {
		return model(vertices, faces, 0x2a60, labels);
	}

	/** Model2's layout: counts, vertices as shorts, faces with a colour, a label per vertex (none: null). */
	static byte[] model(int[][] vertices, int[][] faces, int colour, int[] labels) {
		Out out = new Out().s(vertices.length).s(faces.length);
		for (int[] v : vertices) {
			out.s(v[0]).s(v[1]).s(v[2]);
		}
		for (int[] f : faces) {
			out.s(f[0]).s(f[1]).s(f[2]).s(colour);
		}
		for (int label : labels == null ? new int[0] : labels) {
			out.b(label);
		}
		return out.bytes();
	}
}
