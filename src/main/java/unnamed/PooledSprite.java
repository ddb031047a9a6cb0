/*
 * Keeps up to 300 spare PooledSprite objects in a static stack and builds buffered sprites from
 * it. Obtain methods pop the top entry, or construct a new sprite when the stack is empty. Release
 * methods push one back and simply drop it once the stack is full. Factories either attach a
 * 5000-byte buffer with no definition, or size the buffer from the definition's length, bind it to
 * the source and write the definition id. Two helpers test a text editor's blink phase and trim a
 * click queue.
 */
package unnamed;

public class PooledSprite extends BaseScreen {

	public static final int LARGE_SIZE = 1024;
	public static final int SMALL_SIZE = 260;
	public static final int BLOCK_SIZE = 32;

	/**
	 * True only while the editor is active and the blink counter product modulo 60 is under 30.
	 */
	public static boolean isFlashing(TextEditor editor) {
		if (editor == null) {
			editor.advanceBlink();
		}
		return editor.isActive(-1786859550) && editor.blinkCounter * 1115098701 % 60 < 30;
	}

	/**
	 * Clears definition and type because a pooled sprite still carries them from its last use,
	 * then gives it a fresh 5000-byte buffer.
	 */
	public static PooledSprite createDefault() {
		PooledSprite sprite = obtain();
		sprite.definition = null;
		sprite.type = 0;
		sprite.buffer = new ByteBuffer2(5000);
		return sprite;
	}

	public void recycleSelf() {
		// Once the count reaches pool.length (300), the sprite is not stored.
		if (920641263 * poolCount >= pool.length) {
			return;
		}
		// Bumps the count first, then stores into the slot just below it, the new top of the
		// stack.
		pool[(poolCount += 339546127) * 920641263 - 1] = this;
	}

	/**
	 * Drops every queued click timed at or before limit except the latest. That one stays queued
	 * and is returned if its time plus duration plus the view's hold time passes limit; otherwise
	 * it is unlinked and null returned. Example: times 5, 8, 12, limit 10, duration 3, hold 0 drop
	 * 5, stop at 12 and return 8, since 11 > 10.
	 */
	public static ClickEvent findSpawn(MouseHandler mouseHandler, int limit) {
		ClickEvent first = (ClickEvent) mouseHandler.queue.first();
		if (first == null || -1281878903 * first.time > limit) {
			return null;
		}
		ClickEvent next;
		for (next = (ClickEvent) mouseHandler.queue.next(); next != null && next.time * -1281878903 <= limit; next = (ClickEvent) mouseHandler.queue.next()) {
			first.unlink();
			first = next;
		}
		if (mouseHandler.view.clickHoldTime * 1065569319 + (-1281878903 * first.time + -1266051079 * first.duration) > limit) {
			return first;
		} else {
			first.unlink();
			return null;
		}
	}
	PooledSprite() {
	}

	public static PooledSprite createForOverlay(Opcode definition, ByteSource source) {
		PooledSprite sprite = obtain();
		sprite.definition = definition;
		// Sizes are picked from 966668861 * type: -1 and above 98 take 260 bytes, -2 takes 10000,
		// up to 18 takes 20, and 19 to 98 take 100; a value of 40 gives 100 bytes.
		sprite.type = definition.length * -63084805;
		if (966668861 * sprite.type == -1) {
			sprite.buffer = new ByteBuffer2(260);
		} else if (-2 == 966668861 * sprite.type) {
			sprite.buffer = new ByteBuffer2(10000);
		} else if (966668861 * sprite.type <= 18) {
			sprite.buffer = new ByteBuffer2(20);
		} else if (966668861 * sprite.type <= 98) {
			sprite.buffer = new ByteBuffer2(100);
		} else {
			sprite.buffer = new ByteBuffer2(260);
		}
		sprite.buffer.setBuffer(source, -1187724859);
		ByteBuffer2.writeByte2Static(sprite.buffer, sprite.definition.id * 611244161, 86486286);
		sprite.length = 0;
		return sprite;
	}

	public static PooledSprite createWithBuffer() {
		PooledSprite sprite = obtain();
		sprite.definition = null;
		sprite.type = 0;
		sprite.buffer = new ByteBuffer2(5000);
		return sprite;
	}

	public static PooledSprite createFromDefinition(Opcode definition, ByteSource source) {
		PooledSprite sprite = obtain();
		sprite.definition = definition;
		sprite.type = definition.length * -63084805;
		if (966668861 * sprite.type == -1) {
			sprite.buffer = new ByteBuffer2(260);
		} else if (-2 == 966668861 * sprite.type) {
			sprite.buffer = new ByteBuffer2(10000);
		} else if (966668861 * sprite.type <= 18) {
			sprite.buffer = new ByteBuffer2(20);
		} else if (966668861 * sprite.type <= 98) {
			sprite.buffer = new ByteBuffer2(100);
		} else {
			sprite.buffer = new ByteBuffer2(260);
		}
		sprite.buffer.setBuffer(source, -887218710);
		ByteBuffer2.writeByte2Static(sprite.buffer, sprite.definition.id * 611244161, 603540761);
		sprite.length = 0;
		return sprite;
	}

