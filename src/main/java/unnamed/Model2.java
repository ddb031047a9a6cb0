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
		int vertices = in.getShort() & 0xffff;
		int faces = in.getShort() & 0xffff;
		Model2 model = new Model2(vertices, faces);
		for (int i = 0; i < vertices; i++) {
			model.verticesX[i] = in.getShort();
			model.verticesY[i] = in.getShort();
			model.verticesZ[i] = in.getShort();
		}
		for (int i = 0; i < faces; i++) {
			model.faceA[i] = in.getShort() & 0xffff;
			model.faceB[i] = in.getShort() & 0xffff;
			model.faceC[i] = in.getShort() & 0xffff;
			model.faceColors[i] = in.getShort();
		}
		return model;
	}

	/** One model holding every part's vertices and faces, in the order given; null parts are skipped. */
	static Model2 merge(Model2[] parts) {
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
			for (int i = 0; i < part.faceCount; i++) {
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
		for (int i = 0; i < faceCount; i++) {
			if (faceColors[i] == from) {
				faceColors[i] = to;
			}
		}
	}

	/** Scales the model in 1/128 units on each axis. */
	void scale(int x, int y, int z) {
		for (int i = 0; i < vertexCount; i++) {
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
		int minY = 0;
		int maxY = 0;
		int maxRadius = 0;
		for (int i = 0; i < vertexCount; i++) {
			int y = verticesY[i];
			minY = Math.min(minY, y);
			maxY = Math.max(maxY, y);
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
		double angle = orientation * Math.PI / 1024.0;
		Polygon hull = new Polygon();
		for (int corner = 0; corner < 4; corner++) {
			double a = angle + Math.PI / 4 + corner * Math.PI / 2;
			hull.addPoint(x + (int) Math.round(Math.cos(a) * radius), y + (int) Math.round(Math.sin(a) * radius));
		}
		return hull;
	}
}
