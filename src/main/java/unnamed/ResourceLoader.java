/*
 * Drives a three-stage load of a named resource through an Archive host, keeping the current stage
 * in an encoded state field plus a finished flag. A setter stores a new name, resets progress and
 * starts advancing at once. After that, advance or one of its duplicates is called repeatedly;
 * each call resumes from the stored stage and returns the progress read back from state. Progress
 * moves forward only when a host load succeeds, and a null key jumps straight to finished.
 */
package unnamed;

public class ResourceLoader {
	/**
	 * Held in encoded form. The stage is obtained by multiplying by 1050297095, and the
	 * comparisons against 33 and 66 are made on that product, never on the raw field.
	 */
	int state;
	Archive host;
	boolean finished;
	/**
	 * Name of the resource being loaded. The setters compare it by reference, so an equal but
	 * distinct String restarts loading.
	 */
	String key;
	static final int STATE_MIDDLE = 66;
	static final int STATE_END = 100;
	static final int STATE_INITIAL = 0;
	static final int STATE_START = 33;

	// Steps through the three loading stages; returns the progress 0, 33, 66 or 100.
	int advance(byte guard) {
		try {
			// With no key there is nothing to load, so the loader moves to its final state and
			// reports finished.
			if (this.key == null) {
				// Throws IllegalStateException whenever guard is 3 or less. The setters in this
				// class pass 119, 104, 58 and 111, so calls from them never take these branches.
				if (guard <= 3) {
					throw new IllegalStateException();
				}

				this.state = 1621946236;
				this.finished = true;
			} else {
				// The stages are consecutive ifs rather than else-ifs. When every load succeeds,
				// one call can therefore pass through all three stages and finish.
				if (this.state * 1050297095 < 33) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}

					// A failed load returns the unchanged progress and leaves state as it is, so
					// the next call retries this same stage.
					if (!this.host.tryLoad(NpcHolder.first.name, this.key, 1486217513)) {
						if (guard <= 3) {
							throw new IllegalStateException();
						}

						return 1050297095 * this.state;
					}

					this.state = -667348585;
				}

				if (33 == 1050297095 * this.state) {
					// The second stage is optional. When the host has no such file, no load is
					// attempted and state moves on to the next stage.
					if (this.host.containsFile(NpcHolder.second.name, this.key, (byte) -113)) {
						if (guard <= 3) {
							throw new IllegalStateException();
						}

						if (!this.host.tryLoad(NpcHolder.second.name, this.key, 1595224263)) {
							if (guard <= 3) {
								throw new IllegalStateException();
							}

							return 1050297095 * this.state;
						}
					}

					this.state = -1334697170;
				}

				if (66 == 1050297095 * this.state) {
					if (guard <= 3) {
						throw new IllegalStateException();
					}

					// Unlike the first two loads, this one passes the key as the first argument
					// and the third holder's name second.
					if (!this.host.tryLoad(this.key, NpcHolder.third.name, 1403841097)) {
						return this.state * 1050297095;
					}

					this.state = 1621946236;
					this.finished = true;
				}
			}

