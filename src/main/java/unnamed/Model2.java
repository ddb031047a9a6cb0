/*
 * Holds a model's geometry as parallel vertex and face arrays. It decodes them from a big-endian
 * layout, merges parts by offsetting face indices, recolours, scales and turns the model, and
 * poses it either by frame-group transforms or by skinning to posed bones. Any change to the
 * vertices clears boundsValid, so calculateBounds recomputes height, bottomY and radius lazily;
 * convexHull calls it before using radius. A copy from copyOf owns its vertex arrays but shares
 * faces, colours, labels and label groups with its source. Posing a copy therefore never moves the
 * source's vertices, but recolouring a copy also recolours the source.
 */
package unnamed;

import java.awt.Polygon;
import java.awt.Shape;
import java.nio.ByteBuffer;

/**
 * A renderable model: vertices, triangles with a colour each, its bounds and the per-draw tint.
 * Models are decoded from the model archive's files (vertex count, face count, vertices as three
 * signed shorts, faces as three vertex indices and a colour, all big-endian), merged from parts
 * and recoloured as definitions say, then handed to the rasterizer.
 */
public class Model2 extends ModelEntity {
	int vertexCount;
	int[] verticesX;
	int[] verticesY;
	int[] verticesZ;
	int faceCount;
	int[] faceA;
	int[] faceB;
	int[] faceC;
	short[] faceColors;
	/** Per vertex: its frame-group label, or its bone in a skeletal pose; null when unlabelled. */
	int[] vertexLabels;
	/** The vertices of each label, built from vertexLabels when a pose first needs them. */
	int[][] vertexGroups;

	/** Height above the base (-minY), the lowest point, and the radius on the ground plane. */
	int height;
	int bottomY;
	int radius;
	boolean boundsValid;

	boolean priorityFlag;
	byte overrideHue;
	byte overrideSaturation;
	byte overrideLuminance;
	byte overrideAmount;
	short overrideHeight;

	/** A model draws itself. */
	@Override
	protected Model2 resolveModel(int check) {
		return this;
	}

	Model2(int vertexCount, int faceCount) {
		this.vertexCount = vertexCount;
		this.verticesX = new int[vertexCount];
		this.verticesY = new int[vertexCount];
		this.verticesZ = new int[vertexCount];
		this.faceCount = faceCount;
		this.faceA = new int[faceCount];
		this.faceB = new int[faceCount];
		this.faceC = new int[faceCount];
		this.faceColors = new short[faceCount];
	}

	/** Decodes one model file; null data gives null. */
	static Model2 decode(byte[] data) {
		if (data == null) {
			return null;
		}
		ByteBuffer in = ByteBuffer.wrap(data);
		// Both counts are unsigned shorts, so each is at most 65535. A file shorter than the
		// counts imply makes ByteBuffer throw BufferUnderflowException.
		int vertices = in.getShort() & 0xffff;
		int faces = in.getShort() & 0xffff;
		Model2 model = new Model2(vertices, faces);
		for (int i = 0; i < vertices; i++) {
			// Coordinates are signed shorts widened to int, so each starts in -32768..32767.
			model.verticesX[i] = in.getShort();
			model.verticesY[i] = in.getShort();
			model.verticesZ[i] = in.getShort();
		}
		for (int i = 0; i < faces; i++) {
			// Vertex indices are unsigned and are not checked against the vertex count here.
			model.faceA[i] = in.getShort() & 0xffff;
			model.faceB[i] = in.getShort() & 0xffff;
			model.faceC[i] = in.getShort() & 0xffff;
			model.faceColors[i] = in.getShort();
		}
		// An animated model goes on with one label byte per vertex.
		if (in.remaining() >= vertices && vertices > 0) {
			// Labels exist only when there are vertices and at least one byte is left per vertex.
			// With 10 vertices and 6 bytes left, the model stays unlabelled, and any bytes past
			// the labels are ignored.
			model.vertexLabels = new int[vertices];
			for (int i = 0; i < vertices; i++) {
				model.vertexLabels[i] = in.get() & 0xff;
			}
		}
		return model;
	}

