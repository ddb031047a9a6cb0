/*
 * Stores a byte payload outside the Java heap. When sun.misc.Unsafe can be obtained by reflection,
 * storeBytes copies bytes into allocateMemory storage tracked by nativeAddress and byteLength, and
 * getBytes copies them back; otherwise both use a direct ByteBuffer. free releases the Unsafe
 * block, and storeBytes expects nativeAddress to be 0 beforehand, so one block is held at a time.
 * The class also hosts static script and packet helpers, executeOp and sendPacket.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

import sun.misc.Unsafe;

public class NativeByteBuffer extends DataBuffer {

    /**
     * Address from Unsafe.allocateMemory; 0 when no block is held, which storeBytes asserts and
     * free restores.
     */
    public long nativeAddress;

    /**
     * Resolved once at class load; null when reflection fails, which sends storeBytes and getBytes
     * to the directBuffer path.
     */
    public static final Unsafe unsafe = getUnsafe();

    /**
     * Fallback storage; its capacity equals the length of the last array written, which is how the
     * readers size their result.
     */
    ByteBuffer directBuffer;

    /**
     * Payload length for the Unsafe path only; the direct-buffer path reads capacity instead.
     */
    public int byteLength;

    static byte[][][] bytePlanes;

    /**
     * Releases the block and resets address and length to 0, so a following storeBytes passes its
     * assertion. Without Unsafe it does nothing.
     */
    public void free() {
        if (unsafe != null) {
            unsafe.freeMemory(this.nativeAddress);
            this.nativeAddress = 0L;
            this.byteLength = 0;
        }
    }

    @Override
    void initBuffer(byte[] ba) {
        this.directBuffer = (ByteBuffer.allocateDirect(ba.length));
        ((Buffer) this.directBuffer).position(0);
        this.directBuffer.put(ba);
    }

    @Override
    byte[] getBytes(byte flag) {
        if (unsafe != null) {
            byte[] ret = new byte[this.byteLength];

            // A null source object makes the source offset an absolute address; the destination
            // offset is the array's first element.
            unsafe.copyMemory(null, this.nativeAddress, ret,
                    Unsafe.ARRAY_BYTE_BASE_OFFSET, this.byteLength);

            return ret;
        } else {
            byte[] ret = new byte[this.directBuffer.capacity()];
            this.directBuffer.position(0);
            this.directBuffer.get(ret);
            return ret;
        }
    }

    /**
     * Reads Unsafe's static field theUnsafe by reflection. It returns null on any exception, or
     * when the field is not of type Unsafe or not static final, so callers need only a null check.
     */
    public static Unsafe getUnsafe() {
        try {
            Field theUnsafeInstance = Unsafe.class.getDeclaredField("theUnsafe");

            if (!theUnsafeInstance.getType().equals(Unsafe.class)) return null;

            int modifiers = theUnsafeInstance.getModifiers();
            if (!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)) return null;

            // The field is private, so get would throw without this.
            theUnsafeInstance.setAccessible(true);

            return (Unsafe) theUnsafeInstance.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    void storeBytes(byte[] ba, byte flag) {
        if (unsafe != null) {
            assert this.nativeAddress == 0L;

            long mem = unsafe.allocateMemory(ba.length);
            unsafe.copyMemory(ba, Unsafe.ARRAY_BYTE_BASE_OFFSET, null, mem, ba.length);

            this.nativeAddress = mem;
            this.byteLength = ba.length;
        } else {
            this.directBuffer = (ByteBuffer.allocateDirect(ba.length));
            this.directBuffer.position(0);
            this.directBuffer.put(ba);
        }
    }

    @Override
    byte[] toByteArray() {
        byte[] ret = new byte[this.directBuffer.capacity()];
        ((Buffer) this.directBuffer).position(0);
        this.directBuffer.get(ret);
        return ret;
    }

    @Override
    void setBufferBytes(byte[] ba) {
        this.directBuffer = (ByteBuffer.allocateDirect(ba.length));
        ((Buffer) this.directBuffer).position(0);
        this.directBuffer.put(ba);
    }

    /**
     * Public entry to storeBytes, with the same rule that no native block is already held.
     */
    public void setData(byte[] ba) {
        storeBytes(ba, (byte)-63);
    }

    @Override
    void replaceBytes(byte[] ba) {
        this.directBuffer = (ByteBuffer.allocateDirect(ba.length));
        ((Buffer) this.directBuffer).position(0);
        this.directBuffer.put(ba);
    }

    /**
     * Applies one script opcode to an Actor and returns 1 when handled or 2 for opcodes outside
     * its set. Opcodes of 2000 and above take the actor from Constants.npcTable using a stack
     * value, then run as opcode minus 1000. Lower opcodes use PlayerHolder.current when state is
     * true, else NpcHolder.current. Arguments are read from ScriptStack.intStack at indices
     * derived from Mode.counter, which each read adjusts.
     */
    static int executeOp(int opcode, ScriptContext context, boolean state, int token) {
        try {
            Actor actor;
            if (opcode >= 2000) {
                if (token != 921858925) throw new IllegalStateException();
                // For example, 2201 is handled as 1201 on the table actor.
                opcode -= 1000;
                actor = Navigator.lookup(Constants.npcTable, ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193], -415091714);
            } else {
                actor = state ? PlayerHolder.current : NpcHolder.current;
            }

            // This runs before any branch, including the one returning 2, so unhandled opcodes
            // still reach notifyChanged.
            TargetNotifier.notifyChanged(actor, 318511139);
            // 1200, 1205 and 1212 skip this block and fall through to the item code below.
            if (opcode != 1200 && opcode != 1205) {
                if (token != 921858925) throw new IllegalStateException();
                if (1212 != opcode) {
                    int value;
                    // Sets the actor's model id from one stack value.
                    if (opcode == 1201) {
                        if (token != 921858925) throw new IllegalStateException();
                        actor.modelType = 963124298;
                        actor.modelId = 492364849 * ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        return 1;
                    } else if (1202 == opcode) {
                        if (token != 921858925) throw new IllegalStateException();
                        actor.modelType = 1444686447;
                        actor.modelId = 492364849 * ModelLoaderConfig.localPlayer.appearance.getId((byte)-20);
                        return 1;
                    } else if (opcode == 1207) {
                        if (token != 921858925) throw new IllegalStateException();
                        value = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        boolean flag1 = value == 1;
                        actor.setPlayerModel(ModelLoaderConfig.localPlayer.appearance, flag1, 1966652423);
                        return 1;
                    } else if (1208 == opcode) {
                        if (token != 921858925) throw new IllegalStateException();
                        value = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        // 1208, 1209 and 1210 need an existing playerModel and throw a
                        // RuntimeException with an empty message otherwise.
                        if (actor.playerModel == null) {
                            if (token != 921858925) throw new IllegalStateException();
                            throw new RuntimeException("");
                        } else {
                            actor.playerModel.apply(value, (byte)51);
                            return 1;
                        }
                    } else if (opcode == 1209) {
                        if (token != 921858925) throw new IllegalStateException();
                        // Two values at consecutive indices are read here, passed to setPart in
                        // that order.
                        Mode.counter -= -275836334;
                        value = ScriptStack.intStack[957031193 * Mode.counter];
                        int second = ScriptStack.intStack[1 + 957031193 * Mode.counter];
                        if (null == actor.playerModel) {
                            if (token != 921858925) throw new IllegalStateException();
                            throw new RuntimeException("");
                        } else {
                            actor.playerModel.setPart(value, second, -1522679985);
                            return 1;
                        }
                    } else if (1210 == opcode) {
                        value = ScriptStack.intStack[(Mode.counter -= 2009565481) * 957031193];
                        if (actor.playerModel == null) {
                            if (token != 921858925) throw new IllegalStateException();
                            throw new RuntimeException("");
                        } else {
                            actor.playerModel.setBodyValue(1867769567 * ModelLoaderConfig.localPlayer.appearance.bodyType, value, 1194334254);
                            return 1;
                        }
                    } else {
                        // Other opcodes return 2 without reading the stack.
                        return 2;
                    }
                }
            }

            // 1200, 1205 and 1212 show an item on the actor
            Mode.counter -= -275836334;
            // The item id, then its count, at consecutive indices.
            int itemId = ScriptStack.intStack[957031193 * Mode.counter];
            int itemCount = ScriptStack.intStack[Mode.counter * 957031193 + 1];
            actor.itemId = itemId * -1501382445;
            actor.itemCount = itemCount * 1122807523;
            // The actor takes its rotation, offset and zoom from the item definition.
            ItemDefinition items = DefinitionLoader.getItemDefinition(itemId, 588608285);
            actor.rotationX = 632475737 * items.rotationX;
            actor.rotationY = 1474130013 * items.rotationY;
            actor.rotationZ = -606742029 * items.rotationZ;
            actor.offsetX = items.offsetX * 1576428799;
            actor.offsetY = -414340981 * items.offsetY;
            actor.zoom = 1940597253 * items.zoom;
            // 1205 always gets quantityMode 0; 1212 or a stackable item gets one mode, and
            // anything else the other.
            if (opcode == 1205) {
                if (token != 921858925) throw new IllegalStateException();
                actor.quantityMode = 0;
            } else {
                int flag1 = token == 921858925 && 1212 == opcode ? 1 : 0;
                int flag2 = items.stackable * 1207474331 == 1 ? 1 : 0;
                if ((flag1 | flag2) != 0) {
                    if (token != 921858925) throw new IllegalStateException();
                    actor.quantityMode = 752527657;
                } else {
                    actor.quantityMode = 1505055314;
                }
            }

            // Rescales zoom by width when that is positive, otherwise by rawX when that is
            // positive; otherwise zoom keeps the item's value.
            if (-371282817 * actor.width > 0) {
                if (token != 921858925) throw new IllegalStateException();
                actor.zoom = actor.zoom * -1612555872 / (-371282817 * actor.width) * 1940597253;
            } else if (1684881519 * actor.rawX > 0) {
                if (token != 921858925) throw new IllegalStateException();
                actor.zoom = actor.zoom * -1612555872 / (actor.rawX * 1684881519) * 1940597253;
            }

            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ou.av(" + ')');
        }
    }

    @Override
    void setBytes(byte[] ba) {
        this.directBuffer = (ByteBuffer.allocateDirect(ba.length));
        ((Buffer) this.directBuffer).position(0);
        this.directBuffer.put(ba);
    }

    NativeByteBuffer() {}

    static {
        // Logs once at class load when the direct-buffer fallback will be used.
        if (unsafe == null) client.logger.info("unable to find Unsafe, using direct buffer");
    }

    public static void release(Timestamped ts) {
        if (ts == null) ts.validate(); else FriendEntry.resetTimestamp(ts);
    }

    /**
     * Queues a packet for Opcode.nameValue whose body is, in order, a byte holding 1 plus
     * TimeoutSetting.lengthPlusOne(name), the value via writeIntBE, and the name string.
     */
    static final void sendPacket(String name, int value, byte flag) {
        try {
            PooledSprite s = PooledSprite.createTextLayout(Opcode.nameValue, client.packetWriter.cipher, -2073104697);
            s.buffer.writeByte(1 + TimeoutSetting.lengthPlusOne(name, (byte)-78), 1850391184);
            s.buffer.writeIntBE(value, -1995238873);
            s.buffer.writeStringChecked(name, -1486319761);
            client.packetWriter.queuePacket(s, 31833196);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ou.aa(" + ')');
        }
    }

    /**
     * Scans region.elements in list order and returns the position from the first element
     * containing (x, y), or null when none does.
     */
    public static PackedCoord findEntry(MapRegion2 region, int x, int y) {
        if (region == null) region.elementAt(x);

        for (MapElement el : (LinkedList<MapElement>) region.elements) {
            if (el.containsPosition(x, y, 861438003)) return el.getPosition(x, y, (short)-17843);
        }

        return null;
    }
}
