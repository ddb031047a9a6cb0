/*
 * Runs as a repeated task: tick returns true when it is done, either after reporting a missing
 * group or once the sample is loaded into the slot's channel. A false return means the cache has
 * not produced the entry yet, so the next tick asks again for the same group.
 */
package unnamed;

/**
 * A music task that loads a track into its slot before the track plays: each step asks a sound
 * cache for the track's Vorbis sample (the group of the track's archive its name gives: the music
 * samples archive through the shared sound cache, another archive, such as the title screen's
 * music tracks, through a cache of its own) until the archive holds it, then decodes it onto the
 * slot's music stream, which is ready from then on. A name the archive does not hold fails the
 * task.
 */
public class TrackLoadTask extends Flags2 {
	final PanelEntry slot;
	final MusicTrack track;
	final SpriteLoader cache;

	TrackLoadTask(Flags2 next, PanelEntry slot, MusicTrack track) {
		super(next);
		this.taskName = "TrackLoadTask";
		this.slot = slot;
		this.track = track;
		// The music samples archive reuses the shared soundCache; any other archive gets one
		// loader, built in the constructor, which every tick of this task reuses.
		this.cache = track.archive == MusicSystem.samples ? MusicSystem.soundCache : new SpriteLoader(null, track.archive);
	}

	@Override
	public boolean tick(byte check) {
		int group = track.archive.getGroupIdByName(track.group, (byte) 0);
		if (group < 0) {
			Flags2.reportError(this, "no music sample " + track.group, 0);
			return true;
		}
		Buffer2 sample;
		// The lock is always the shared sound cache, whichever loader is used, so entry loads from
		// all tasks are serialized on it.
		synchronized (MusicSystem.soundCache) {
			sample = CacheStore.toBuffer(cache.loadEntryChecked(group, (byte) 0), (byte) 0);
		}
		if (sample == null) {
			return false;
		}
		slot.channel.load(track, sample);
		return true;
	}
}
