/*
 * Routes keyboard and character input to one focused Actor's TextEditor. Key codes 81 and 82 act
 * as held modifiers: the key-down entry points set qKeyDown or rKeyDown, and the key-up entry
 * points clear them. Any other supported key goes to applyKeyAction, which uses those two flags to
 * pick an editor operation. Focus changes through the set/replace/assign and clear/release
 * methods, which turn the binding's editor on or off and post an EventMessage on the EventBus when
 * that state changes. Each key or character handler checks the ColourUtil that Actor.findUtil
 * returns for the target to decide whether it acts on input and what it reports back.
 */
package unnamed;

public class KeyInputHandler implements ConfigCopier {
	static final int KEY_ID_LIMIT = 14;
	/**
	 * Set true when key 81 goes down and the target's ColourUtil supports it, and false when it
	 * comes up; applyKeyAction passes it as the boolean argument of most cursor-movement calls.
	 */
	boolean qKeyDown;
	public static final int MAX_SLOTS = 8;
	/**
	 * Set by key 82 the same way; applyKeyAction uses it to choose between the two operations
	 * mapped to a key.
	 */
	boolean rKeyDown = false;

	/**
	 * Works like setTarget, but flag must be -1: with a non-null actor, any other value throws
	 * IllegalStateException at the first check, which is then rethrown through ErrorWrapper.
	 */
	public void assignTarget(Actor actor,byte flag){
		try {
			if (null != actor) {
				if (-1 != flag)
					throw new IllegalStateException();
				if (actor != this.target) {
					if (-1 != flag)
						return;
					// clearTarget works on this.target, so it has to run before the new actor is
					// stored; in the other order it would deactivate the editor of the actor being
					// focused.
					clearTarget(-1842271109);
					this.target = actor;
				}
				KeyBinding binding = actor.getBinding(1595349277);
				if (binding != null) {
					if (-1 != flag)
						return;
					// The event is posted only when the editor goes from inactive to active, so
					// focusing an actor whose editor is already active posts nothing.
					if (!binding.editor.isActive(-1786859550) && binding.payload != null) {
						EventMessage message = new EventMessage();
						message.setSource(actor, -433813191);
						message.setPayload(binding.payload, -994465552);
						EventBus.getInstance(-293214711).post(message);
					}

					binding.editor.setActive(true, (byte) -16);
				}

			} else
				clearTarget(-815150879);
		} catch (RuntimeException runtimeexception) {
			// Every RuntimeException from the body is rethrown through ErrorWrapper.wrap with a
			// location tag; the other guarded methods use the same pattern.
			throw ErrorWrapper.wrap(runtimeexception, "kc.al(" + ')');
		}
	}

	@Override
	public boolean confirms(boolean bln) {
		return false;
	}

