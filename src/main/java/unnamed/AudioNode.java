package unnamed;

/** The linked node the scene, sound and script holders extend. */
public class AudioNode extends BaseScreen {
}