	/** One model holding every part's vertices and faces, in the order given; null parts are skipped. */
	static Model2 merge(Model2[] parts) {
		// The first pass sizes the arrays, so the second pass copies into them without growing
		// anything.
		int vertices = 0;
		int faces = 0;
		for (Model2 part : parts) {
			if (part != null) {
				vertices += part.vertexCount;
				faces += part.faceCount;
			}
		}
		Model2 model = new Model2(vertices, faces);
		int v = 0;
		int f = 0;
		for (Model2 part : parts) {
			if (part == null) {
				continue;
			}
			System.arraycopy(part.verticesX, 0, model.verticesX, v, part.vertexCount);
			System.arraycopy(part.verticesY, 0, model.verticesY, v, part.vertexCount);
			System.arraycopy(part.verticesZ, 0, model.verticesZ, v, part.vertexCount);
			if (part.vertexLabels != null) {
				// The label array is created on the first labelled part. The vertices of
				// unlabelled parts keep label 0 in it, so posing moves them with group 0.
				if (model.vertexLabels == null) {
					model.vertexLabels = new int[vertices];
				}
				System.arraycopy(part.vertexLabels, 0, model.vertexLabels, v, part.vertexCount);
			}
			for (int i = 0; i < part.faceCount; i++) {
				// Face indices shift by the vertices already copied: after a 10-vertex part, the
				// next part's face (0, 1, 2) becomes (10, 11, 12).
				model.faceA[f] = part.faceA[i] + v;
				model.faceB[f] = part.faceB[i] + v;
				model.faceC[f] = part.faceC[i] + v;
				model.faceColors[f++] = part.faceColors[i];
			}
			v += part.vertexCount;
		}
		return model;
	}

	/** Replaces every face colour equal to from with to. */
	void recolor(short from, short to) {
		// faceColors may be shared with posed copies, so the change shows in every model using
		// this array.
		for (int i = 0; i < faceCount; i++) {
			if (faceColors[i] == from) {
				faceColors[i] = to;
			}
		}
	}

	/** Scales the model in 1/128 units on each axis. */
	void scale(int x, int y, int z) {
		for (int i = 0; i < vertexCount; i++) {
			// Multiplying before dividing keeps precision: 300 scaled by 64 gives 150, and 128
			// leaves it unchanged. Division truncates toward zero.
			verticesX[i] = verticesX[i] * x / 128;
			verticesY[i] = verticesY[i] * y / 128;
			verticesZ[i] = verticesZ[i] * z / 128;
		}
		boundsValid = false;
	}

	/** Computes height, bottomY and radius once; later calls keep them until the model changes. */
	void calculateBounds() {
		if (boundsValid) {
			return;
		}
		// Both extremes start at 0, so the base plane always counts: vertices with y in -100..-50
		// give height 100 and bottomY 0.
		int minY = 0;
		int maxY = 0;
		int maxRadius = 0;
		for (int i = 0; i < vertexCount; i++) {
			int y = verticesY[i];
			minY = Math.min(minY, y);
			maxY = Math.max(maxY, y);
			// The radius keeps the largest squared ground distance and takes a root once: a vertex
			// at x 3, z 4 gives 25, so radius 5.
			int r = verticesX[i] * verticesX[i] + verticesZ[i] * verticesZ[i];
			maxRadius = Math.max(maxRadius, r);
		}
		height = -minY;
		bottomY = maxY;
		radius = (int) Math.ceil(Math.sqrt(maxRadius));
		// ModelEntity reads modelHeight * -1098732439
		modelHeight = height * -651320359;
		boundsValid = true;
	}

	/** Hands the model to the rasterizer at a position given through a transform. */
	void drawTransformed(int orientation, Mat4 transform, int x, int y, int z, long tag) {
		RasterizerCore.submit(this, orientation, x, y, z, tag);
	}

	/** Hands the model to the rasterizer at a camera-relative position. */
	void drawRotated(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long tag) {
		RasterizerCore.submit(this, orientation, x, y, z, tag);
	}

