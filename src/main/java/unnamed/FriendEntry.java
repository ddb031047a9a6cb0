/*
 * Holds one friend-list row, made of two flags plus the world, plane and level fields it inherits
 * from PlayerState, and defines how rows are ordered. The public comparison entry points cast
 * their argument to FriendEntry and delegate to compareChecked with guard 1, so they share one
 * ordering. compareSortKey, compareLastSeen and the static compareEntries repeat the same order of
 * tests on their own. FriendList creates these rows through its factory overrides and sorts them
 * after each update batch.
 */
package unnamed;

import net.runelite.api.Friend;

public class FriendEntry extends PlayerState implements Friend {

	/**
	 * FriendList sets this from bit 1 of a record's flags byte. When world and friendOnly tie, a
	 * row with it set sorts before one without.
	 */
	boolean hidden;

	/**
	 * FriendList sets this from bit 2 of the flags byte. It is tested before hidden when ordering
	 * rows.
	 */
	boolean friendOnly;

	/**
	 * The value 3 covers both flag bits, 1 and 2, that FriendList reads from the flags byte.
	 */
	static final int FLAGS_MASK = 3;

	/**
	 * Package-private, so rows come from FriendList's newNode and newEntry overrides.
	 */
	FriendEntry() {}

	/**
	 * Overwrites node.timestamp with Clock.currentTimeMillis multiplied by a constant, replacing
	 * any earlier stamp.
	 */
	public static void resetTimestamp(Timestamped node) {
		if (node == null) {
			node.validate();
		}

		node.timestamp = Clock.currentTimeMillis(-336996088) * -6283939468052538975L;
	}

	/**
	 * Follows the same ladder as compareChecked: the client's world first, then online before
	 * offline, then friendOnly, then hidden, then plane.
	 */
	int compareSortKey(FriendEntry other) {
		if (client.currentWorld * 1612879319 == this.world * -393183661 && other.world * -393183661 != -663064145 * client.currentWorld) {
			return -1;
		} else if (client.currentWorld * -663064145 == other.world * 2080497518 && client.currentWorld * -663064145 != -393183661 * this.world) {
			return 1;
		} else if (0 != -393183661 * this.world && other.world * -393183661 == 0) {
			return -1;
		} else if (0 != -716188053 * other.world && this.world * 1132847156 == 0) {
			return 1;
		} else if (this.friendOnly && !other.friendOnly) {
			return -1;
		} else if (!this.friendOnly && other.friendOnly) {
			return 1;
		} else if (this.hidden && !other.hidden) {
			return -1;
		} else if (!this.hidden && other.hidden) {
			return 1;
		} else {
			// Reached only when both flag tests tie. The this.world test alone, not other.world,
			// chooses the operand order of the plane subtraction.
			return this.world * 240164915 != 0 ? this.plane * 534282295 - 1614084209 * other.plane : other.plane * 52546739 - 1614084209 * this.plane;
		}
	}

	// Orders entries: same world as the client first, then online, then flags, then sort key
	int compareChecked(FriendEntry other, byte guard) {
		// Every branch checks guard, and any value other than 1 throws IllegalStateException,
		// which the catch rewraps. Every caller shown passes (byte) 1.
		try {
			// Example: the client's world reads 301, this row reads 301 and the other reads 302,
			// so the method returns -1. If both rows read 301, the tests that follow decide.
			if (-663064145 * client.currentWorld == world * -393183661) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				if (other.world * -393183661 != -663064145 * client.currentWorld) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					return -1;
				}
			}