			return this.state * 1050297095;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uo.aw(" + ')');
		}
	}

	/**
	 * Static form of advance without the guard checks or the ErrorWrapper rethrow. computeState,
	 * resolveState, refreshState and stateOf repeat the same three stages.
	 */
	public static int advanceOf(ResourceLoader loader) {
		if (loader.key == null) {
			loader.state = 1621946236;
			loader.finished = true;
		} else {
			if (loader.state * 1050297095 < 33) {
				if (!loader.host.tryLoad(NpcHolder.first.name, loader.key, 1286661650)) {
					return 1050297095 * loader.state;
				}

				loader.state = -667348585;
			}

			if (33 == 1050297095 * loader.state) {
				if (loader.host.containsFile(NpcHolder.second.name, loader.key, (byte) -108)) {
					if (!loader.host.tryLoad(NpcHolder.second.name, loader.key, 2044924319)) {
						return 1050297095 * loader.state;
					}
				}

				loader.state = -1334697170;
			}

			if (66 == 1050297095 * loader.state) {
				if (!loader.host.tryLoad(loader.key, NpcHolder.third.name, 1311080020)) {
					return loader.state * 1050297095;
				}

				loader.state = 1621946236;
				loader.finished = true;
			}
		}

		return 1050297095 * loader.state;
	}

	/**
	 * A null name does nothing. A non-null name throws IllegalStateException when guard is 64 or
	 * more. Below that, an empty name is ignored, the current key (compared by reference) leaves
	 * progress alone, and any other name replaces the key and restarts loading.
	 */
	void setName(String name, byte guard) {
		try {
			if (null != name) {
				if (guard >= 64) {
					throw new IllegalStateException();
				}

				if (!name.isEmpty()) {
					if (this.key == name) {
						if (guard >= 64) {
							throw new IllegalStateException();
						}

						return;
					}

					this.key = name;
					// State and finished are reset before advancing so that the first stage runs
					// for the new key. Advance then makes the first load attempt immediately and
					// may finish within this same call.
					this.state = 0;
					this.finished = false;
					this.advance((byte) 119);
					return;
				}

				if (guard >= 64) {
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uo.ab(" + ')');
		}
	}

	boolean isDone(int dummy) {
		try {
			return this.finished;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uo.at(" + ')');
		}
	}

	/**
	 * Same reset-and-start as setName, without the guard check. A null or empty name leaves the
	 * loader untouched.
	 */
	void setKey(String name) {
		if (null != name && !name.isEmpty()) {
			if (this.key == name) {
				return;
			}

			this.key = name;
			this.state = 0;
			this.finished = false;
			this.advance((byte) 104);
		}
	}

	void setLabel(String name) {
		if (null != name && !name.isEmpty()) {
			if (this.key == name) {
				return;
			}

			this.key = name;
			this.state = 0;
			this.finished = false;
			this.advance((byte) 58);
		}
	}

	void setTag(String name) {
		if (null != name && !name.isEmpty()) {
			if (this.key == name) {
				return;
			}

			this.key = name;
			this.state = 0;
			this.finished = false;
			this.advance((byte) 111);
		}
	}

	/**
	 * Returns the decoded progress without attempting any load, whereas advance may move the stage
	 * forward.
	 */
	int getState(int dummy) {
		try {
			return this.state * 1050297095;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uo.ae(" + ')');
		}
	}

	int computeState() {
		if (this.key == null) {
			this.state = 1621946236;
			this.finished = true;
		} else {
			if (this.state * 1050297095 < 33) {
				if (!this.host.tryLoad(NpcHolder.first.name, this.key, 1474323647)) {
					return 1050297095 * this.state;
				}

				this.state = -667348585;
			}

			if (33 == 1050297095 * this.state) {
				if (this.host.containsFile(NpcHolder.second.name, this.key, (byte) -101)) {
					if (!this.host.tryLoad(NpcHolder.second.name, this.key, 1748589019)) {
						return 1050297095 * this.state;
					}
				}

				this.state = -1334697170;
			}

			if (66 == 1050297095 * this.state) {
				if (!this.host.tryLoad(this.key, NpcHolder.third.name, 1414773882)) {
					return this.state * 1050297095;
				}

				this.state = 1621946236;
				this.finished = true;
			}
		}

		return 1050297095 * this.state;
	}

	int resolveState() {
		if (this.key == null) {
			this.state = 1621946236;
			this.finished = true;
		} else {
			if (this.state * 1050297095 < 33) {
				if (!this.host.tryLoad(NpcHolder.first.name, this.key, 1467999080)) {
					return 1050297095 * this.state;
				}

				this.state = -667348585;
			}

			if (33 == 1050297095 * this.state) {
				if (this.host.containsFile(NpcHolder.second.name, this.key, (byte) -95)) {
					if (!this.host.tryLoad(NpcHolder.second.name, this.key, 1504988676)) {
						return 1050297095 * this.state;
					}
				}

				this.state = -1334697170;
			}

			if (66 == 1050297095 * this.state) {
				if (!this.host.tryLoad(this.key, NpcHolder.third.name, 1296372517)) {
					return this.state * 1050297095;
				}

				this.state = 1621946236;
				this.finished = true;
			}
		}

		return 1050297095 * this.state;
	}

	int refreshState() {
		if (this.key == null) {
			this.state = 1621946236;
			this.finished = true;
		} else {
			if (this.state * 1050297095 < 33) {
				if (!this.host.tryLoad(NpcHolder.first.name, this.key, 1664010166)) {
					return 1050297095 * this.state;
				}

				this.state = -667348585;
			}

			if (33 == 1050297095 * this.state) {
				if (this.host.containsFile(NpcHolder.second.name, this.key, (byte) -8)) {
					if (!this.host.tryLoad(NpcHolder.second.name, this.key, 2048003991)) {
						return 1050297095 * this.state;
					}
				}

				this.state = -1334697170;
			}

			if (66 == 1050297095 * this.state) {
				if (!this.host.tryLoad(this.key, NpcHolder.third.name, 1576146611)) {
					return this.state * 1050297095;
				}

				this.state = 1621946236;
				this.finished = true;
			}
		}

		return 1050297095 * this.state;
	}

	/**
	 * A fresh loader has no key, so its first advance marks it finished unless a setter supplies a
	 * name before that.
	 */
	ResourceLoader(Archive host) {
		this.key = null;
		this.state = 0;
		this.finished = false;
		this.host = host;
	}

	public static boolean finishedOf(ResourceLoader loader) {
		return loader.finished;
	}

	public static int stateOf(ResourceLoader loader) {
		if (loader.key == null) {
			loader.state = 1621946236;
			loader.finished = true;
		} else {
			if (loader.state * 1050297095 < 33) {
				if (!loader.host.tryLoad(NpcHolder.first.name, loader.key, 1744236674)) {
					return 1050297095 * loader.state;
				}

				loader.state = -667348585;
			}

			if (33 == 1050297095 * loader.state) {
				if (loader.host.containsFile(NpcHolder.second.name, loader.key, (byte) -70)) {
					if (!loader.host.tryLoad(NpcHolder.second.name, loader.key, 1932079763)) {
						return 1050297095 * loader.state;
					}
				}

				loader.state = -1334697170;
			}

			if (66 == 1050297095 * loader.state) {
				if (!loader.host.tryLoad(loader.key, NpcHolder.third.name, 1542755771)) {
					return loader.state * 1050297095;
				}

				loader.state = 1621946236;
				loader.finished = true;
			}
		}

		return 1050297095 * loader.state;
	}

	boolean isComplete() {
		return this.finished;
	}

	int currentState() {
		return this.state * 1050297095;
	}

	boolean hasFinished() {
		return this.finished;
	}

	int scaledState() {
		return this.state * -489138255;
	}
}
