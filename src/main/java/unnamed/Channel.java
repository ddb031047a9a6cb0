package unnamed;

/** A sound a sample sink plays: raw samples (Buffer2) or a Vorbis sample (CodebookRegistry). */
public abstract class Channel extends BaseScreen {
}
