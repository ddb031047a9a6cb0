/*
 * Base of the scene actors. Subclasses supply the model builders and the ids, while this class
 * keeps the scene position, the path queue, the animation and pose state, the recolour, the spot
 * animations and the timed overrides. The ModelEntity model hooks forward to the subclass
 * builders, and applyEffects merges spot-animation models onto whatever those builders return.
 * stepAlongPath runs movement once per cycle: it moves the position and then calls the coordinate
 * hooks. Scaled fields must be written and read through their paired multipliers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.coords.LocalPoint;

/**
 * The actor base: a drawable that walks the scene along a path of tiles, plays a primary and a
 * pose animation and carries a timed recolour. The path arrays hold the newest tile at index 0;
 * {@link #stepAlongPath} moves the local position one cycle towards the oldest queued tile.
 * Scaled fields are read as in the first-commit files (for example {@code pathLength *
 * -1820678361}) and written here through the paired constants.
 */
public abstract class ActorOps extends ModelEntity implements Actor {
	/** While set, an animation change marks bit 2 of pendingEvents instead of posting an event. */
	static boolean deferEvents;

	int pendingEvents;
	/**
	 * Passed unchanged into every LocalPoint and Region lookup, so -1 holds until a world view is
	 * assigned.
	 */
	int worldViewId = -1;

	/**
	 * localX and localY are written by stepAlongPath through one constant and read back by
	 * getPositionX and getPositionY through another; fineX and fineY have no reader here.
	 */
	int localX;
	int localY;
	int fineX;
	int fineY;
	/** One tile: 1 written through the pair of the readers' -11607179. */
	int size = -1190226723;
	int orientation;

	int pathLength;
	int pathProgress;
	int moveDelay;
	/**
	 * The queue can hold at most 10 steps, and pathX, pathY and pathMoveKinds must stay
	 * index-aligned because stepAlongPath reads all three at the same index.
	 */
	int[] pathX = new int[10];
	int[] pathY = new int[10];
	MoveKind[] pathMoveKinds = new MoveKind[10];

	/** -1 (no animation), as ClientNpc writes it when it drops one. */
	int animation = 609145011;
	int animationDelay;
	int animationFrame;
	int animationCycle;
	int animationLoops;
	/**
	 * Both start as -1 stored through the same multiplier their setters use, the state
	 * setPoseAnimation(-1) would leave.
	 */
	int idlePoseAnimation = -1 * 92036639;
	int poseAnimation = -1 * 1734659191;
	int poseAnimationFrame;
	int poseAnimationCycle;
	int secondaryAnimation;
	int secondaryAnimationSlot;
	int idleRotateRight = -1;

	byte recolorHue;
	byte recolorSaturation;
	byte recolorLuminance;
	byte recolorAmount;
	int recolorStartCycle;
	int recolorEndCycle;

	/** Spot animation slots played on the actor. */
	final List<AnimFrame> spotAnims = new ArrayList<>();

	/** The cycle of the last NPC-info update that named this actor. */
	int lastUpdate;
	int renderSize;
	int sizeSetting;
	int renderFlags;

	boolean overrideFlag;
	int overrideLevel;
	int overrideCount;
	int colorCode;
	int hashOverride;
	int colorBase;
	int colorAlt;
	int offsetA;
	int offsetB;
	int tintA;
	int tintB;
	int tintC;
	int tintD;
	int tintE;
	int[] baseArray = new int[10];
	int[] deltaArray = new int[10];
	int moveX;
	int moveY;
	int moveZ;
	byte moveFlagA;
	byte moveFlagB;
	byte moveFlagC;
	String nameOverride;
	int nameCacheKey;
	int animOverrideA;
	int animOverrideB;
	int animOverrideC;
	int animOverrideD;
	int animOverrideE;
	int animOverrideF;
	int animOverrideG;
	int animOverrideH;
	int animOverrideI;
	int animOverrideJ;
	int animOverrideK;
	int animOverrideL;
	int animOverrideM;
	int animOverrideN;
	int animOverrideO;

	/** Timed overrides from the update block: type to {values..., start cycle, delay}. */
	final java.util.Map<Integer, int[]> overrides = new java.util.HashMap<>();

	/** The remnants of the damaged walkTo copy read these; nothing else does. */
	int previousStepXs[] = new int[10];
	int queuedStepCounter;
	int queuedSteps;
	int[] startXs = new int[10];
	int[] stepXs = new int[10];
	int[] stepYs = new int[10];
	int[] targetYs = new int[10];

	protected abstract Model2 buildAnimatedModel(int check);

	protected abstract Model2 buildPrimaryModel();

	protected abstract Model2 buildSecondaryModel();

	protected abstract Model2 buildDefaultModel();

	abstract boolean hasComposition(int check);

	abstract boolean hasCompositionAlt();

	abstract boolean isDefined();

	abstract int getAnimationSlot(byte check);

	abstract int getAnimationSlotOther();

	abstract int getAnimationSlotAlt();

	public abstract int getNpcId();

	public abstract int getNpcIdChecked(byte check);

	public abstract int getNpcIdAlt();

	public abstract int getIdNumber();

	public abstract int getScaledId();

	@Override
	protected Model2 resolveModel(int check) {
		return buildAnimatedModel(check);
	}

	@Override
	protected Model2 createPrimaryModel() {
		return buildPrimaryModel();
	}

	@Override
	protected Model2 createAnimModel() {
		return buildSecondaryModel();
	}

	@Override
	protected Model2 createBaseModel() {
		return buildDefaultModel();
	}