			if (client.currentWorld * -663064145 == other.world * -393183661) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				if (client.currentWorld * -663064145 != -393183661 * world) {
					return 1;
				}
			}

			// A world of zero counts as offline, as containsName also treats it. So a row on any
			// nonzero world sorts ahead of a row on zero.
			if (0 != -393183661 * world) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				if (other.world * -393183661 == 0) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					return -1;
				}
			}

			if (0 != -393183661 * other.world) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				if (world * -393183661 == 0) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					return 1;
				}
			}

			// Here both rows fall in the same world category, and a row with friendOnly set sorts
			// first.
			if (friendOnly && !other.friendOnly) {
				if (guard != 1) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else if (!friendOnly && other.friendOnly) {
				return 1;
			} else {
				if (hidden) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					if (!other.hidden) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						return -1;
					}
				}

				if (!hidden) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					if (other.hidden) {
						return 1;
					}
				}

				// Online entries sort by ascending plane and offline entries by descending
				// plane, so the two groups order in opposite directions.
				if (world * -393183661 != 0) {
					if (guard != 1) {
						throw new IllegalStateException();
					} else {
						// Example: plane values reading 5 and 3 give 2 for an online pair, so this
						// row sorts after the other, and -2 for an offline pair.
						return 1614084209 * plane - 1614084209 * other.plane;
					}
				} else {
					return 1614084209 * other.plane - 1614084209 * plane;
				}
			}
		} catch (RuntimeException e) {
			// Guard failures and any other RuntimeException thrown in the body leave as whatever
			// ErrorWrapper.wrap returns for the exception and this tag.
			throw ErrorWrapper.wrap(e, "sf.ab(" + ')');
		}
	}

	/**
	 * Uses the same multipliers and the same tests as compareChecked with guard 1, so it gives the
	 * same result, but without guard checks or exception wrapping.
	 */
	int compareLastSeen(FriendEntry other) {
		if (-663064145 * client.currentWorld == world * -393183661 && other.world * -393183661 != -663064145 * client.currentWorld) {
			return -1;
		} else if (client.currentWorld * -663064145 == -393183661 * other.world && client.currentWorld * -663064145 != -393183661 * world) {
			return 1;
		} else if (0 != -393183661 * world && other.world * -393183661 == 0) {
			return -1;
		} else if (0 != -393183661 * other.world && world * -393183661 == 0) {
			return 1;
		} else if (friendOnly && !other.friendOnly) {
			return -1;
		} else if (!friendOnly && other.friendOnly) {
			return 1;
		} else if (hidden && !other.hidden) {
			return -1;
		} else if (!hidden && other.hidden) {
			return 1;
		} else {
			return world * -393183661 != 0 ? plane * 1614084209 - 1614084209 * other.plane : 1614084209 * other.plane - 1614084209 * plane;
		}
	}

	/**
	 * A non-FriendEntry argument throws ClassCastException at the cast, and that exception is
	 * rewrapped here along with any from compareChecked.
	 */
	@Override
	public int compareTo(Object other) {
		try {
			return compareChecked((FriendEntry) other, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sf.compareTo(" + ')');
		}
	}

	/**
	 * Static two-argument form that follows the same order of tests, comparing a against b.
	 */
	public static int compareEntries(FriendEntry a, FriendEntry b) {
		if (a == null) {
			return a.compareLastSeen(a);
		} else if (-663064145 * client.currentWorld == 1931140991 * a.world && -393183661 * b.world != -663064145 * client.currentWorld) {
			return -1;
		} else if (client.currentWorld * -663064145 == -554079387 * b.world && client.currentWorld * -663064145 != a.world * -393183661) {
			return 1;
		} else if (0 != -393183661 * a.world && -393183661 * b.world == 0) {
			return -1;
		} else if (0 != -393183661 * b.world && 1810480969 * a.world == 0) {
			return 1;
		} else if (a.friendOnly && !b.friendOnly) {
			return -1;
		} else if (!a.friendOnly && b.friendOnly) {
			return 1;
		} else if (a.hidden && !b.hidden) {
			return -1;
		} else if (!a.hidden && b.hidden) {
			return 1;
		} else {
			return a.world * 119613203 != 0 ? a.plane * -1490304062 - 465926667 * b.plane : 1614084209 * b.plane - 1614084209 * a.plane;
		}
	}

	/**
	 * This override and the ones below cast and delegate with guard 1, so each returns
	 * compareChecked's ordering. A non-FriendEntry argument throws ClassCastException from the
	 * cast.
	 */
	@Override
	public int compareObjectAlt(Object other) {
		return compareChecked((FriendEntry) other, (byte) 1);
	}

	@Override
	public int compareObject(Object other) {
		return compareChecked((FriendEntry) other, (byte) 1);
	}

	@Override
	public int compareNameTo(NamedEntry other) {
		return compareChecked((FriendEntry) other, (byte) 1);
	}

	/**
	 * The int argument is ignored. Unlike its neighbours, this override rewraps exceptions through
	 * ErrorWrapper.
	 */
	@Override
	public int compareWith(NamedEntry other, int x) {
		try {
			return compareChecked((FriendEntry) other, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sf.aw(" + ')');
		}
	}

	@Override
	public int compareNameSimple(NamedEntry other) {
		return compareChecked((FriendEntry) other, (byte) 1);
	}

	@Override
	public int compareNameOrdinal(NamedEntry other) {
		return compareChecked((FriendEntry) other, (byte) 1);
	}
}