	@Override
	public boolean matchesRange(int i, int check) {
		try {
			switch (i) {
			case 81:
				qKeyDown = false;
				break;
			case 82:
				rKeyDown = false;
				break;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kc.aw(" + ')'));
		}
	}

	@Override
	public boolean isCompatible(int code, int i) {
		try {
			if (null == target) {
				if (i != -323298608)
					throw new IllegalStateException();
				return false;
			}
			ColourUtil colorUtil = Actor.findUtil(target, 1019866971);
			if (null == colorUtil) {
				if (i != -323298608)
					throw new IllegalStateException();
				return false;
			}
			if (ColourUtil.supportsKey(colorUtil, code, 2006138044)) {
				if (i != -323298608)
					throw new IllegalStateException();
				switch (code) {
				case 81:
					qKeyDown = true;
					break;
				case 82:
					rKeyDown = true;
					break;
				default:
					// Flag 12 is not 1, so none of the guard throws in applyKeyAction can fire on
					// this call.
					if (applyKeyAction(this, code, (byte) 12)) {
						if (i != -323298608)
							throw new IllegalStateException();
						TargetNotifier.notifyChanged(target, 318511139);
					}
					break;
				}
			}
			// The result comes from ColourUtil.handlesKey whatever happened above: pressing 81
			// sets qKeyDown and still returns handlesKey(81).
			return colorUtil.handlesKey(code, -2091924671);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kc.ab(" + ')');
		}
	}

	@Override
	public boolean canApply(boolean bln, int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kc.ae(" + ')');
		}
	}

	/**
	 * Static form of releaseTarget. The field is nulled before the event is posted and the editor
	 * is switched off, so the handler has no target even if a later step throws.
	 */
	public static void releaseTargetOf(KeyInputHandler handler) {
		if (null == handler.target)
			return;
		KeyBinding binding = handler.target.getBinding(1979776533);
		Actor actor = handler.target;
		handler.target = null;
		if (binding == null)
			return;
		// This is the reverse of the focus case: an event is posted only when the editor was
		// active before release.
		if (binding.editor.isActive(-1786859550) && binding.payload != null) {
			EventMessage message = new EventMessage();
			message.setSource(actor, 552200034);
			message.setPayload(binding.payload, -1409490126);
			EventBus.getInstance(-234506159).post(message);
		}

		binding.editor.setActive(false, (byte) -99);
	}

	@Override
	public boolean accepts(boolean bln) {
		return false;
	}

	@Override
	public boolean isAllowed(int i) {
		if (null == this.target)
			return false;
		ColourUtil colorUtil = Actor.findUtil(target, 1805822921);
		if (null == colorUtil)
			return false;
		if (ColourUtil.supportsKey(colorUtil, i, -385849670)) {
			switch (i) {
			case 81:
				qKeyDown = true;
				break;
			case 82:
				rKeyDown = true;
				break;
			default:
				if (applyKeyAction(this, i, (byte) -19))
					TargetNotifier.notifyChanged(target, 318511139);
				break;
			}
		}
		return colorUtil.handlesKey(i, -2091924671);
	}

	/**
	 * The argument is ignored; this returns the current target.
	 */
	public Actor getTargetIndexed(int i) {
		try {
			return target;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kc.ar(" + ')');
		}
	}

	// Applies an editing key to the target's text editor; returns true when the key was handled.
	public static boolean applyKeyAction(KeyInputHandler handler, int i, byte flag) {
		if (handler == null)
			return handler.applyKeyActionInstance(i, flag);

		try {
				// Each caller in this class passes a flag other than 1 (12, -19, 49, 78 or 5), so
				// the flag == 1 throws never fire on those paths.
				if (null == handler.target) {
					if (flag == 1)
						throw new IllegalStateException();
					return false;
				}

				// Key actions need the target's editor. A missing or disabled editor yields false,
				// so the caller does not notify TargetNotifier.
				TextEditor editor = (handler.target.getEditor((byte) 0));
				if (editor != null) {
					if (flag == 1)
						throw new IllegalStateException();
				} else
					return false;
				if (!editor.isEnabled(1035224855))
					return false;

				// For most keys, rKeyDown picks one of two editor calls and qKeyDown is passed
				// through. For example, 96 with rKeyDown calls toPreviousWord(qKeyDown); without
				// it, it calls moveLeftOf(editor, qKeyDown). Every listed code returns true, and
				// other codes return false.
				switch (i) {
				case 96:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.toPreviousWord(handler.qKeyDown, -1039985937);
                    }
					else
						TextEditor.moveLeftOf(editor, handler.qKeyDown, (byte) 99);
					return true;
				case 103:
					if (handler.rKeyDown)
						editor.moveToEnd(handler.qKeyDown, (byte) 0);
					else
						TextEditor.lineEndOf(editor, handler.qKeyDown, (byte) 65);
					return true;
				case 105:
					if (handler.rKeyDown) {
						if (flag == 1)
							throw new IllegalStateException();
						editor.moveToViewBottom(handler.qKeyDown, -1280538952);
                    }
					else 
						TextEditor.pageDownOf(editor, handler.qKeyDown, (byte) 16);
					return true;
				// Keys 65, 67, 66 and 48 do something only while rKeyDown is set. They use the
				// clipboard from Config2.clipboardHolder, and they still return true when nothing
				// is done, so the caller notifies anyway.
				case 65:
					if (handler.rKeyDown)
						editor.cutSelection(Config2.clipboardHolder.getClipboard((byte) 114), -2136771131);
					return true;
				case 67:
					if (handler.rKeyDown)
						TextEditor.pasteFrom(editor,Config2.clipboardHolder.getClipboard((byte) 125), -648109303);
					return true;
				case 101:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.deleteNextWord((byte) 62);
                    }
					else
						editor.deleteNextChar(-1586778374);
					return true;
				case 66:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.copyToClipboard(Config2.clipboardHolder.getClipboard((byte) 83), 1133636675);
                    }
					return true;
				case 85:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.deletePreviousWord((byte) 34);
                    }
					else
						editor.backspace(1084835512);
					return true;
				case 104:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.moveToViewTop(handler.qKeyDown, 2055501996);
                    }
					else
						editor.pageUp(handler.qKeyDown, (short) 25958);
					return true;

				case 97:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.moveNextWord(handler.qKeyDown, (byte) 118);
                    }
					else
						editor.moveRight(handler.qKeyDown, (byte) 3);
					return true;
				case 99:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.scrollPageDown(1271182999);
                    }
					else
						editor.moveDown(handler.qKeyDown, -734418958);
					return true;
				case 98:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.scrollPageUp(1367289660);
                    }
					else
						editor.moveUp(handler.qKeyDown, (byte) 67);
					return true;
				case 102:
					if (handler.rKeyDown)
						TextEditor.moveToStartOf(editor, handler.qKeyDown, 723632929);
					else
						editor.moveToLineStart(handler.qKeyDown, (short) -10020);
					return true;
				case 48:
					if (handler.rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.selectAll((byte) -1);
                    }
					return true;
				// This key ends editing by dropping focus; clearTarget also deactivates the
				// editor.
				case 13:
					handler.clearTarget(559681537);
					return true;
				case 84:
					// When customValueOf is 0, the key inserts char 10, a newline. Otherwise it
					// inserts a newline only if qKeyDown is set and the editor is multiline, and
					// in every other case it posts extraPayload and drops focus.
					if (TextEditor.customValueOf(editor, -200329593) == 0){
						if (flag == 1)
							throw new IllegalStateException();
						editor.insertChar(10, (byte) 25);
                    }
					else {
						if (handler.qKeyDown) {
							if (flag == 1)
								throw new IllegalStateException();
							if (TextEditor.isMultilineOf(editor, 1171290833)){
								if (flag == 1)
									throw new IllegalStateException();
								editor.insertChar(10, (byte) -42);
								return true;
                            }
						}
						KeyBinding binding = handler.target.getBinding(1671706894);
						EventMessage message = new EventMessage();
						// The source is read from handler.target before clearTarget below sets the
						// field to null.
						message.setSource(handler.target, 1210075753);
						message.setPayload(binding.extraPayload, 561370210);
						EventBus.getInstance(-2114702471).post(
								message);
						handler.clearTarget(325459437);
					}
					return true;
				default:
					return false;
				}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kc.az(" + ')');
		}
	}

	@Override
	public boolean isValid(int i) {
		if (null == this.target)
			return false;
		ColourUtil colorUtil = Actor.findUtil(target, 1677810663);
		if (null == colorUtil)
			return false;
		if (ColourUtil.supportsKey(colorUtil, i, -452131798)) {
			switch (i) {
			case 81:
				qKeyDown = true;
				break;
			case 82:
				rKeyDown = true;
				break;
			default:
				if (applyKeyAction(this, i, (byte) 49))
					TargetNotifier.notifyChanged(target, 318511139);
				break;
			}
		}
		return colorUtil.handlesKey(i, -2091924671);
	}

	/**
	 * The focused actor, or null for none; the key-down and character handlers return false while
	 * it is null.
	 */
	Actor target = null;

	/**
	 * Switches focus to actor: the old target is cleared first, then the new editor is activated.
	 * The activation event carries binding.payload and is posted only if the editor was inactive
	 * and the payload is non-null. A null actor just clears focus.
	 */
	public void setTarget(Actor actor) {
		if (null != actor) {
			if (actor != this.target) {
				clearTarget(1730285155);
				this.target = actor;
			}

			KeyBinding binding = actor.getBinding(1503040882);
			if (binding != null) {
				if (!binding.editor.isActive(-1786859550) && binding.payload != null) {
					EventMessage message = new EventMessage();
					message.setSource(actor, 1873726217);
					message.setPayload(binding.payload, 1122261006);
					EventBus.getInstance(-17218785).post(message);
				}
				binding.editor.setActive(true, (byte) -6);
			}
		} else
			clearTarget(2101933299);
	}

	/**
	 * Static form of setTarget that works on handler's fields.
	 */
	public static void setTargetOf(KeyInputHandler handler, Actor actor) {
		if (handler == null)
			handler.replaceTarget(actor);

		if (null != actor) {
			if (actor != handler.target) {
				handler.clearTarget(1665517642);
				handler.target = actor;
			}

			KeyBinding binding = actor.getBinding(1934752704);
			if (binding != null) {
				if (!binding.editor.isActive(-1786859550) && binding.payload != null) {
					EventMessage message = new EventMessage();
					message.setSource(actor, -177812321);
					message.setPayload(binding.payload, 976407947);
					EventBus.getInstance(-1031954944).post(message);
				}
				binding.editor.setActive(true, (byte) -2);
			}
		} else
			handler.clearTarget(80983322);
	}

	@Override
	public boolean isReady(int i) {
		if (null == target)
			return false;
		ColourUtil colorUtil = Actor.findUtil(target, 1934231851);
		if (null == colorUtil)
			return false;
		if (ColourUtil.supportsKey(colorUtil, i, -1316165536)) {
			switch (i) {
			case 81:
				qKeyDown = true;
				break;
			case 82:
				rKeyDown = true;
				break;
			default:
				if (applyKeyAction(this, i, (byte) 78))
					TargetNotifier.notifyChanged(target, 318511139);
				break;
			}
		}
		return colorUtil.handlesKey(i, -2091924671);
	}

	@Override
	public boolean hasFlag(int i) {
		if (null == target)
			return false;
		ColourUtil colorUtil = Actor.findUtil(target, 1559091272);
		if (null == colorUtil)
			return false;
		if (ColourUtil.supportsKey(colorUtil, i, 632686015)) {
			switch (i) {
			case 81:
				qKeyDown = true;
				break;
			case 82:
				rKeyDown = true;
				break;
			default:
				if (applyKeyAction(this, i, (byte) 5))
					TargetNotifier.notifyChanged(target, 318511139);
				break;
			}
		}
		return colorUtil.handlesKey(i, -2091924671);
	}

	@Override
	public boolean isEmpty(int i) {
		switch (i) {
		case 81:
			qKeyDown = false;
			break;
		case 82:
			rKeyDown = false;
			break;
		}
		return false;
	}

	@Override
	public boolean isSeparator(char c) {
		if (null == target)
			return false;
		if (!Platform.isPrintable(c, 964327481))
			return false;
		TextEditor editor = target.getEditor((byte) 0);
		if (editor == null || !editor.isEnabled(187141483))
			return false;

		ColourUtil colorUtil = Actor.findUtil(target, 1746990881);
		if (null == colorUtil)
			return false;
		if (ColourUtil.acceptsChar(colorUtil, c, 514409902) && editor.insertChar(c, (byte) 7))
			TargetNotifier.notifyChanged(target, 318511139);
		return ColourUtil.consumesChar(colorUtil, c, 2030038446);

	}

	@Override
	public boolean matchesChar(char c, int i) {
		try {
			if (null == target) {
				if (i >= 729975772)
					throw new IllegalStateException();
				return false;
			}
			if (!Platform.isPrintable(c, 964327481))
				return false;
			TextEditor editor = target.getEditor((byte) 0);
			if (editor != null) {
				if (!editor.isEnabled(1333106954)) {
					if (i >= 729975772)
						throw new IllegalStateException();
					return false;
				}
			} else
				return false;
			ColourUtil colorUtil = Actor.findUtil(target, 2072858032);
			if (null == colorUtil)
				return false;
			if (ColourUtil.acceptsChar(colorUtil, c, 710623073)) {
				if (i >= 729975772)
					throw new IllegalStateException();
				if (editor.insertChar(c, (byte) 78))
					TargetNotifier.notifyChanged(target, 318511139);
			}
			return ColourUtil.consumesChar(colorUtil, c, 1451263022);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kc.at(" + ')');
		}
	}

	/**
	 * Drops focus. The actor is kept in wrappedClient so it can still be the event source after
	 * the field is nulled. An i of 2112124681 changes the flow, but every call in this class
	 * passes another value.
	 */
	public void clearTarget(int i) {
		try {
			if (null == target) {
				if (i == 2112124681)
					throw new IllegalStateException();
				return;
			}
			KeyBinding keybinding = target.getBinding(1606209795);
			Actor wrappedClient = target;
			target = null;
			if (keybinding == null) {
				if (i == 2112124681)
					throw new IllegalStateException();
				return;
			}
			if (keybinding.editor.isActive(-1786859550)) {
				if (i == 2112124681)
					return;
				if (keybinding.payload != null) {
					if (i == 2112124681)
						throw new IllegalStateException();
					EventMessage eventmessage = new EventMessage();
					eventmessage.setSource(wrappedClient, 118453991);
					eventmessage.setPayload(keybinding.payload, -1392355154);
					EventBus.getInstance(253643066).post(eventmessage);
				}
			}

			// The editor is switched off even when no event was posted, for example when payload
			// is null.
			keybinding.editor.setActive(false, (byte) -60);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kc.as(" + ')');
		}
	}

	/**
	 * Same release sequence as releaseTargetOf.
	 */
	public static void releaseTargetSafe(KeyInputHandler handler) {
		if (null == handler.target)
			return;
		KeyBinding binding = handler.target.getBinding(1850458387);
		Actor actor = handler.target;
		handler.target = null;
		if (binding == null)
			return;
		if (binding.editor.isActive(-1786859550) && binding.payload != null) {
			EventMessage message = new EventMessage();
			message.setSource(actor, 1687845199);
			message.setPayload(binding.payload, -636987013);
			EventBus.getInstance(-524038202).post(message);
		}
		binding.editor.setActive(false, (byte) -86);
	}

	/**
	 * A new handler starts with both modifier flags false and no target.
	 */
	public KeyInputHandler() {
		qKeyDown = false;
	}

	public Actor getTarget() {
		return target;
	}

	/**
	 * Gives the same result as clearTarget called with any argument other than 2112124681.
	 */
	public void releaseTarget() {
		if (null == target)
			return;
		KeyBinding binding = target.getBinding(1968034661);
		Actor actor = target;
		target = null;
		if (binding == null)
			return;
		if (binding.editor.isActive(-1786859550) && binding.payload != null) {
			EventMessage message = new EventMessage();
			message.setSource(actor, 1678141515);
			message.setPayload(binding.payload, 502604533);
			EventBus.getInstance(-1236019068).post(message);
		}
		binding.editor.setActive(false, (byte) -51);
	}

	/**
	 * Same as setTarget, except that the activation event is gated on binding.altMarker and
	 * carries binding.altPayload.
	 */
	public void replaceTarget(Actor actor) {
		if (null != actor) {
			if (actor != target) {
				clearTarget(1730285155);
				target = actor;
			}

			KeyBinding binding = actor.getBinding(1503040882);
			if (binding != null) {
				if (!binding.editor.isActive(-1786859550) && binding.altMarker != null) {
					EventMessage message = new EventMessage();
					message.setSource(actor, 1873726217);
					message.setPayload(binding.altPayload, 1122261006);
					EventBus.getInstance(-17218785).post(message);
				}

				binding.editor.setActive(true, (byte) -6);
			}
		} else
			clearTarget(2101933299);
	}

	/**
	 * Instance variant with its own mapping from codes to operations. It has the same null and
	 * disabled-editor checks and the same handling for 13 and 84.
	 */
	boolean applyKeyActionInstance(int i, byte flag) {
		try {
			if (null == target) {
				if (flag == 1)
					throw new IllegalStateException();
				return false;
			}

			TextEditor editor = (target.getEditor((byte) 0));
			if (editor != null) {
				if (flag == 1)
					throw new IllegalStateException();
			} else
				return false;
			if (!editor.isEnabled(1035224855))
				return false;

				// Here the choice of flag varies by key. For example, 99 with qKeyDown calls
				// scrollPageDown and otherwise calls moveDown(rKeyDown), while 97 calls moveToEnd
				// in both branches and differs only in which flag it passes.
				switch (i) {
				case 98:
					if (rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.backspace(1367289660);
                    }
					else
						editor.moveToEnd(qKeyDown, (byte) 67);
					return true;
				case 99:
					if (qKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.scrollPageDown(1271182999);
                    }
					else
						editor.moveDown(rKeyDown, -734418958);
					return true;
				case 102:
					if (rKeyDown)
						TextEditor.moveToStartOf(editor, qKeyDown, 723632929);
					else
						editor.moveToLineStart(rKeyDown, (short) -10020);
					return true;
				case 65:
					if (qKeyDown)
						editor.cutSelection(Config2.clipboardHolder.getClipboard((byte) 114), -2136771131);
					return true;
				case 67:
					if (rKeyDown)
						TextEditor.pasteFrom(editor,Config2.clipboardHolder.getClipboard((byte) 125), -648109303);
					return true;
				case 101:
					if (qKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.deleteNextWord((byte) 62);
                    }
					else
						editor.deleteNextChar(-1586778374);
					return true;
				case 66:
					if (qKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.copyToClipboard(Config2.clipboardHolder.getClipboard((byte) 83), 1133636675);
                    }
					return true;
				case 85:
					if (qKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.deletePreviousWord((byte) 34);
                    }
					else
						editor.backspace(1084835512);
					return true;
				case 96:
					if (rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.moveDown(rKeyDown, -1039985937);
                    }
					else
						TextEditor.moveLeftOf(editor, rKeyDown, (byte) 99);
					return true;
				case 103:
					if (qKeyDown)
						editor.moveUp(qKeyDown, (byte) 0);
					else
						TextEditor.lineEndOf(editor, rKeyDown, (byte) 65);
					return true;
				case 104:
					if (rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.moveDown(rKeyDown, 2055501996);
                    }
					else
						editor.moveToLineStart(rKeyDown, (short) 25958);
					return true;
				case 105:
					if (qKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.moveToViewBottom(qKeyDown, -1280538952);
                    }
					else
						TextEditor.pageDownOf(editor, qKeyDown, (byte) 16);
					return true;
				case 97:
					if (qKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.moveToEnd(rKeyDown, (byte) 118);
                    }
					else
						editor.moveToEnd(qKeyDown, (byte) 3);
					return true;
				case 48:
					if (rKeyDown){
						if (flag == 1)
							throw new IllegalStateException();
						editor.selectAll((byte) -1);
                    }
					return true;
				case 13:
					clearTarget(559681537);
					return true;
				case 84:
					if (TextEditor.customValueOf(editor, -200329593) == 0){
						if (flag == 1)
							throw new IllegalStateException();
						editor.insertChar(10, (byte) 25);
                    }
					else {
						if (qKeyDown) {
							if (flag == 1)
								throw new IllegalStateException();
							if (TextEditor.isMultilineOf(editor, 1171290833)){
								if (flag == 1)
									throw new IllegalStateException();
								editor.insertChar(10, (byte) -42);
								return true;
                            }
						}
						KeyBinding binding = target.getBinding(1671706894);
						EventMessage message = new EventMessage();
						message.setSource(target, 1210075753);
						message.setPayload(binding.extraPayload, 561370210);
						EventBus.getInstance(-2114702471).post(message);
						clearTarget(325459437);
					}
					return true;
				default:
					return false;
				}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kc.az(" + ')');
		}
	}

}