	/**
	 * The count is decremented before indexing, so the slot read is the last one filled.
	 */
	static PooledSprite obtain() {
		if (0 == poolCount * 920641263) {
			return new PooledSprite();
		} else {
			return pool[(poolCount -= 339546127) * 920641263];
		}
	}

	/**
	 * Stack depth kept only in scaled form; every use multiplies it by 920641263 before comparing
	 * or indexing.
	 */
	static int poolCount = 0;
	int type;
	public int length;
	public ByteBuffer2 buffer;
	Opcode definition;
	static PooledSprite[] pool = new PooledSprite[300];

	public void release() {
		if (920641263 * poolCount >= pool.length) {
			return;
		}
		pool[(poolCount += 339546127) * 920641263 - 1] = this;
	}

	static PooledSprite obtainSmall() {
		if (0 == poolCount * 920641263) {
			return new PooledSprite();
		} else {
			return pool[(poolCount -= 339546127) * 920641263];
		}
	}

	static PooledSprite obtainLarge() {
		if (0 == poolCount * 920641263) {
			return new PooledSprite();
		} else {
			return pool[(poolCount -= 339546127) * 920641263];
		}
	}

	public void releaseWithFlag(byte flag) {
		try {
			if (920641263 * poolCount >= pool.length) {
				return;
			}
			pool[(poolCount += 339546127) * 920641263 - 1] = this;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mc.ae(" + ')');
		}
	}

	public static void recycle(PooledSprite sprite, byte flag) {
		if (sprite == null) {
			sprite.releaseWithFlag(flag);
			return;
		}
		try {
			if (920641263 * poolCount >= pool.length) {

				return;
			}
			pool[(poolCount += 339546127) * 920641263 - 1] = sprite;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mc.ae(" + ')');
		}
	}

	public static PooledSprite createEmpty() {
		PooledSprite sprite = obtain();
		sprite.definition = null;
		sprite.type = 0;
		sprite.buffer = new ByteBuffer2(5000);
		return sprite;
	}

	public static PooledSprite createForModel(Opcode definition, ByteSource source) {
		PooledSprite sprite = obtain();
		sprite.definition = definition;
		sprite.type = definition.length * -63084805;
		if (966668861 * sprite.type == -1) {
			sprite.buffer = new ByteBuffer2(260);
		} else if (-2 == 966668861 * sprite.type) {
			sprite.buffer = new ByteBuffer2(10000);
		} else if (966668861 * sprite.type <= 18) {
			sprite.buffer = new ByteBuffer2(20);
		} else if (966668861 * sprite.type <= 98) {
			sprite.buffer = new ByteBuffer2(100);
		} else {
			sprite.buffer = new ByteBuffer2(260);
		}
		sprite.buffer.setBuffer(source, 6741057);
		ByteBuffer2.writeByte2Static(sprite.buffer, sprite.definition.id * 611244161, 1914313810);
		sprite.length = 0;
		return sprite;
	}

	static PooledSprite obtainFresh() {
		if (0 == poolCount * 920641263) {
			return new PooledSprite();
		} else {
			return pool[(poolCount -= 339546127) * 920641263];
		}
	}

  public static PooledSprite createTextLayout(Opcode message, ByteSource messageType, int check) {
    try {
        PooledSprite buffer = PooledSprite.obtain();
        buffer.definition = message;
        buffer.type = message.length * -63084805;
        if (966668861 * buffer.type == -1) {
            // When check is at least -1750352337, types -1, -2 and 19 to 98 throw; the branches
            // for 18 and below and above 98 never test it.
            if (check >= -1750352337) {
                throw new IllegalStateException();
            }
            buffer.buffer = new ByteBuffer2(260);
        } else if (-2 == 966668861 * buffer.type) {
            if (check >= -1750352337) {
                throw new IllegalStateException();
            }
            buffer.buffer = new ByteBuffer2(10000);
        } else if (966668861 * buffer.type <= 18) {
            buffer.buffer = new ByteBuffer2(20);
        } else if (966668861 * buffer.type <= 98) {
            if (check >= -1750352337) {
                throw new IllegalStateException();
            }
            buffer.buffer = new ByteBuffer2(100);
        } else {
            buffer.buffer = new ByteBuffer2(260);
        }

        buffer.buffer.setBuffer(messageType, -119897160);
        // The definition id is written first, then length is set back to 0 for the caller.
        ByteBuffer2.writeByte2Static(buffer.buffer, buffer.definition.id * 611244161, 1971927608);
        buffer.length = 0;
        return buffer;
    } catch(RuntimeException ex) {
      // Any RuntimeException, including those thrown above, leaves wrapped with the tag cd.aw.
      throw ErrorWrapper.wrap(ex, "cd.aw(" + ')');
    }
  }
}
