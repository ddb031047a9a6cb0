package unnamed;

/**
 * A music task that loads a track into its slot before the track plays: each step asks the sound
 * cache for the track's Vorbis sample (the group of the music samples archive its name gives)
 * until the archive holds it, then decodes it onto the slot's music stream, which is ready from
 * then on. A track of another archive (the title screen's, which has no player) or a name the
 * archive does not hold fails the task.
 */
public class TrackLoadTask extends Flags2 {
	final PanelEntry slot;
	final MusicTrack track;

	TrackLoadTask(Flags2 next, PanelEntry slot, MusicTrack track) {
		super(next);
		this.taskName = "TrackLoadTask";
		this.slot = slot;
		this.track = track;
	}

	@Override
	public boolean tick(byte check) {
		int group = track.archive == MusicSystem.samples ? track.archive.getGroupIdByName(track.group, (byte) 0) : -1;
		if (group < 0) {
			Flags2.reportError(this, "no music sample " + track.group, 0);
			return true;
		}
		Buffer2 sample;
		synchronized (MusicSystem.soundCache) {
			sample = CacheStore.toBuffer(MusicSystem.soundCache.loadEntryChecked(group, (byte) 0), (byte) 0);
		}
		if (sample == null) {
			return false;
		}
		slot.channel.load(track, sample);
		return true;
	}
}