	/**
	 * The model's outline on the ground plane at (x, y): the square of its radius around the
	 * position, turned by the orientation (0..2047), as the click area.
	 */
	Shape convexHull(int x, int y, int orientation, int tileHeight) {
		calculateBounds();
		// Orientation runs over 2048 units per turn, so 512 is a quarter turn. The 45 degree
		// offset puts the corners at radius distance, which makes the square's sides radius times
		// root two long.
		double angle = orientation * Math.PI / 1024.0;
		Polygon hull = new Polygon();
		for (int corner = 0; corner < 4; corner++) {
			double a = angle + Math.PI / 4 + corner * Math.PI / 2;
			hull.addPoint(x + (int) Math.round(Math.cos(a) * radius), y + (int) Math.round(Math.sin(a) * radius));
		}
		return hull;
	}

	// Posing (AnimationDefinition): a posed model is a copy whose vertices move; the faces,
	// colours and labels stay shared with the model it was copied from.

	/** The pivot that the frame group's origin slots set for the rotate and scale slots after them. */
	int originX;
	int originY;
	int originZ;

	/**
	 * A copy to pose: fresh vertex arrays, shared faces and labels. shareAlpha tells that the
	 * frame leaves transparency alone (this model keeps no per-face transparency to copy).
	 */
	static Model2 copyOf(Model2 model, boolean shareAlpha) {
		// The empty arrays from the constructor are replaced at once by the source's arrays and
		// clones.
		Model2 copy = new Model2(0, 0);
		copy.vertexCount = model.vertexCount;
		copy.verticesX = model.verticesX.clone();
		copy.verticesY = model.verticesY.clone();
		copy.verticesZ = model.verticesZ.clone();
		copy.faceCount = model.faceCount;
		copy.faceA = model.faceA;
		copy.faceB = model.faceB;
		copy.faceC = model.faceC;
		copy.faceColors = model.faceColors;
		copy.vertexLabels = model.vertexLabels;
		// Groups already built on the source are reused. Groups built later on the copy are not
		// written back.
		copy.vertexGroups = model.vertexGroups;
		return copy;
	}

	/** A quarter turn about the vertical axis: x takes z, z takes -x. rotate270 undoes it. */
	void rotate90() {
		// Vertex (1, 0, 0) becomes (0, 0, -1), and rotate270 brings it back to (1, 0, 0).
		for (int i = 0; i < vertexCount; i++) {
			int x = verticesX[i];
			verticesX[i] = verticesZ[i];
			verticesZ[i] = -x;
		}
		boundsValid = false;
	}

	void rotate180() {
		for (int i = 0; i < vertexCount; i++) {
			verticesX[i] = -verticesX[i];
			verticesZ[i] = -verticesZ[i];
		}
		boundsValid = false;
	}

	void rotate270() {
		for (int i = 0; i < vertexCount; i++) {
			int z = verticesZ[i];
			verticesZ[i] = verticesX[i];
			verticesX[i] = -z;
		}
		boundsValid = false;
	}

	/** The vertices of each label (an unlabelled model has none). */
	int[][] groups() {
		if (vertexGroups == null && vertexLabels != null) {
			// Labels come from bytes, so 256 counters cover them. The counts size each group, and
			// then the counters are reset to 0 and reused as fill cursors.
			int[] sizes = new int[256];
			int max = -1;
			for (int label : vertexLabels) {
				sizes[label]++;
				max = Math.max(max, label);
			}
			// Labels [2, 0, 2] give groups[0] = {1}, groups[1] = {} and groups[2] = {0, 2}. An
			// empty label array gives no groups.
			int[][] groups = new int[max + 1][];
			for (int label = 0; label <= max; label++) {
				groups[label] = new int[sizes[label]];
				sizes[label] = 0;
			}
			for (int i = 0; i < vertexLabels.length; i++) {
				int label = vertexLabels[i];
				groups[label][sizes[label]++] = i;
			}
			vertexGroups = groups;
		}
		return vertexGroups;
	}

	/** Poses the model at one frame of a frame group. */
	void applyPart(EntryIndex group, int frame) {
		AnimationFrame part = group.entries[frame];
		Skeleton skeleton = part.skeleton;
		// The pivot is reset so that an earlier frame's origin cannot leak into this one.
		originX = originY = originZ = 0;
		for (int i = 0; i < part.transformCount; i++) {
			int slot = part.transformGroups[i];
			// Slots run in the frame's stored order, because an origin slot must come before the
			// rotate and scale slots that use its pivot.
			transform(skeleton.types[slot], skeleton.labels[slot], part.transformX[i], part.transformY[i], part.transformZ[i]);
		}
		boundsValid = false;
	}

