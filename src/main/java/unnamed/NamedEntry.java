package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

/**
 * Ordered by name through TextBuffer.compareNames. The setters require name but accept a null
 * prevName.
 */
public class NamedEntry implements Comparable, Nameable {

	TextBuffer prevName;
	TextBuffer name;
	public static final int DEFAULT_CODE = 104;

	public int compareNameTo(NamedEntry other) {
		return TextBuffer.compareNames(this.name, other.name, 764449780);
	}

	/**
	 * Acts only when nothing is selected and the selection is not locked. check at or below 40
	 * throws on most paths.
	 */
	static final void enterWorld(Actor target, int x, int y, byte check) {
		try {
			if(client.selectedActor == null) {
				if(check <= 40) {
					throw new IllegalStateException();
				}

				if(!client.selectionLocked) {
					if(target != null) {
						if(check <= 40) {
							throw new IllegalStateException();
						}

						// If no target is resolved, the owner is used instead. When both are null,
						// nothing is selected.
						Actor resolved = Urls.findTarget(target, (byte) -89);
						if(null == resolved) {
							if(check <= 40) {
								throw new IllegalStateException();
							}

							resolved = target.owner;
						}

						if(null != resolved) {
							client.selectedActor = target;
							Actor current = target;
							// depth is bits 17 to 19 of the entity flags, so it ranges over 0..7.
							// Example: flags 0x60000 >> 17 is 3, and 3 & 7 gives depth 3.
							int depth = ModelEntity.getEntityFlags(current, 102479626) >> 17 & 7;
							Actor ancestor;
							if(depth != 0) {
								int level = 0;
								// walk up the parent chain "depth" times
								while(true) {
									if(level >= depth) {
										ancestor = current;
										break;
									}

									if(check <= 40) {
										throw new IllegalStateException();
									}

									// Steps one parent up per level. A missing parent ends the
									// walk with no ancestor.
									current = HashTable.lookup(Diagnostics.actorTable, current.parentId * -551280523, 1262343413);
									if(current == null) {
										if(check <= 40) {
											return;
										}

										ancestor = null;
										break;
									}

									level++;
								}
							} else {
								if(check <= 40) {
									throw new IllegalStateException();
								}

								ancestor = null;
							}

							Actor parent = ancestor;
							if(parent == null) {
								if(check <= 40) {
									throw new IllegalStateException();
								}

								// With no ancestor found, the target's owner becomes the selected
								// parent.
								parent = target.owner;
							}

							client.selectedParent = parent;
							client.selectedX = x * 481967101;
							client.selectedY = y * -199403429;
							// Each new selection restarts the hold count and the moved flag.
							Camera.holdTicks = 0;
							client.selectionMoved = false;
							client.invalidate(-1);
							int activeId = Timer.getActiveId(-558162517);
							if(-1 != activeId) {
								if(check <= 40) {
									throw new IllegalStateException();
								}

								VarCacheStatics.copyClientState(activeId, (byte) 70);
							}

							return;
						}
					}

					return;
				}

				if(check <= 40) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.nn(" + ')');
		}
	}

	public String getDisplayName() {
		// Returns an empty string, never null, when no name is set.
		return null == this.name ? "" : this.name.asString((byte) -32);
	}

	public String getPlainName(byte check) {
		try {
			if(this.prevName == null) {
				if(check <= -1) {
					throw new IllegalStateException();
				}

				return "";
			}

			return this.prevName.asString((byte) -26);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bv(" + ')');
		}
	}

	public static void setNames(NamedEntry entry, TextBuffer newName, TextBuffer newPrevName) {
		if(entry == null) {
			entry.assignNamesInternal(newName, newName);
		}

		if(newName == null) {
			throw new NullPointerException();
		}

		entry.name = newName;
		entry.prevName = newPrevName;
	}

	/**
	 * Unlike the other setters, this one posts NameableNameChanged. A null name throws, unless
	 * check is at or below -756935146, in which case it returns and leaves both names unchanged.
	 */
	void assignNames(TextBuffer newName, TextBuffer newPrevName, int check) {
		try {
			if (newName == null) {
				if(check <= -756935146) {
					return;
				}

				throw new NullPointerException();
			}

			this.name = newName;
			this.prevName = newPrevName;
			this.onNameChanged(-1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bt(" + ')');
		}
	}

	public int compareWith(NamedEntry other, int check) {
		try {
			return TextBuffer.compareNames(this.name, other.name, -1537881769);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.aw(" + ')');
		}
	}

	@Override
	public int compareTo(Object other) {
		try {
			// A non-NamedEntry argument throws ClassCastException, which is wrapped by
			// ErrorWrapper.
			return this.compareWith((NamedEntry)other, -1712642331);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.compareTo(" + ')');
		}
	}

	public TextBuffer getNameKey() {
		return this.name;
	}

	public int compareObject(Object other) {
		return this.compareWith((NamedEntry)other, 35837892);
	}

	public int compareNameSimple(NamedEntry other) {
		return TextBuffer.compareNames(this.name, other.name, -558864108);
	}

	void setNamesChecked(TextBuffer newName, TextBuffer newPrevName) {
		if(newName == null) {
			throw new NullPointerException();
		} else {
			this.name = newName;
			this.prevName = newPrevName;
		}
	}

	public TextBuffer getNameRef() {
		return this.name;
	}

	public TextBuffer getNameHandle() {
		return this.name;
	}

	public void onNameChanged(int check) {
		NameableNameChanged changed = new NameableNameChanged(this);
		ChangeSet.client.getCallbacks().post(changed);
	}

	@Override
	public String getPrevName() {
		TextBuffer previous = this.getPrevNameRaw();
		return null == previous?null:previous.getText();
	}

	public TextBuffer getNameValue() {
		return this.name;
	}

	public TextBuffer getNameSafe(int check) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bw(" + ')');
		}
	}

	public TextBuffer getNameCopy() {
		return this.name;
	}

	public int compareNameOrdinal(NamedEntry other) {
		return TextBuffer.compareNames(this.name, other.name, 1659350215);
	}

	public String getSecondaryName() {
		return null == this.prevName?"":this.prevName.asString((byte) -36);
	}

	public String getSecondaryNameAlt() {
		return null == this.prevName?"":this.prevName.asString((byte) -127);
	}

	public String getSecondaryLabel() {
		return null == this.prevName?"":this.prevName.asString((byte) -87);
	}

	public String getPrimaryText(byte check) {
		try {
			if(this.name == null) {
				if(check == 2) {
					throw new IllegalStateException();
				}

				return "";
			}

			return this.name.asString((byte) -46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.bm(" + ')');
		}
	}

	void assignNamesInternal(TextBuffer newName, TextBuffer newPrevName) {
			if(newName == null) {
				throw new NullPointerException();
			} else {
				this.name = newName;
				this.prevName = newPrevName;
			}
	}

	public TextBuffer getPrevNameRaw() {
		return this.prevName;
	}

	public TextBuffer getNameObject() {
		return this.name;
	}

	NamedEntry() {
	}

	@Override
	public String getName() {
		return this.getNameObject().getText();
	}

	/**
	 * name must be non-null. prevName may be null.
	 */
	void storeNames(TextBuffer newName, TextBuffer newPrevName) {
		if(newName == null) {
			throw new NullPointerException();
		}

		this.name = newName;
		this.prevName = newPrevName;
	}

	public int compareObjectAlt(Object other) {
		return this.compareWith((NamedEntry)other, 170489471);
	}

	public String getSecondaryRaw() {
		return this.prevName == null ? "" : this.name.asRawString((byte) -73);
	}
}
