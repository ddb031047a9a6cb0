package unnamed;

/** Builds a player's model from its appearance: the body-slot models merged, recoloured and posed. */
public class AppearanceModels {
	static Model2 build(PlayerAppearance appearance, AnimationDefinition sequence, int frame, AnimationDefinition poseSequence, int poseFrame, short check) {
		Model2[] parts = new Model2[appearance.models.length];
		for (int i = 0; i < parts.length; i++) {
			if (appearance.models[i] >= 0) {
				parts[i] = Model2.decode(ModelState.modelsArchive == null ? null : Archive.getFile(ModelState.modelsArchive, appearance.models[i], 0, (byte) 12));
				if (parts[i] == null) {
					return null;
				}
			}
		}
		Model2 model = Model2.merge(parts);
		for (int i = 0; i < appearance.colorFrom.length; i++) {
			model.recolor(appearance.colorFrom[i], appearance.colorTo[i]);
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