	/**
	 * One side of a blend: the first side (second false) moves the slots whose skeleton slot is
	 * not in labels, the second side those that are; origin slots always run, so each side has its
	 * pivots. labels ends with a sentinel that matches no slot.
	 */
	void applyAnimation(EntryIndex group, int frame, int[] labels, boolean second) {
		AnimationFrame part = group.entries[frame];
		Skeleton skeleton = part.skeleton;
		originX = originY = originZ = 0;
		for (int i = 0; i < part.transformCount; i++) {
			int slot = part.transformGroups[i];
			boolean listed = false;
			for (int label : labels) {
				if (label == slot) {
					listed = true;
					break;
				}
			}
			// With labels {4, sentinel}, the first side runs every slot except 4 and the second
			// side runs only slot 4, and both run all origin slots.
			if (listed == second || skeleton.types[slot] == 0) {
				transform(skeleton.types[slot], skeleton.labels[slot], part.transformX[i], part.transformY[i], part.transformZ[i]);
			}
		}
	}

	/** Blends two frame-group frames: first's unlisted slots, then second's listed ones. */
	void applyFramePair(EntryIndex first, int firstFrame, EntryIndex second, int secondFrame, int[] labels) {
		applyAnimation(first, firstFrame, labels, false);
		applyAnimation(second, secondFrame, labels, true);
		// applyAnimation leaves boundsValid alone, so a blend must end here or stale bounds would
		// be drawn.
		finish();
	}

	/**
	 * Poses the model between two frames: each slot's values go from this frame's toward the
	 * next frame's same slot by amount / delay (a slot the next frame lacks keeps its values).
	 */
	void applyFrame(EntryIndex group, int frame, EntryIndex nextGroup, int nextFrame, int amount, int delay) {
		AnimationFrame part = group.entries[frame];
		// Without a next frame, or with a negative nextFrame, the frame is applied as stored.
		AnimationFrame next = nextGroup == null || nextFrame < 0 ? null : nextGroup.entries[nextFrame];
		Skeleton skeleton = part.skeleton;
		originX = originY = originZ = 0;
		for (int i = 0; i < part.transformCount; i++) {
			int slot = part.transformGroups[i];
			int x = part.transformX[i];
			int y = part.transformY[i];
			int z = part.transformZ[i];
			if (next != null && delay > 0) {
				for (int j = 0; j < next.transformCount; j++) {
					if (next.transformGroups[j] == slot) {
						// This is integer linear interpolation: from 0 toward 100 with amount 1
						// and delay 4 gives 25, and amount equal to delay reaches 100.
						x += (next.transformX[j] - x) * amount / delay;
						y += (next.transformY[j] - y) * amount / delay;
						z += (next.transformZ[j] - z) * amount / delay;
						break;
					}
				}
			}
			transform(skeleton.types[slot], skeleton.labels[slot], x, y, z);
		}
		boundsValid = false;
	}

