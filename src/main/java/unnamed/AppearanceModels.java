/*
 * Forwards the appearance's model ids and colour pairs, with both sequences and their frames, to
 * ByteReader.build over the models archive; the short argument is unused.
 */
package unnamed;

/** Builds a player's model from its appearance: the body-slot models merged, recoloured and posed. */
public class AppearanceModels {
	static Model2 build(PlayerAppearance appearance, AnimationDefinition sequence, int frame, AnimationDefinition poseSequence, int poseFrame, short check) {
		return ByteReader.build(ModelState.modelsArchive, appearance.models, appearance.colorFrom, appearance.colorTo, sequence, frame, poseSequence, poseFrame);
	}
}
