/*
 * Poses the animation models from server.AnimationData directly through AnimationDefinition, with
 * no session. Before all tests, the config, frames and skeletons archives are handed to
 * AnimationDefinition, while the models archive is read directly to decode Model2 instances. The
 * tests check an arm's end (vertex 3) and a post (vertex 1) after posing a frame-group animation,
 * after blending two animations and after posing a skeletal animation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.AnimationData;

/** The stand-in's two animations, loaded through AnimationDefinition and posed on their models. */
class AnimationDefinitionTest {

	/** One archive of the stand-in's data (AnimatedSessionTest's archive, filled at once). */
	static AnimatedSessionTest.DataArchive archive(int id) {
		AnimatedSessionTest.DataArchive archive = new AnimatedSessionTest.DataArchive(id);
		// Copies that archive's whole group map; if AnimationData.archives has no entry for the
		// id, putAll receives null and throws.
		archive.groups.putAll(AnimationData.archives().get(id));
		return archive;
	}

	static final Archive models = archive(AnimationData.MODELS);

	@BeforeAll
	static void archives() {
		AnimationDefinition.setArchives(archive(AnimationData.CONFIG), archive(AnimationData.FRAMES), archive(AnimationData.SKELETONS));
	}

	static Model2 model(int id) {
		// Each test model is file 0 of the models group whose id equals the animation id.
		return Model2.decode(Archive.getFile(models, id, 0, (byte) 12));
	}

	static int[] vertex(Model2 model, int v) {
		// Returns {x, y, z} of one vertex for array comparison.
		return new int[] {model.verticesX[v], model.verticesY[v], model.verticesZ[v]};
	}

	@Test
	void frameGroupTranslatesRotatesAndScalesAVertex() {
		Model2 model = model(AnimationData.FRAME_GROUP_ANIMATION);
		AnimationDefinition animation = AnimationDefinition.getAnimation(AnimationData.FRAME_GROUP_ANIMATION);
		// The valid frames are therefore 0, 1 and 2.
		assertEquals(3, animation.getNumFrames());
		// Frame 1: up 10, a quarter roll about the arm's new centre (0, -10, 1), then twice the
		// size about it: the arm's end (10, -20, 0) goes to (0, -10, -1) and then (0, -30, -1).
		Model2 posed = animation.buildFrameModel(model, 1, 0, (byte) 0);
		assertArrayEquals(new int[] {0, -30, -1}, vertex(posed, 3));
		// The post (label 0) stays, and the model posed from is left as it was.
		assertArrayEquals(new int[] {0, -20, 0}, vertex(posed, 1));
		assertArrayEquals(new int[] {10, -20, 0}, vertex(model, 3));
		// Frame 0 moves nothing.
		assertArrayEquals(new int[] {10, -20, 0}, vertex(animation.buildFrameModel(model, 0, 0, (byte) 0), 3));
	}

	@Test
	void blendTakesTheListedSlotsFromTheSecondAnimation() {
		Model2 model = model(AnimationData.FRAME_GROUP_ANIMATION);
		AnimationDefinition first = AnimationDefinition.getAnimation(AnimationData.BLENDED_ANIMATION);
		AnimationDefinition second = AnimationDefinition.getAnimation(AnimationData.FRAME_GROUP_ANIMATION);
		// The first side turns and scales the arm as frame 1 does but leaves its translate (slot
		// 1) out: the arm's end goes to (0, -40, -1). The second side adds frame 2's translate only:
		// down 10, with no turn or scale of its own.
		Model2 blended = first.blendFrames(model, 1, second, 2);
		// Starting from (0, -40, -1), frame 2's translate of 10 in y gives (0, -50, -1).
		assertArrayEquals(new int[] {0, -50, -1}, vertex(blended, 3));
		// The static form blends the same way.
		blended = AnimationDefinition.blendAnimation(first, model, 1, second, 2);
		assertArrayEquals(new int[] {0, -50, -1}, vertex(blended, 3));
	}

	@Test
	void skeletalFrameTurnsTheChildBoneWithItsParent() {
		Model2 model = model(AnimationData.SKELETAL_ANIMATION);
		AnimationDefinition animation = AnimationDefinition.getAnimation(AnimationData.SKELETAL_ANIMATION);
		assertEquals(20, animation.getNumFrames());
		// At frame 10 the root has turned a quarter about z; the child's arm end (20, 0, 0) turns
		// with it onto the y axis. Frame 0 is the bind pose.
		assertArrayEquals(new int[] {0, 20, 0}, vertex(animation.buildFrameModel(model, 10, 0, (byte) 0), 3));
		assertArrayEquals(new int[] {20, 0, 0}, vertex(animation.buildFrameModel(model, 0, 0, (byte) 0), 3));
	}
}