	/**
	 * One slot of a frame on the vertices of its labels. 0 sets the pivot to the labels' mean
	 * plus the offset, 1 moves by the offset, 2 turns about the pivot by the offset's angles
	 * (256ths of a turn: roll about z, then pitch about x, then yaw about y), 3 scales about the
	 * pivot in 128ths. 5 (transparency) has nothing to change here.
	 */
	void transform(int type, int[] labels, int dx, int dy, int dz) {
		// An unlabelled model has nothing to move, origin slots included.
		int[][] groups = groups();
		if (groups == null) {
			return;
		}
		if (type == 0) {
			int count = 0;
			originX = originY = originZ = 0;
			for (int label : labels) {
				// Labels past the model's largest group are skipped.
				if (label < groups.length) {
					for (int v : groups[label]) {
						originX += verticesX[v];
						originY += verticesY[v];
						originZ += verticesZ[v];
						count++;
					}
				}
			}
			// With no matching vertices the pivot is just the offset. The mean truncates, so x
			// values 1 and 2 give 1.
			if (count > 0) {
				originX = originX / count;
				originY = originY / count;
				originZ = originZ / count;
			}
			originX += dx;
			originY += dy;
			originZ += dz;
			return;
		}
		for (int label : labels) {
			if (label >= groups.length) {
				continue;
			}
			for (int v : groups[label]) {
				if (type == 1) {
					verticesX[v] += dx;
					verticesY[v] += dy;
					verticesZ[v] += dz;
				} else if (type == 2) {
					double x = verticesX[v] - originX;
					double y = verticesY[v] - originY;
					double z = verticesZ[v] - originZ;
					// Masking keeps each angle in 0..255, and 64 is a quarter turn (pi / 2).
					double roll = (dz & 255) * Math.PI / 128.0;
					double pitch = (dx & 255) * Math.PI / 128.0;
					double yaw = (dy & 255) * Math.PI / 128.0;
					// Roll mixes x and y, pitch then mixes y and z, and yaw then mixes z and x,
					// each working on the previous step's result, so swapping the steps changes
					// the pose.
					double t = y * Math.sin(roll) + x * Math.cos(roll);
					y = y * Math.cos(roll) - x * Math.sin(roll);
					x = t;
					t = y * Math.cos(pitch) - z * Math.sin(pitch);
					z = y * Math.sin(pitch) + z * Math.cos(pitch);
					y = t;
					t = z * Math.sin(yaw) + x * Math.cos(yaw);
					z = z * Math.cos(yaw) - x * Math.sin(yaw);
					x = t;
					// Each value is rounded back to whole units only after all three turns, so
					// rounding error does not build up between the steps.
					verticesX[v] = (int) Math.round(x) + originX;
					verticesY[v] = (int) Math.round(y) + originY;
					verticesZ[v] = (int) Math.round(z) + originZ;
				} else if (type == 3) {
					// 128 keeps a vertex in place and 256 doubles its distance from the pivot: a
					// vertex 10 units away ends up 20 away.
					verticesX[v] = (verticesX[v] - originX) * dx / 128 + originX;
					verticesY[v] = (verticesY[v] - originY) * dy / 128 + originY;
					verticesZ[v] = (verticesZ[v] - originZ) * dz / 128 + originZ;
				}
			}
		}
	}

	/** Poses the model at one frame of a skeletal frame set: every bone, then the skin. */
	void applyFrameDirect(Frame frame, int index) {
		// Every bone is posed before skin reads the bones' outputs. Reversing the order would skin
		// with stale transforms.
		ObjectList.applyAll(frame.skeleton.bones, frame, index);
		skin(frame.skeleton.bones);
	}

	/**
	 * One side of a skeletal blend: poses the bones whose mask entry equals expected (all of them
	 * with no mask) at this frame, and skins the model when skinNow (the last side applied).
	 */
	void applyFrameSkeletonB(Skeleton skeleton, Frame frame, int index, boolean[] mask, boolean expected, boolean skinNow) {
		// A null skeleton falls back to the frame's own bones.
		ObjectList bones = skeleton == null ? frame.skeleton.bones : skeleton.bones;
		bones.applyFiltered(frame, index, mask, expected, 942478868);
		// Only the last side skins, so the vertices move once, after both sides have posed their
		// bones.
		if (skinNow) {
			skin(bones);
		}
	}

	/** Moves each labelled vertex from its bind place by its bone's posed transform. */
	void skin(ObjectList bones) {
		if (vertexLabels == null) {
			return;
		}
		float[] out = new float[3];
		for (int v = 0; v < vertexCount; v++) {
			// Vertices whose label has no bone stay where they are. Positions are read as they are
			// now, so skinning a model twice moves it twice; skin expects a fresh copy.
			FrameSkeleton bone = ObjectList.getElementOf(bones, vertexLabels[v]);
			if (bone == null) {
				continue;
			}
			bone.getOutput(0, 0).transformPointIntoFast(verticesX[v], verticesY[v], verticesZ[v], out);
			// Math.round on a float gives an int, which the vertex arrays store directly.
			verticesX[v] = Math.round(out[0]);
			verticesY[v] = Math.round(out[1]);
			verticesZ[v] = Math.round(out[2]);
		}
		boundsValid = false;
	}

	/** Ends a blend: the bounds are computed again on the next draw. */
	void finish() {
		boundsValid = false;
	}
}
