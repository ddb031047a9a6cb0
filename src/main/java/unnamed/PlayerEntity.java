package unnamed;

/** A player in the scene: the parts of it the NPC code reads, its name and its appearance. */
public class PlayerEntity {
	String username;
	PlayerAppearance appearance = new PlayerAppearance();
}