	public int getPositionX() {
		return localX * -1064396599;
	}

	public int getPositionY() {
		return localY * -1226112723;
	}

	public int getSize() {
		// With the initial stored size this reads as 1 tile, which makes the stepAlongPath centre
		// offset 64.
		return size * -11607179;
	}

	@Override
	public LocalPoint getLocalLocation() {
		// Built fresh on each call from the decoded scene position and worldViewId, so a caller
		// holding it does not see later movement.
		return new LocalPoint(getPositionX(), getPositionY(), worldViewId);
	}

	public Region getWorldView() {
		return Region.forWorldId(worldViewId);
	}

	public int getCurrentOrientation() {
		return orientation;
	}

	public int getAnimationFrame() {
		// The getter and setter use different constants that together keep the stored value
		// consistent; setAnimationFrame(f) followed by getAnimationFrame() returns f.
		return animationFrame * -1043355907;
	}

	public void setAnimationFrame(int frame) {
		animationFrame = frame * 1033119317;
	}

	public int getPoseAnimationFrame() {
		// Same pairing as the primary frame, so always write through setPoseAnimationFrame rather
		// than assigning the field.
		return poseAnimationFrame * 1333693095;
	}

	public void setPoseAnimationFrame(int frame) {
		poseAnimationFrame = frame * -765297385;
	}

	public int getAnimationCycle() {
		return animationCycle;
	}

	public int getPoseAnimationCycle() {
		return poseAnimationCycle;
	}

	public void setPoseAnimation(int id) {
		poseAnimation = id * 1734659191;
	}

	public void setIdleRotateRight(int id) {
		idleRotateRight = id;
	}

	public List<AnimFrame> getSpotAnims() {
		return spotAnims;
	}

	/** Hook points for the host after a local coordinate is written; nothing else listens. */
	void onLocalXChanged(int check) {
	}

	void onLocalYChanged(int check) {
	}

	/** The model after the spot animations are merged in; an actor without any keeps it. */
	Model2 applyEffects(Model2 model, int check) {
		// The merges chain in list order: with spots s1 and s2 the result is merge(merge(model,
		// s1), s2). Slots whose model is null are skipped, so an empty list returns the input
		// model unchanged.
		for (AnimFrame spot : spotAnims) {
			if (spot.model != null) {
				model = Model2.merge(new Model2[] {model, spot.model});
			}
		}
		return model;
	}

	/** Hook point for the host after a byte of the colour code is written; nothing else listens. */
	void applyColorChange(int check) {
	}

	/** The override name is the one shown from now on; null clears it. */
	void refreshName(int check) {
		// Only a ClientNpc takes the override; for any other actor this call does nothing.
		if (this instanceof ClientNpc) {
			((ClientNpc) this).setNameChecked(nameOverride, (short) 0);
		}
	}

	void addModelOverride(int type, int value, int high, int low, int check) {
		// put replaces any earlier entry of the same type, so there is at most one timed override
		// per type, and the check argument is unused.
		overrides.put(type, new int[] {value, high, low});
	}

	void addOverride(int type, int second, int third, int fourth, int cycle, int delay, int check) {
		// This stores five values while addModelOverride stores three under the same map, so a
		// reader must know each type's array layout.
		overrides.put(type, new int[] {second, third, fourth, cycle, delay});
	}

	void addOverrideB(int type, int cycle, int duration, int delay, int current, int previous, int check) {
		overrides.put(type, new int[] {cycle, duration, delay, current, previous});
	}

	void removeOverride(int type, int check) {
		overrides.remove(type);
	}

	/**
	 * One cycle of movement along the path: the oldest queued tile (index pathLength - 1) is the
	 * target; the actor moves 4 local units a cycle when walking, 8 when running, and a teleport
	 * step lands at once. Reaching the target's centre drops it from the queue.
	 */
	void stepAlongPath() {
		// The stored length is decoded first, and an empty queue resets the progress so the next
		// queued step starts counting from zero.
		int length = pathLength * -1820678361;
		if (length == 0) {
			pathProgress = 0;
			return;
		}
		int index = length - 1;
		// The target is the tile's centre for the actor's size. For example, a 1-tile actor
		// walking to tile 3 aims at 3 * 128 + 64 = 448.
		int half = getSize() * 64;
		int targetX = pathX[index] * 128 + half;
		int targetY = pathY[index] * 128 + half;
		int x = getPositionX();
		int y = getPositionY();
		MoveKind kind = pathMoveKinds[index];
		// The difference to the target is clamped to plus or minus speed on each axis. From x =
		// 400 towards 448, walking moves to 404 and running moves to 408. A teleport's
		// Integer.MAX_VALUE never clamps, so it lands on the target in one call.
		int speed = kind == MoveKind.TELEPORT ? Integer.MAX_VALUE : kind == MoveKind.RUN ? 8 : 4;
		x += Math.max(-speed, Math.min(speed, targetX - x));
		y += Math.max(-speed, Math.min(speed, targetY - y));
		// The position is written back scaled before each hook fires, so a hook reading
		// getPositionX or getPositionY sees the new value.
		localX = x * -8846983;
		onLocalXChanged(-1);
		localY = y * -10226011;
		onLocalYChanged(-1);
		// Counts the cycles spent on the current step and goes back to 0 once the step is reached.
		pathProgress++;
		if (x == targetX && y == targetY) {
			// Subtracting this constant lowers the decoded length by one, so the next call targets
			// the next-older tile at the new last index. The arrays are never shifted.
			pathLength -= 1283348631;
			pathProgress = 0;
		}
	}
}
