/*
 * decode fills the fields from a definition file. getModel decodes the model once per id,
 * recolours and scales it, and caches it in secondary. It then poses the model for the requested
 * frame through the animation.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A spot-animation (graphics effect) definition: its model, the animation that drives it, and
 * a scale and recolours. The file is a list of opcodes ended by 0: 1 model (short), 2 animation
 * (short, 65535 = -1), 4 horizontal scale and 5 vertical scale (shorts, 128 = 1), 40 recolours
 * (count byte, pairs of shorts).
 */
public class FrameSet {
	/** Loaded definitions by id, and built models by id (PlacedObject.flushCaches clears both). */
	static final LruCache primary = new LruCache(64);
	/**
	 * secondary holds built models under the same ids that primary uses for definitions.
	 */
	static final LruCache secondary = new LruCache(30);

	int id;
	int modelId;
	/** The animation id, read as {@code definitionId * -178987099}; -1 means none. */
	int definitionId = -1 * 681766957;
	int scaleXY = 128;
	int scaleZ = 128;
	short[] recolorFrom;
	short[] recolorTo;

	FrameSet(int id) {
		this.id = id;
	}

	void decode(byte[] data) {
		ByteBuffer in = ByteBuffer.wrap(data);
		// Opcodes are read until a 0, and a file that runs out before the 0 makes ByteBuffer throw
		// BufferUnderflowException.
		for (int opcode = in.get() & 0xff; opcode != 0; opcode = in.get() & 0xff) {
			if (opcode == 1) {
				modelId = in.getShort() & 0xffff;
			} else if (opcode == 2) {
				int value = in.getShort() & 0xffff;
				// 65535 means no animation. The multiply stores the value in the same scaled form
				// as the field's initial value, so reading through the paired multiplier gives the
				// id or -1.
				definitionId = (value == 65535 ? -1 : value) * 681766957;
			} else if (opcode == 4) {
				scaleXY = in.getShort() & 0xffff;
			} else if (opcode == 5) {
				scaleZ = in.getShort() & 0xffff;
			} else if (opcode == 40) {
				// count runs from 0 to 255, and a second opcode 40 replaces the earlier arrays.
				int count = in.get() & 0xff;
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int i = 0; i < count; i++) {
					recolorFrom[i] = in.getShort();
					recolorTo[i] = in.getShort();
				}
			} else {
				// An unknown opcode stops decoding, because the length of its payload cannot be
				// known.
				throw new IllegalStateException("spot animation opcode " + opcode);
			}
		}
	}

	/**
	 * The model posed at the given frame of its animation (-1: the unposed model), scaled and
	 * recoloured once and kept in secondary; null while the model file is missing.
	 */
	Model2 getModel(int frame, int check) {
		Model2 model = (Model2) LruCache.get(secondary, id);
		if (model == null) {
			byte[] data = ModelState.modelsArchive == null ? null : Archive.getFile(ModelState.modelsArchive, modelId, 0, (byte) 12);
			model = Model2.decode(data);
			if (model == null) {
				return null;
			}
			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; i++) {
					model.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			// 128 means unscaled, and scaleXY is passed for both horizontal axes.
			if (scaleXY != 128 || scaleZ != 128) {
				model.scale(scaleXY, scaleZ, scaleXY);
			}
			// The model is cached after recolouring and scaling, so those steps run once per id.
			LruCache.put(secondary, model, id);
		}
		int animation = definitionId * -178987099;
		if (frame != -1 && animation != -1) {
			// With frame -1 or no animation, the cached model object itself is returned. Otherwise
			// the animation builds the posed frame from the cached model.
			model = AnimationDefinition.getAnimation(animation).buildFrameModel(model, frame, 0, (byte) 0);
		}
		return model;
	}
}
