/*
 * Keeps the friend list: a NameTable of FriendEntry rows with capacity 400, filled from server
 * update records, plus a queue of pending world-change notices. The read methods decode records
 * until the buffer position reaches limit and merge each record into the table by name. They queue
 * world changes in pendingLogins and call sortEntriesChecked after the loop. The factory overrides
 * make NameTable hold FriendEntry objects, which the casts throughout rely on. The contains
 * methods report whether a name is listed and, if asked, whether its world is nonzero.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

public class FriendList extends NameTable implements FriendContainer {

	/**
	 * Holds PendingLoginEntry (name, world) records, appended when a listed row's world changes
	 * and exposed through getPendingLogins. When a queued change is reversed by the next one, the
	 * queued record is unlinked rather than a second record being added.
	 */
	public EventQueue pendingLogins;

	/**
	 * Passed to every Name built from record strings.
	 */
	final ClientState2 loader;

	/**
	 * Steps down by a fixed amount on each world change. The value derived from it is written to
	 * that row's plane, which compareChecked uses as its last tiebreak.
	 */
	int counter;

	static ThreadPoolExecutor executor;

	static final int MAX_ENTRIES = 400;

	public final static byte UNSET = -1;

	public FriendList(ClientState2 loader) {
		// 400 is the table capacity. The read methods also refuse new names once countStatic
		// reaches 400.
		super(400);
		this.counter = -346652541;
		this.pendingLogins = new EventQueue();
		this.loader = loader;
	}

	/**
	 * These overrides produce FriendEntry nodes and FriendEntry[] arrays. The casts to FriendEntry
	 * elsewhere in this class depend on the table holding only such rows.
	 */
	@Override
	NamedEntry newNode() {
		return new FriendEntry();
	}

	@Override
	NamedEntry newEntry(byte guard) {
		try {
			return new FriendEntry();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.ab(" + ')');
		}
	}

	@Override
	NamedEntry[] createArray(int size) {
		return new FriendEntry[size];
	}

	@Override
	NamedEntry[] createStorage(int size) {
		return new FriendEntry[size];
	}

	@Override
	NamedEntry[] createBuffer(int size) {
		return new FriendEntry[size];
	}

	@Override
	NamedEntry[] newEntryArray(int size, int guard) {
		try {
			return new FriendEntry[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.aw(" + ')');
		}
	}

	/**
	 * Reads records back to back until the buffer position reaches limit. readUpdatesB and
	 * readUpdatesA repeat this body step for step.
	 */
	public void readUpdatesC(ByteBuffer2 buffer, int limit) {
		while (-1189653721 * buffer.position < limit) {
			// Layout: a byte, two strings, an unsigned short world, a byte kept as level, and a
			// flags byte. If world > 0, a string, a byte and an int follow, and one final string
			// always ends the record.
			boolean joined = buffer.readUnsignedByteChecked(-1917422016) == 1;
			Name nameObj = new Name(buffer.readCString((short) 2846), this.loader);
			Name name = new Name(buffer.readCString((short) -18879), this.loader);
			int world = ByteBuffer2.readShortUnsignedStatic(buffer, 812386214);
			int lastSeen = buffer.readUnsignedByteChecked(-1890795493);
			int flags = buffer.readUnsignedByteChecked(-1981521924);
			boolean hidden = (flags & 2) != 0;
			boolean friendOnly = (flags & 1) != 0;

			// These world-specific fields are read only to advance the position, and their values
			// are discarded.
			if (world > 0) {
				buffer.readCString((short) -16940);
				buffer.readUnsignedByteChecked(-1771639594);
				ByteBuffer2.readIntRaw(buffer, 1163207472);
			}

			buffer.readCString((short) -21545);
			// A null or invalid first name throws IllegalStateException, which ends the batch
			// before the final sort.
			if (null != nameObj && nameObj.isValid((byte) 0)) {
				FriendEntry entry = (FriendEntry) this.getByPrimaryKey(nameObj, 1432809873);
				// When the first byte was 1, a row found under the second name is merged. If a row
				// already exists under the first name, the second-name row is removed. Otherwise
				// the second-name row is adopted and rekeyed below.
				if (joined) {
					FriendEntry temp = (FriendEntry) this.getByPrimaryKey(name, -66326017);
					if (null != temp && entry != temp) {
						if (null != entry) {
							NameTable.removeEntryStatic(this, temp, (byte) 82);
						} else {
							entry = temp;
						}
					}
				}

				if (entry != null) {
					// Applies both names to the row through NameTable.rekeyStatic.
					NameTable.rekeyStatic(this, entry, nameObj, name, -76495419);
					if (world != entry.world * -393183661) {
						// Drop a queued login/logout for this name that the new world cancels out
						boolean enqueue = true;
						PendingLoginEntry pendingLogin;
						// Walks the whole queue. A queued record for this name is unlinked, and
						// the new record suppressed, when it has world zero and the new world is
						// nonzero, or the reverse. Example: a queued (name, 0) followed by a move
						// to world 301 removes that record and queues nothing.
						for (pendingLogin = (PendingLoginEntry) ScaleMode.removeHead(this.pendingLogins); null != pendingLogin; pendingLogin = (PendingLoginEntry) this.pendingLogins.next()) {
							if (pendingLogin.user.equals(nameObj)) {
								if (0 != world && pendingLogin.world == 0) {
									pendingLogin.unlink();
									enqueue = false;
								} else if (0 == world && pendingLogin.world != 0) {
									pendingLogin.unlink();
									enqueue = false;
								}
							}
						}

						if (enqueue) {
							this.pendingLogins.add(new PendingLoginEntry(nameObj, world));
						}
					}
				} else {
					// A new name is skipped once the table holds 400 rows. The continue still lets
					// the loop read the remaining records.
					if (NameTable.countStatic(this, (short) 4483) >= 400) {
						continue;
					}

					entry = (FriendEntry) NameTable.addEntryStatic(this, nameObj, name, -1590884118);
				}

				// Only a world change reassigns plane, using the stepped-down counter. When the
				// stored world reads -1 and the new world is 0, the value is negated.
				if (-393183661 * entry.world != world) {
					entry.plane = ((counter -= 346652541) * 864407083 - 1) * -1982347119;
					if (-1 == entry.world * -393183661 && 0 == world) {
						entry.plane = -(1 * entry.plane);
					}

					entry.world = world * 230192603;
				}

				// Level and both flags are overwritten on every record, whether or not the world
				// changed. The local hidden holds bit 2 and goes into friendOnly, and the local
				// friendOnly holds bit 1 and goes into hidden. These are the same fields
				// readFriendUpdates sets from those bits.
				entry.level = lastSeen * -564953665;
				entry.friendOnly = hidden;
				entry.hidden = friendOnly;
			} else {
				throw new IllegalStateException();
			}
		}

		// Sorting happens once after the loop rather than per record, and an exception from a bad
		// name skips it.
		this.sortEntriesChecked((byte) 0);
	}

	/**
	 * Resolves the group id from tag, then the file id from archiveName, and decodes sprites from
	 * that file. When the archive lacks the file, a negative guard returns null, and a
	 * non-negative guard throws a wrapped IllegalStateException.
	 */
	public static Bitmap[] lookupFriend(Archive friendFlags, String tag, String archiveName, byte guard) {
		try {
			if (!friendFlags.containsFile(tag, archiveName, (byte) -85)) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				int archiveID = friendFlags.getGroupIdByName(tag, (byte) 85);
				int fileID = friendFlags.getFileIdByName(archiveID, archiveName);
				Bitmap[] modIcons = BitMasks.decodeSprites(friendFlags, archiveID, fileID, (short) 2796);
				return modIcons;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.aj(" + ')');
		}
	}

	/**
	 * Same record handling as readUpdatesC, step for step.
	 */
	public void readUpdatesB(ByteBuffer2 buffer, int limit) {
		while (-1189653721 * buffer.position < limit) {
			boolean joined = buffer.readUnsignedByteChecked(-1914485620) == 1;
			Name nameObj = new Name(buffer.readCString((short) -9082), this.loader);
			Name name = new Name(buffer.readCString((short) -1971), this.loader);
			int world = ByteBuffer2.readShortUnsignedStatic(buffer, -1061540137);
			int lastSeen = buffer.readUnsignedByteChecked(-1933004072);
			int flags = buffer.readUnsignedByteChecked(-2002075751);
			boolean hidden = (flags & 2) != 0;
			boolean friendOnly = (flags & 1) != 0;

			if (world > 0) {
				buffer.readCString((short) -19780);
				buffer.readUnsignedByteChecked(-2082671275);
				ByteBuffer2.readIntRaw(buffer, -167617193);
			}

			buffer.readCString((short) -20345);
			// As in readUpdatesC, an invalid name aborts the batch and skips the final sort.
			if (null != nameObj && nameObj.isValid((byte) 0)) {
				FriendEntry entry = (FriendEntry) this.getByPrimaryKey(nameObj, 1609570501);
				if (joined) {
					FriendEntry temp = (FriendEntry) this.getByPrimaryKey(name, -295561013);
					if (null != temp && entry != temp) {
						if (null != entry) {
							NameTable.removeEntryStatic(this, temp, (byte) 82);
						} else {
							entry = temp;
						}
					}
				}

				if (entry != null) {
					NameTable.rekeyStatic(this, entry, nameObj, name, -76495419);
					if (world != entry.world * -393183661) {
						boolean enqueue = true;
						PendingLoginEntry pendingLogin;
						for (pendingLogin = (PendingLoginEntry) ScaleMode.removeHead(this.pendingLogins); null != pendingLogin; pendingLogin = (PendingLoginEntry) this.pendingLogins.next()) {
							if (pendingLogin.user.equals(nameObj)) {
								if (0 != world && pendingLogin.world == 0) {
									pendingLogin.unlink();
									enqueue = false;
								} else if (0 == world && pendingLogin.world != 0) {
									pendingLogin.unlink();
									enqueue = false;
								}
							}
						}

						if (enqueue) {
							this.pendingLogins.add(new PendingLoginEntry(nameObj, world));
						}
					}
				} else {
					if (NameTable.countStatic(this, (short) -15603) >= 400) {
						continue;
					}

					entry = (FriendEntry) NameTable.addEntryStatic(this, nameObj, name, -1812491737);
				}

				if (-393183661 * entry.world != world) {
					entry.plane = ((counter -= 346652541) * 864407083 - 1) * -1982347119;
					if (-1 == entry.world * -393183661 && 0 == world) {
						entry.plane = -(1 * entry.plane);
					}

					entry.world = world * 230192603;
				}

				entry.level = lastSeen * -564953665;
				entry.friendOnly = hidden;
				entry.hidden = friendOnly;
			} else {
				throw new IllegalStateException();
			}
		}

		this.sortEntriesChecked((byte) 0);
	}

	/**
	 * Same record handling as readUpdatesC, step for step.
	 */
	public void readUpdatesA(ByteBuffer2 buffer, int limit) {
		while (-1189653721 * buffer.position < limit) {
			boolean joined = buffer.readUnsignedByteChecked(-1896914509) == 1;
			Name nameObj = new Name(buffer.readCString((short) 11053), this.loader);
			Name name = new Name(buffer.readCString((short) -4019), this.loader);
			int world = ByteBuffer2.readShortUnsignedStatic(buffer, 1109445942);
			int lastSeen = buffer.readUnsignedByteChecked(-1810237729);
			int flags = buffer.readUnsignedByteChecked(-2022242743);
			boolean hidden = (flags & 2) != 0;
			boolean friendOnly = (flags & 1) != 0;

			if (world > 0) {
				buffer.readCString((short) -22290);
				buffer.readUnsignedByteChecked(-1770804168);
				ByteBuffer2.readIntRaw(buffer, 1111725981);
			}

			buffer.readCString((short) -11333);
			if (null != nameObj && nameObj.isValid((byte) 0)) {
				FriendEntry entry = (FriendEntry) this.getByPrimaryKey(nameObj, 427395692);
				if (joined) {
					FriendEntry temp = (FriendEntry) this.getByPrimaryKey(name, -98046806);
					if (null != temp && entry != temp) {
						if (null != entry) {
							NameTable.removeEntryStatic(this, temp, (byte) 82);
						} else {
							entry = temp;
						}
					}
				}

				if (entry != null) {
					NameTable.rekeyStatic(this, entry, nameObj, name, -76495419);
					if (world != entry.world * -393183661) {
						boolean enqueue = true;
						PendingLoginEntry pendingLogin;
						for (pendingLogin = (PendingLoginEntry) ScaleMode.removeHead(this.pendingLogins); null != pendingLogin; pendingLogin = (PendingLoginEntry) this.pendingLogins.next()) {
							if (pendingLogin.user.equals(nameObj)) {
								if (0 != world && pendingLogin.world == 0) {
									pendingLogin.unlink();
									enqueue = false;
								} else if (0 == world && pendingLogin.world != 0) {
									pendingLogin.unlink();
									enqueue = false;
								}
							}
						}

						if (enqueue) {
							this.pendingLogins.add(new PendingLoginEntry(nameObj, world));
						}
					}
				} else {
					if (NameTable.countStatic(this, (short) -454) >= 400) {
						continue;
					}

					entry = (FriendEntry) NameTable.addEntryStatic(this, nameObj, name, -1125113945);
				}

				if (-393183661 * entry.world != world) {
					entry.plane = ((counter -= 346652541) * 864407083 - 1) * -1982347119;
					if (-1 == entry.world * -393183661 && 0 == world) {
						entry.plane = -(1 * entry.plane);
					}

					entry.world = world * 230192603;
				}

				entry.level = lastSeen * -564953665;
				entry.friendOnly = hidden;
				entry.hidden = friendOnly;
			} else {
				throw new IllegalStateException();
			}
		}

		this.sortEntriesChecked((byte) 0);
	}

	/**
	 * True when the name has a row. With testLogin, that row's world must also be nonzero.
	 * Example: a listed friend on world 0 gives true with testLogin false and false with testLogin
	 * true.
	 */
	public boolean containsName(Name name, boolean testLogin) {
		FriendEntry entry = (FriendEntry) this.findEntryChecked(name, -1216132053);
		if (entry == null) {
			return false;
		} else if (testLogin && 0 == entry.world * -393183661) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Gives the same answers as containsName only for a guard greater than 1. With guard 1 or
	 * less, a missing name or any testLogin query throws a wrapped IllegalStateException, and only
	 * an unconditional found name returns true.
	 */
	public boolean containsChecked(Name name, boolean testLogin, byte guard) {
		try {
			FriendEntry entry = (FriendEntry) this.findEntryChecked(name, -265534829);
			if (entry == null) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				return false;
			} else if (testLogin) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				if (0 == -393183661 * entry.world) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.at(" + ')');
		}
	}

	/**
	 * Same logic as containsName.
	 */
	public boolean containsNameAlt(Name name, boolean testLogin) {
		FriendEntry entry = (FriendEntry) this.findEntryChecked(name, 1794418413);
		if (entry == null) {
			return false;
		} else if (testLogin && 0 == entry.world * -393183661) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same record layout and merge steps as readUpdatesC, and here the flag bits go into fields of
	 * matching name. A guard of 234919530 throws or returns at the first check reached, which
	 * leaves records partly applied and the table unsorted.
	 */
	public void readFriendUpdates(ByteBuffer2 buffer, int limit, int guard) {
		try {
			while (-1189653721 * buffer.position < limit) {
				if (guard == 234919530) {
					throw new IllegalStateException();
				}

				boolean joined;
				if (buffer.readUnsignedByteChecked(-1974180186) == 1) {
					if (guard == 234919530) {
						return;
					}

					joined = true;
				} else {
					joined = false;
				}

				Name nameObj = new Name(buffer.readCString((short) -23985), this.loader);
				Name name = new Name(buffer.readCString((short) -19810), this.loader);
				int world = ByteBuffer2.readShortUnsignedStatic(buffer, -1863427336);
				int lastSeen = buffer.readUnsignedByteChecked(-2111701731);
				int flags = buffer.readUnsignedByteChecked(-1782675390);
				boolean flag2Set;
				if ((flags & 2) != 0) {
					if (guard == 234919530) {
						throw new IllegalStateException();
					}

					flag2Set = true;
				} else {
					flag2Set = false;
				}

				boolean friendOnly = flag2Set;
				boolean flag1Set;
				if ((flags & 1) != 0) {
					if (guard == 234919530) {
						return;
					}

					flag1Set = true;
				} else {
					flag1Set = false;
				}

				boolean hidden = flag1Set;
				if (world > 0) {
					if (guard == 234919530) {
						throw new IllegalStateException();
					}

					buffer.readCString((short) -7471);
					buffer.readUnsignedByteChecked(-1759015348);
					ByteBuffer2.readIntRaw(buffer, 1715278869);
				}

				buffer.readCString((short) -9040);
				// Null and invalid names are tested separately here, but with any other guard both
				// still throw.
				if (null == nameObj) {
					throw new IllegalStateException();
				}

				if (!nameObj.isValid((byte) 0)) {
					if (guard == 234919530) {
						return;
					}

					throw new IllegalStateException();
				}

				FriendEntry entry = (FriendEntry) this.getByPrimaryKey(nameObj, 529977109);
				if (joined) {
					if (guard == 234919530) {
						throw new IllegalStateException();
					}

					FriendEntry temp = (FriendEntry) this.getByPrimaryKey(name, 695522003);
					if (null != temp) {
						if (guard == 234919530) {
							throw new IllegalStateException();
						}

						if (entry != temp) {
							if (guard == 234919530) {
								throw new IllegalStateException();
							}

							if (null != entry) {
								if (guard == 234919530) {
									throw new IllegalStateException();
								}

								NameTable.removeEntryStatic(this, temp, (byte) 82);
							} else {
								entry = temp;
							}
						}
					}
				}

				if (entry != null) {
					NameTable.rekeyStatic(this, entry, nameObj, name, -76495419);
					if (world != entry.world * -393183661) {
						if (guard == 234919530) {
							throw new IllegalStateException();
						}

						boolean enqueue = true;
						PendingLoginEntry pendingLogin;
						for (pendingLogin = (PendingLoginEntry) ScaleMode.removeHead(this.pendingLogins); null != pendingLogin; pendingLogin = (PendingLoginEntry) this.pendingLogins.next()) {
							if (pendingLogin.user.equals(nameObj)) {
								if (guard == 234919530) {
									throw new IllegalStateException();
								}

								if (0 != world) {
									if (guard == 234919530) {
										throw new IllegalStateException();
									}

									if (pendingLogin.world == 0) {
										if (guard == 234919530) {
											return;
										}

										pendingLogin.unlink();
										enqueue = false;
										// The continue skips the zero-world test below for this
										// queued record, which cannot match once world is nonzero.
										continue;
									}
								}

								if (0 == world) {
									if (guard == 234919530) {
										throw new IllegalStateException();
									}

									if (pendingLogin.world != 0) {
										pendingLogin.unlink();
										enqueue = false;
									}
								}
							}
						}

						if (enqueue) {
							if (guard == 234919530) {
								throw new IllegalStateException();
							}

							this.pendingLogins.add(new PendingLoginEntry(nameObj, world));
						}
					}
				} else {
					if (NameTable.countStatic(this, (short) -11572) >= 400) {
						continue;
					}

					if (guard == 234919530) {
						throw new IllegalStateException();
					}

					entry = (FriendEntry) NameTable.addEntryStatic(this, nameObj, name, -908432060);
				}

				if (entry.world * -393183661 != world) {
					if (guard == 234919530) {
						return;
					}

					entry.plane = ((counter -= 346652541) * 864407083 - 1) * -1982347119;
					if (-1 == entry.world * -393183661) {
						if (guard == 234919530) {
							throw new IllegalStateException();
						}

						if (0 == world) {
							if (guard == 234919530) {
								throw new IllegalStateException();
							}

							entry.plane = -(1 * entry.plane);
						}
					}

					entry.world = world * 230192603;
				}

				entry.level = lastSeen * -564953665;
				entry.friendOnly = friendOnly;
				entry.hidden = hidden;
			}

			// If a later record throws, the records applied before it stay in the table unsorted.
			this.sortEntriesChecked((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.av(" + ')');
		}
	}

	/**
	 * Returns the live queue, not a copy, so a consumer that unlinks records changes what the read
	 * methods scan next.
	 */
	@Override
	public Deque getPendingLogins() {
		return this.pendingLogins;
	}

	/**
	 * Static form of containsName for a given list, with visibleOnly in the role of testLogin.
	 */
	public static boolean isFriendVisible(FriendList friendContainer, Name playerName, boolean visibleOnly) {
		if (friendContainer == null) {
			friendContainer.newNode();
		}

		FriendEntry friend = (FriendEntry) friendContainer.findEntryChecked(playerName, -284725218);
		if (friend == null) {
			return false;
		} else if (visibleOnly && 0 == friend.world * -393183661) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reference-equal arguments are equal. Otherwise other must be a PackedCoord, and
	 * isSamePosition decides.
	 */
	public static boolean equalsNode(PackedCoord coord, Object other) {
		if (coord == null) {
			coord.formatComma();
		}

		if (coord == other) {
			return true;
		} else if (!(other instanceof PackedCoord)) {
			return false;
		} else {
			return coord.isSamePosition((PackedCoord) other, -41727251);
		}
	}
}
