/*
 * Holds one entry of the world list behind the World interface, plus the static code that fetches,
 * parses, sorts and walks the shared WorldList.worlds array. loadWorldList, reloadWorldList and
 * refreshWorldList are polled: the first call opens a request and later calls return false until
 * it is done, then parse every record and sort the array by the four keys in sortColumns and
 * sortDirections. The setSort methods rebuild those key arrays and re-sort with partitionWorlds.
 * sortRange uses the two-key comparators instead. firstWorld and nextWorld share listCursor with
 * worldCount to walk the array. Fields hold scaled values: setters and the parser multiply by one
 * constant and getters multiply by another, so direct field reads must use the getter's factor.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumSet;

import javax.imageio.ImageIO;
import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

public class ServerWorld implements World {
    /**
     * Kept scaled. The flag predicates test the mask from a ModifierFlag constant against this
     * value times a multiplier, which in most of them is the same -771152021 that getFlags uses.
     */
    int flags;
    static final int SORT_COLUMN_COUNT = 2;
    /**
     * Written by the parsers as the received count times 273609447 and read back as 1081999575
     * times the field. The array length and nextWorld's bound both use that read.
     */
    static int worldCount = 0;
    /**
     * Walk position shared by firstWorld, firstWorldAlt, nextWorld and nextWorldInCycle. It is
     * read through the factor 269994903, and zero reads as zero.
     */
    static int listCursor = 0;
    /**
     * Parallel to sortColumns. In partitionWorlds a 1 orders a key ascending and a 0 orders it
     * descending.
     */
    static int[] sortDirections = new int[]{1, 1, 1, 1};
    String host;
    int id;
    /**
     * Key order for partitionWorlds, first key first. There code 1 is player count, 2 is list
     * index, 3 is the isPvp flag and any other code is world id, so the default order is id,
     * players, index, pvp.
     */
    static int[] sortColumns = new int[]{0, 1, 2, 3};
    int playerCount;
    String address;
    int location;
    String activity;
    /**
     * Position of this world in the order the list was received, stored scaled by 896830437 and
     * read by getIndex.
     */
    int index;
    static final int fieldCount = 3;
    static final int maxNameLength = 128;

    /**
     * True when the ModifierFlag.BIT_8 mask meets the decoded flags. With the bit set, a check of
     * 1 throws IllegalStateException, which the catch rewraps through ErrorWrapper. With the bit
     * clear, check is never read.
     */
    boolean isMembers(byte check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_8.getValue(888251903) & -771152021 * this.flags) != 0) {
                if (check == 1) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ap(" + ')');
        }
    }

    /**
     * With the ModifierFlag.BIT_0 bit set, a check of 243180788 or less throws. The callers in
     * this class pass larger values, so they get a plain boolean.
     */
    boolean isPvp(int check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_0.getValue(-1886399906) & -771152021 * this.flags) != 0) {
                if (check <= 243180788) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.an(" + ')');
        }
    }

    boolean isHighRisk() {
        return (ModifierFlag.BIT_8.getValue(-1038724076) & 1159234511 * this.flags) != 0;
    }

    /**
     * Orders two worlds by one column. 1 is player count, 2 is location, 3 is activity, 4 to 7 are
     * the isDangerous, isLootShare, isTournament and isPvp flags, and any other column is id. For
     * the flag columns a world with the flag sorts after one without it.
     */
    static int compareWorlds(ServerWorld first, ServerWorld second, int column, boolean descending) {
        if (column == 1) {
            int firstValue = first.playerCount * 1530172407;
            int secondValue = second.playerCount * -482365980;
            // Swapping out a count of -1 happens only in ascending order. In descending order the
            // raw value is compared.
            if (!descending) {
                if (firstValue == -1) {
                    firstValue = -299655460;
                }

                if (secondValue == -1) {
                    secondValue = -774279955;
                }
            }

            return firstValue - secondValue;
        } else if (column == 2) {
            return first.location * 1358489909 - second.location * -915430960;
        } else if (3 == column) {
            // An activity of "-" is ranked against real activities by direction alone. Two "-"
            // entries tie.
            if (first.activity.equals("-")) {
                return second.activity.equals("-") ? 0 : (descending ? -1 : 1);
            } else if (second.activity.equals("-")) {
                return descending ? 1 : -1;
            } else {
                return first.activity.compareTo(second.activity);
            }
        } else if (4 == column) {
            return first.isDangerous(-234698575) ? (second.isDangerous(1150290842) ? 0 : 1) : (second.isDangerous(-311272386) ? -1 : 0);
        } else if (5 == column) {
            return first.isLootShare((byte) 3) ? (second.isLootShare((byte) 3) ? 0 : 1) : (second.isLootShare((byte) 3) ? -1 : 0);
        } else if (column == 6) {
            return first.isTournament(-537639781) ? (second.isTournament(-537639781) ? 0 : 1) : (second.isTournament(-537639781) ? -1 : 0);
        } else if (column == 7) {
            return first.isPvp(1182694788) ? (second.isPvp(325394381) ? 0 : 1) : (second.isPvp(423410244) ? -1 : 0);
        } else {
            return -1143034591 * first.id - -1337435201 * second.id;
        }
    }

    /**
     * Weighted sum of rect.height and rect.x with fixed multipliers. The int arithmetic wraps on
     * overflow instead of failing.
     */
    public static int scoreOf(Rectangle rect) {
        return -1247655169 * rect.height + rect.x * 522181415;
    }

    boolean isTournament(int check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_2.getValue(-1406556038) & -771152021 * this.flags) != 0) {
                if (check != -537639781) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.al(" + ')');
        }
    }

    boolean isBounty() {
        return (ModifierFlag.BIT_8.getValue(544474528) & 1918568946 * this.flags) != 0;
    }

    /**
     * Primary comparison from compareByColumn, negated when descending. Only on a tie is the
     * secondary column consulted; a secondaryColumn of -1 makes ties final (0). For example, two
     * worlds with equal player counts under column 1 fall through to the secondary column 2 and
     * are ordered by location.
     */
    static int compareWithSecondary(ServerWorld first, ServerWorld second, int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
        int result = compareByColumn(first, second, column, descending);
        if (0 != result) {
            if (descending) {
                return -result;
            } else {
                return result;
            }
        } else {
            if (-1 == secondaryColumn) {
                return 0;
            }

            int secondaryResult = compareByColumn(first, second, secondaryColumn, secondaryDescending);
            if (secondaryDescending) {
                return -secondaryResult;
            } else {
                return secondaryResult;
            }
        }
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public void setIndex(int index) {
        // Scaled so that getIndex returns the original value.
        this.index = index * 896830437;
    }

    /**
     * With the ModifierFlag.BIT_14 bit set, a check of 850093611 or more throws and is rewrapped.
     */
    boolean isSeasonalPvp(int check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_14.getValue(-1791652870) & this.flags * -771152021) != 0) {
                if (check >= 850093611) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.az(" + ')');
        }
    }

    public static boolean isLeaguePlayer(ServerWorld world) {
        // dereferences null on purpose so a null world throws
        if (world == null) {
            world.isOldSchool();
        }

        // A non-null world answers with the ModifierFlag.BIT_2 bit of its decoded flags.
        return (ModifierFlag.BIT_2.getValue(-246060529) & -771152021 * world.flags) != 0;
    }

    /**
     * Partitions WorldList.worlds[low..high] around its middle entry. A range of fewer
     * than two entries is left untouched.
     */
    static void sortRange(int low, int high, int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
        // Lomuto partition. The middle entry is swapped to high and used as pivot. Every entry
        // comparing <= 0 to it is moved to the growing front block ending at store. The pivot is
        // then dropped into store, and both sides are sorted recursively without it. For low 0 and
        // high 4, the pivot comes from index 2.
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            ServerWorld pivot = WorldList.worlds[mid];
            WorldList.worlds[mid] = WorldList.worlds[high];
            WorldList.worlds[high] = pivot;

            // Ties with the pivot go to the front block, so runs of equal worlds end up left of
            // the pivot's final slot.
            for (int i = low; i < high; ++i) {
                if (compareWithSecondary(WorldList.worlds[i], pivot, column, descending, secondaryColumn, secondaryDescending) <= 0) {
                    ServerWorld swap = WorldList.worlds[i];
                    WorldList.worlds[i] = WorldList.worlds[store];
                    WorldList.worlds[store++] = swap;
                }
            }

            // The entry at store is the first one that compared > 0. Moving it to high frees store
            // for the pivot.
            WorldList.worlds[high] = WorldList.worlds[store];
            WorldList.worlds[store] = pivot;
            sortRange(low, store - 1, column, descending, secondaryColumn, secondaryDescending);
            sortRange(1 + store, high, column, descending, secondaryColumn, secondaryDescending);
        }

    }

    public void setFlags(int flags) {
        // Stores the raw bitmask scaled; getFlags undoes it with -771152021.
        this.flags = flags * -576795325;
    }

    /**
     * With the ModifierFlag.BIT_30 bit set, a check of -865753699 or more throws.
     */
    boolean isRanked(int check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_30.getValue(-1958103630) & this.flags * -771152021) != 0) {
                if (check >= -865753699) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ak(" + ')');
        }
    }

    /**
     * With the ModifierFlag.BIT_16 bit set, only a check of exactly -1596151410 throws.
     */
    boolean isLeague(int check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_16.getValue(374992888) & -771152021 * this.flags) != 0) {
                if (check == -1596151410) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.af(" + ')');
        }
    }

    public int getFlags() {
        // Decoded mask, the same value the flag predicates mask against. getTypes turns it into
        // WorldType values.
        return this.flags * -771152021;
    }

    /**
     * Must be polled until it returns true. The first call only opens the request, and calls
     * before completion return false. On success the whole array is replaced with freshly parsed,
     * sorted worlds.
     */
    static boolean loadWorldList() {
        try {
            if (null == WorldListRequest.pendingRequest) {
                // Returning here rather than waiting keeps the call non-blocking. The pending
                // request is the state that marks a fetch in progress.
                WorldListRequest.pendingRequest = EntityChecks.openRequest(Config2.requestQueue, new URL(Urls.worldListUrl), (byte) 50);
                return false;
            } else if (!CacheSource.isDone(WorldListRequest.pendingRequest, 742283798)) {
                return false;
            } else {
                byte[] data = WorldListRequest.pendingRequest.getResult((byte) 101);
                ByteBuffer2 buffer = new ByteBuffer2(data);
                // The leading int of the payload is read only to move past it.
                ByteBuffer2.readIntRaw(buffer, 12857777);
                // The world count is an unsigned short, so it is between 0 and 65535. It sets both
                // the array length and the loop bound.
                worldCount = ByteBuffer2.readShortUnsignedStatic(buffer, 203890770) * 273609447;
                WorldList.worlds = new ServerWorld[1081999575 * worldCount];

                // Each record is, in order, an unsigned short id, an int flag mask, two C strings
                // (address then activity), an int location and an unsigned byte player count.
                // Reading them in any other order would shift every later field.
                for (int i = 0; i < 1081999575 * worldCount; ++i) {
                    ServerWorld world = WorldList.worlds[i] = new ServerWorld();
                    world.id = ByteBuffer2.readShortUnsignedStatic(buffer, -470818108) * 211391551;
                    world.flags = ByteBuffer2.readIntRaw(buffer, 1210433413) * -576795325;
                    world.address = buffer.readCString((short) 14853);
                    world.activity = buffer.readCString((short) -19113);
                    world.location = buffer.readIntValue() * -1002512099;
                    world.playerCount = buffer.readUnsignedByte() * -1307435577;
                    // Records the arrival position, which partitionWorlds can use as a key (column
                    // code 2).
                    world.index = i * 896830437;
                }

                // Applies the current four-key order right away, so callers see the array already
                // sorted.
                partitionWorlds(WorldList.worlds, 0, WorldList.worlds.length - 1, sortColumns, sortDirections);
                // Clearing the request lets the next call start a fresh fetch instead of reusing
                // this finished one.
                WorldListRequest.pendingRequest = null;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            WorldListRequest.pendingRequest = null;
            return false;
        }
    }

    /**
     * Same polling, parsing and sorting steps as loadWorldList, with its own scale factors for
     * flags, location and index.
     */
    static boolean reloadWorldList() {
        try {
            if (null == WorldListRequest.pendingRequest) {
                WorldListRequest.pendingRequest = EntityChecks.openRequest(Config2.requestQueue, new URL(Urls.worldListUrl), (byte) -76);
                return false;
            } else if (!CacheSource.isDone(WorldListRequest.pendingRequest, 1615585747)) {
                return false;
            } else {
                byte[] data = WorldListRequest.pendingRequest.getResult((byte) 36);
                ByteBuffer2 buffer = new ByteBuffer2(data);
                ByteBuffer2.readIntRaw(buffer, 1780467587);
                worldCount = ByteBuffer2.readShortUnsignedStatic(buffer, -1653535023) * 273609447;
                WorldList.worlds = new ServerWorld[1081999575 * worldCount];

                for (int i = 0; i < 1081999575 * worldCount; ++i) {
                    ServerWorld world = WorldList.worlds[i] = new ServerWorld();
                    world.id = ByteBuffer2.readShortUnsignedStatic(buffer, -251839222) * 211391551;
                    world.flags = ByteBuffer2.readIntRaw(buffer, 1922913023) * 677274611;
                    world.address = buffer.readCString((short) -2386);
                    world.activity = buffer.readCString((short) -10279);
                    world.location = buffer.readIntValue() * -1653301283;
                    world.playerCount = buffer.readUnsignedByte() * -1307435577;
                    world.index = i * -149620511;
                }

                partitionWorlds(WorldList.worlds, 0, WorldList.worlds.length - 1, sortColumns, sortDirections);
                WorldListRequest.pendingRequest = null;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            WorldListRequest.pendingRequest = null;
            return false;
        }
    }

    /**
     * Same polling, parsing and sorting steps as loadWorldList, with the same scale factors.
     */
    static boolean refreshWorldList() {
        try {
            if (null == WorldListRequest.pendingRequest) {
                WorldListRequest.pendingRequest = EntityChecks.openRequest(Config2.requestQueue, new URL(Urls.worldListUrl), (byte) -70);
                return false;
            } else if (!CacheSource.isDone(WorldListRequest.pendingRequest, 1251466074)) {
                return false;
            } else {
                byte[] data = WorldListRequest.pendingRequest.getResult((byte) 67);
                ByteBuffer2 buffer = new ByteBuffer2(data);
                ByteBuffer2.readIntRaw(buffer, 1856395503);
                worldCount = ByteBuffer2.readShortUnsignedStatic(buffer, -1503512940) * 273609447;
                WorldList.worlds = new ServerWorld[1081999575 * worldCount];

                for (int i = 0; i < 1081999575 * worldCount; ++i) {
                    ServerWorld world = WorldList.worlds[i] = new ServerWorld();
                    world.id = ByteBuffer2.readShortUnsignedStatic(buffer, 981321722) * 211391551;
                    world.flags = ByteBuffer2.readIntRaw(buffer, -702943447) * -576795325;
                    world.address = buffer.readCString((short) 3874);
                    world.activity = buffer.readCString((short) -18327);
                    world.location = buffer.readIntValue() * -1002512099;
                    world.playerCount = buffer.readUnsignedByte() * -1307435577;
                    world.index = i * 896830437;
                }

                partitionWorlds(WorldList.worlds, 0, WorldList.worlds.length - 1, sortColumns, sortDirections);
                WorldListRequest.pendingRequest = null;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            WorldListRequest.pendingRequest = null;
            return false;
        }
    }

    /**
     * Moves column to the front of the key order with the given direction and keeps the other keys
     * in their old relative order. For example, with sortColumns {0,1,2,3} and column 2, direction
     * 0, the result is columns {2,0,1,3} and directions {0,1,1,1}.
     */
    static void setSortPrimary(int column, int direction) {
        int[] columns = new int[4];
        int[] directions = new int[4];
        columns[0] = column;
        directions[0] = direction;
        int next = 1;

        // column must already be one of the four current keys. Otherwise all four old keys are
        // copied, next reaches 4 and the write to columns[4] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; ++i) {
            if (column != sortColumns[i]) {
                columns[next] = sortColumns[i];
                directions[next] = sortDirections[i];
                ++next;
            }
        }

        // Fresh arrays are assigned rather than edited in place, so sorting never sees a
        // half-built key order.
        sortColumns = columns;
        sortDirections = directions;
        // WorldList.worlds must already be loaded. Unlike sortWorlds there is no null
        // check here.
        partitionWorlds(WorldList.worlds, 0, WorldList.worlds.length - 1, sortColumns, sortDirections);
    }

    /**
     * Identical steps to setSortPrimary: the given column becomes the first key and the rest keep
     * their order. The same requirement holds that column already appears in sortColumns.
     */
    static void setSortSecondary(int column, int direction) {
        int[] columns = new int[4];
        int[] directions = new int[4];
        columns[0] = column;
        directions[0] = direction;
        int next = 1;

        for (int i = 0; i < 4; ++i) {
            if (column != sortColumns[i]) {
                columns[next] = sortColumns[i];
                directions[next] = sortDirections[i];
                ++next;
            }
        }

        sortColumns = columns;
        sortDirections = directions;
        partitionWorlds(WorldList.worlds, 0, WorldList.worlds.length - 1, sortColumns, sortDirections);
    }

    @Override
    public int getIndex() {
        // Decodes the index scaled by setIndex and by the parsers.
        return this.index * -170214931;
    }

    /**
     * Identical steps to setSortPrimary: the given column is placed first and the whole array is
     * re-sorted.
     */
    static void setSortTertiary(int column, int direction) {
        int[] columns = new int[4];
        int[] directions = new int[4];
        columns[0] = column;
        directions[0] = direction;
        int next = 1;

        for (int i = 0; i < 4; ++i) {
            if (column != sortColumns[i]) {
                columns[next] = sortColumns[i];
                directions[next] = sortDirections[i];
                ++next;
            }
        }

        sortColumns = columns;
        sortDirections = directions;
        partitionWorlds(WorldList.worlds, 0, WorldList.worlds.length - 1, sortColumns, sortDirections);
    }

    /**
     * Identical steps to setSortPrimary. Because it ends with partitionWorlds on WorldList.worlds,
     * it needs a loaded list.
     */
    static void setSortQuaternary(int column, int direction) {
        int[] columns = new int[4];
        int[] directions = new int[4];
        columns[0] = column;
        directions[0] = direction;
        int next = 1;

        for (int i = 0; i < 4; ++i) {
            if (column != sortColumns[i]) {
                columns[next] = sortColumns[i];
                directions[next] = sortDirections[i];
                ++next;
            }
        }

        sortColumns = columns;
        sortDirections = directions;
        partitionWorlds(WorldList.worlds, 0, WorldList.worlds.length - 1, sortColumns, sortDirections);
    }

    boolean isF2p() {
        return (ModifierFlag.BIT_3.getValue(829848098) & -771152021 * this.flags) != 0;
    }

    /**
     * Two-key sort through sortRange and compareWithSecondary. It ignores sortColumns and does
     * nothing while no list is loaded.
     */
    static void sortWorlds(int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
        if (null != WorldList.worlds) {
            sortRange(0, WorldList.worlds.length - 1, column, descending, secondaryColumn, secondaryDescending);
        }

    }

    /**
     * Same behavior as sortWorlds: a null list is skipped and otherwise the full range is sorted
     * by column then secondaryColumn.
     */
    static void sortWorldsAlt(int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
        if (null != WorldList.worlds) {
            sortRange(0, WorldList.worlds.length - 1, column, descending, secondaryColumn, secondaryDescending);
        }

    }

    @Override
    public void setLocation(int location) {
        // Scaled by -1002512099; getLocation reads it with 1358489909.
        this.location = location * -1002512099;
    }

    static ServerWorld nextWorld() {
        // Returns null once the decoded cursor has reached the decoded world count. For an empty
        // list that means the first call after firstWorld already returns null.
        if (269994903 * listCursor < 1081999575 * worldCount) {
            // The compound assignment updates listCursor before the read. The entry returned sits
            // at the updated decoded cursor minus one.
            return WorldList.worlds[(listCursor -= 1525717977) * 269994903 - 1];
        } else {
            return null;
        }
    }

    /**
     * Hoare partition over worlds[low..high] using up to four keys, taken in the order of columns.
     * The first key on which an entry differs from the pivot decides its side. columns and
     * directions must each hold at least four entries, since every scan reads k from 0 to 3.
     */
    static void partitionWorlds(ServerWorld[] worlds, int low, int high, int[] columns, int[] directions) {
        if (low < high) {
            int left = low - 1;
            int right = 1 + high;
            int mid = (low + high) / 2;
            ServerWorld pivot = worlds[mid];
            // The pivot is parked at low. Because an entry equal on all keys stops both scans, the
            // right scan always halts by low at the latest and cannot run off the array.
            worlds[mid] = worlds[low];
            worlds[low] = pivot;

            while (left < right) {
                boolean moveRight;
                do {
                    --right;
                    moveRight = true;

                    // Column 2 compares list index, column 1 player count, column 3 the isPvp flag
                    // as 0 or 1, and any other column id.
                    for (int k = 0; k < 4; ++k) {
                        int value;
                        int pivotValue;
                        if (2 == columns[k]) {
                            value = worlds[right].index * -170214931;
                            pivotValue = -170214931 * pivot.index;
                        } else if (columns[k] == 1) {
                            value = worlds[right].playerCount * 1530172407;
                            pivotValue = 1530172407 * pivot.playerCount;
                            // In ascending order a count of -1 is treated as 2001, so it sorts
                            // after every count up to 2000.
                            if (value == -1 && directions[k] == 1) {
                                value = 2001;
                            }

                            if (-1 == pivotValue && 1 == directions[k]) {
                                pivotValue = 2001;
                            }
                        } else if (3 == columns[k]) {
                            value = worlds[right].isPvp(1754204157) ? 1 : 0;
                            pivotValue = pivot.isPvp(1937965642) ? 1 : 0;
                        } else {
                            value = worlds[right].id * -1337435201;
                            pivotValue = pivot.id * -1337435201;
                        }

                        if (pivotValue != value) {
                            // With direction 1 the right scan stops on an entry at or below the
                            // pivot; with 0 it stops on one at or above. Any other direction value
                            // stops it at the first differing key. Entries that belong after the
                            // pivot are skipped.
                            if ((directions[k] != 1 || value <= pivotValue) && (directions[k] != 0 || value >= pivotValue)) {
                                moveRight = false;
                            }
                            break;
                        }

                        // All four keys equal the pivot's, so the entry may stay on either side
                        // and the scan stops here.
                        if (3 == k) {
                            moveRight = false;
                        }
                    }
                } while (moveRight);

                boolean moveLeft;
                do {
                    ++left;
                    moveLeft = true;

                    for (int k = 0; k < 4; ++k) {
                        int value;
                        int pivotValue;
                        if (2 == columns[k]) {
                            value = worlds[left].index * -170214931;
                            pivotValue = pivot.index * -170214931;
                        } else if (1 == columns[k]) {
                            value = 1530172407 * worlds[left].playerCount;
                            pivotValue = 1530172407 * pivot.playerCount;
                            if (-1 == value && directions[k] == 1) {
                                value = 2001;
                            }

                            if (-1 == pivotValue && 1 == directions[k]) {
                                pivotValue = 2001;
                            }
                        } else if (3 == columns[k]) {
                            value = worlds[left].isPvp(1258285715) ? 1 : 0;
                            pivotValue = pivot.isPvp(860921327) ? 1 : 0;
                        } else {
                            value = worlds[left].id * -1337435201;
                            pivotValue = pivot.id * -1337435201;
                        }

                        if (pivotValue != value) {
                            // Mirror of the right scan. The left pointer stops on entries that
                            // belong at or after the pivot, so each stop pair is an out-of-place
                            // couple.
                            if ((directions[k] != 1 || value >= pivotValue) && (directions[k] != 0 || value <= pivotValue)) {
                                moveLeft = false;
                            }
                            break;
                        }

                        if (k == 3) {
                            moveLeft = false;
                        }
                    }
                } while (moveLeft);

                // Once the pointers cross, no swap is needed. right then marks the last slot of
                // the lower part.
                if (left < right) {
                    ServerWorld swap = worlds[left];
                    worlds[left] = worlds[right];
                    worlds[right] = swap;
                }
            }

            // Splits at right, with the pivot's block included on the left, unlike sortRange,
            // which excludes its pivot slot.
            partitionWorlds(worlds, low, right, columns, directions);
            partitionWorlds(worlds, 1 + right, high, columns, directions);
        }

    }

    /**
     * With the ModifierFlag.BIT_27 bit set, a check of 414186103 or less throws.
     */
    boolean isDeadMan(int check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_27.getValue(446094964) & -771152021 * this.flags) != 0) {
                if (check <= 414186103) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ah(" + ')');
        }
    }

    /**
     * Same rule as compareWithSecondary: primary by compareByColumn, negated when descending, then
     * the secondary column on ties unless it is -1.
     */
    static int compareWithSecondaryAlt(ServerWorld first, ServerWorld second, int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
        int result = compareByColumn(first, second, column, descending);
        if (0 != result) {
            if (descending) {
                return -result;
            } else {
                return result;
            }
        } else {
            if (-1 == secondaryColumn) {
                return 0;
            }

            int secondaryResult = compareByColumn(first, second, secondaryColumn, secondaryDescending);
            if (secondaryDescending) {
                return -secondaryResult;
            } else {
                return secondaryResult;
            }
        }
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    public static boolean isLootable(ServerWorld world) {
        // dereferences null on purpose so a null world throws
        if (world == null) {
            world.getLocation();
        }

        // For a non-null world, tests the ModifierFlag.BIT_16 bit of the decoded flags.
        return (ModifierFlag.BIT_16.getValue(992589812) & -771152021 * world.flags) != 0;
    }

    /**
     * Column codes here differ from partitionWorlds: 2 is location, not index. Strings and flags
     * also have their own codes, 3 to 7. Results are meant to be negated by the caller for
     * descending order.
     */
    static int compareByColumn(ServerWorld first, ServerWorld second, int column, boolean descending) {
        if (column == 1) {
            int firstValue = first.playerCount * 1530172407;
            int secondValue = second.playerCount * 1530172407;
            // A count of -1 ends up last either way. Ascending: -1 against 50 gives 2001 - 50 =
            // 1951, so it sorts after. Descending: -1 - 50 = -51, which the caller negates to 51,
            // so again after.
            if (!descending) {
                if (firstValue == -1) {
                    firstValue = 2001;
                }

                if (secondValue == -1) {
                    secondValue = 2001;
                }
            }

            return firstValue - secondValue;
        } else if (column == 2) {
            return first.location * 1358489909 - second.location * 1358489909;
        } else if (3 == column) {
            // A "-" activity also ends up last in both directions. Ascending returns 1 directly;
            // descending returns -1, which the caller negates to 1.
            if (first.activity.equals("-")) {
                return second.activity.equals("-") ? 0 : (descending ? -1 : 1);
            } else if (second.activity.equals("-")) {
                return descending ? 1 : -1;
            } else {
                // Real activities compare with String.compareTo, which is case-sensitive and by
                // UTF-16 code unit.
                return first.activity.compareTo(second.activity);
            }
        } else if (4 == column) {
            // The check values passed to isDangerous, isLootShare, isTournament and isPvp here
            // avoid their throwing cases, so these calls only read flags.
            return first.isDangerous(1322060561) ? (second.isDangerous(-1379922769) ? 0 : 1) : (second.isDangerous(-28893444) ? -1 : 0);
        } else if (5 == column) {
            return first.isLootShare((byte) 3) ? (second.isLootShare((byte) 3) ? 0 : 1) : (second.isLootShare((byte) 3) ? -1 : 0);
        } else if (column == 6) {
            return first.isTournament(-537639781) ? (second.isTournament(-537639781) ? 0 : 1) : (second.isTournament(-537639781) ? -1 : 0);
        } else if (column == 7) {
            return first.isPvp(848874464) ? (second.isPvp(575693664) ? 0 : 1) : (second.isPvp(1980828216) ? -1 : 0);
        } else {
            // Falls back to id difference for any unlisted column, including 0.
            return -1337435201 * first.id - -1337435201 * second.id;
        }
    }

    boolean isSkillable() {
        return (ModifierFlag.BIT_3.getValue(105812312) & -771152021 * this.flags) != 0;
    }

    /**
     * With the ModifierFlag.BIT_3 bit set, only a check of exactly 1719836201 throws.
     */
    boolean isDangerous(int check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_3.getValue(380245006) & -771152021 * this.flags) != 0) {
                if (check == 1719836201) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ar(" + ')');
        }
    }

    @Override
    public String getActivity() {
        return this.activity;
    }

    @Override
    public void setActivity(String activity) {
        this.activity = activity;
    }

    @Override
    public int getLocation() {
        return this.location * 1358489909;
    }

    boolean isPvpArena() {
        return (ModifierFlag.BIT_3.getValue(-1540941232) & -771152021 * this.flags) != 0;
    }

    public static boolean isSpeedrun(ServerWorld world) {
        // A null world throws NullPointerException from the isHighRisk call. Otherwise the
        // ModifierFlag.BIT_1 bit decides.
        if (world == null) {
            return world.isHighRisk();
        } else {
            return (ModifierFlag.BIT_1.getValue(1776204215) & -771152021 * world.flags) != 0;
        }
    }

    ServerWorld() {
    }

    /**
     * Resets the cursor and returns the first world, or null when the list is empty.
     */
    static ServerWorld firstWorldAlt() {
        listCursor = 0;
        return nextWorld();
    }

    boolean isPartyWorld() {
        return (ModifierFlag.BIT_29.getValue(710858613) & this.flags * -771152021) != 0;
    }

    /**
     * Same stepping as nextWorld. It returns null at the end rather than wrapping to the start.
     */
    static ServerWorld nextWorldInCycle() {
        if (269994903 * listCursor < 1081999575 * worldCount) {
            return WorldList.worlds[(listCursor -= 1525717977) * 269994903 - 1];
        } else {
            return null;
        }
    }

    boolean isMinigame() {
        return (ModifierFlag.BIT_0.getValue(1527363749) & -771152021 * this.flags) != 0;
    }

    boolean isFreeTrade() {
        return (ModifierFlag.BIT_0.getValue(-1614983321) & -771152021 * this.flags) != 0;
    }

    @Override
    public void setId(int id) {
        this.id = id * 211391551;
    }

    boolean isTrade() {
        return (ModifierFlag.BIT_16.getValue(-1947836977) & -771152021 * this.flags) != 0;
    }

    boolean isBeta() {
        return (ModifierFlag.BIT_16.getValue(-730272744) & -771152021 * this.flags) != 0;
    }

    boolean isLastMan() {
        return (ModifierFlag.BIT_16.getValue(617707358) & -771152021 * this.flags) != 0;
    }

    boolean isNewPlayer() {
        return (ModifierFlag.BIT_14.getValue(1149174021) & this.flags * -771152021) != 0;
    }

    boolean isTutorial() {
        return (ModifierFlag.BIT_2.getValue(32048145) & -771152021 * this.flags) != 0;
    }

    boolean isSeasonal() {
        return (ModifierFlag.BIT_14.getValue(-1248095399) & this.flags * -771152021) != 0;
    }

    @Override
    public EnumSet getTypes() {
        // WorldType.fromMask works on the decoded mask from getFlags, not the scaled field.
        return WorldType.fromMask(this.getFlags());
    }

    boolean isEventWorld() {
        return (ModifierFlag.BIT_3.getValue(-526664578) & -771152021 * this.flags) != 0;
    }

    /**
     * With the ModifierFlag.BIT_1 bit set, any check other than 3 throws. The comparators always
     * pass 3.
     */
    boolean isLootShare(byte check) {
        try {
            boolean result;
            if ((ModifierFlag.BIT_1.getValue(-1350859914) & -771152021 * this.flags) != 0) {
                if (check != 3) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ai(" + ')');
        }
    }

    boolean isFresh() {
        return (ModifierFlag.BIT_3.getValue(1347849686) & -771152021 * this.flags) != 0;
    }

    boolean isHighPing() {
        return (ModifierFlag.BIT_29.getValue(45600056) & this.flags * 781678850) != 0;
    }

    /**
     * Same column layout as compareByColumn: 1 players with -1 swapped in ascending order, 2
     * location, 3 activity with "-" handling, 4 to 7 flags, else id. The multipliers differ.
     */
    static int compareByLocation(ServerWorld first, ServerWorld second, int column, boolean descending) {
        if (column == 1) {
            int firstValue = first.playerCount * -390487350;
            int secondValue = second.playerCount * 1477947898;
            if (!descending) {
                if (firstValue == -1) {
                    firstValue = 2001;
                }

                if (secondValue == -1) {
                    secondValue = 2001;
                }
            }

            return firstValue - secondValue;
        } else if (column == 2) {
            return first.location * -1710443553 - second.location * 2002616248;
        } else if (3 == column) {
            if (first.activity.equals("-")) {
                return second.activity.equals("-") ? 0 : (descending ? -1 : 1);
            } else if (second.activity.equals("-")) {
                return descending ? 1 : -1;
            } else {
                return first.activity.compareTo(second.activity);
            }
        } else if (4 == column) {
            return first.isDangerous(600691978) ? (second.isDangerous(-938979473) ? 0 : 1) : (second.isDangerous(-1384964519) ? -1 : 0);
        } else if (5 == column) {
            return first.isLootShare((byte) 3) ? (second.isLootShare((byte) 3) ? 0 : 1) : (second.isLootShare((byte) 3) ? -1 : 0);
        } else if (column == 6) {
            return first.isTournament(-537639781) ? (second.isTournament(-537639781) ? 0 : 1) : (second.isTournament(-537639781) ? -1 : 0);
        } else if (column == 7) {
            return first.isPvp(449928800) ? (second.isPvp(1044644647) ? 0 : 1) : (second.isPvp(785424281) ? -1 : 0);
        } else {
            return -1337435201 * first.id - -212531077 * second.id;
        }
    }

    @Override
    public void setTypes(EnumSet types) {
        // Goes through setFlags, so the mask is stored with the same scaling as parsed flags.
        this.setFlags(WorldType.toMask(types));
    }

    /**
     * check is not read; only the ModifierFlag.BIT_29 bit decides.
     */
    boolean isLeagueWorld(int check) {
        try {
            return (ModifierFlag.BIT_29.getValue(960989872) & this.flags * -771152021) != 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.as(" + ')');
        }
    }

    @Override
    public void setPlayerCount(int playerCount) {
        // Scaled by -1307435577, as in parsing; getPlayerCount multiplies by 1530172407.
        this.playerCount = playerCount * -1307435577;
    }

    boolean isOldSchool() {
        return (ModifierFlag.BIT_30.getValue(393965370) & this.flags * 426850025) != 0;
    }

    boolean isNoLogout() {
        return (ModifierFlag.BIT_14.getValue(578394017) & this.flags * -771152021) != 0;
    }

    /**
     * Same behavior as sortWorlds: a null list is skipped and otherwise the full range is sorted
     * by two keys.
     */
    static void sortWorldsByKey(int column, boolean descending, int secondaryColumn, boolean secondaryDescending) {
        if (null != WorldList.worlds) {
            sortRange(0, WorldList.worlds.length - 1, column, descending, secondaryColumn, secondaryDescending);
        }

    }

    @Override
    public int getPlayerCount() {
        return this.playerCount * 1530172407;
    }

    /**
     * Same as firstWorldAlt: zeroes listCursor and delegates to nextWorld.
     */
    static ServerWorld firstWorld() {
        listCursor = 0;
        return nextWorld();
    }

    /**
     * Same column layout as compareByColumn, with its own factors and replacement values for
     * player counts and ids.
     */
    static int compareByPlayers(ServerWorld first, ServerWorld second, int column, boolean descending) {
        if (column == 1) {
            int firstValue = first.playerCount * 1037508588;
            int secondValue = second.playerCount * 1530172407;
            if (!descending) {
                if (firstValue == -1) {
                    firstValue = 734842227;
                }

                if (secondValue == -1) {
                    secondValue = 2001;
                }
            }

            return firstValue - secondValue;
        } else if (column == 2) {
            return first.location * 1358489909 - second.location * 1358489909;
        } else if (3 == column) {
            if (first.activity.equals("-")) {
                return second.activity.equals("-") ? 0 : (descending ? -1 : 1);
            } else if (second.activity.equals("-")) {
                return descending ? 1 : -1;
            } else {
                return first.activity.compareTo(second.activity);
            }
        } else if (4 == column) {
            return first.isDangerous(-1883599212) ? (second.isDangerous(-740647867) ? 0 : 1) : (second.isDangerous(-999113356) ? -1 : 0);
        } else if (5 == column) {
            return first.isLootShare((byte) 3) ? (second.isLootShare((byte) 3) ? 0 : 1) : (second.isLootShare((byte) 3) ? -1 : 0);
        } else if (column == 6) {
            return first.isTournament(-537639781) ? (second.isTournament(-537639781) ? 0 : 1) : (second.isTournament(-537639781) ? -1 : 0);
        } else if (column == 7) {
            return first.isPvp(2040092504) ? (second.isPvp(1646262820) ? 0 : 1) : (second.isPvp(1662235778) ? -1 : 0);
        } else {
            return -1337435201 * first.id - -1340302938 * second.id;
        }
    }

    boolean isDangerousArea() {
        return (ModifierFlag.BIT_27.getValue(221259025) & -1396040654 * this.flags) != 0;
    }

    boolean isQuest() {
        return (ModifierFlag.BIT_27.getValue(1886252476) & -191823068 * this.flags) != 0;
    }

    /**
     * An index with no widget in Constants.npcTable is ignored without error.
     */
    static final void sendMenuAction(int widgetIndex, int value, int check) {
        try {
            if (!Constants.npcTable.contains(widgetIndex, 2009565481)) {
                return;
            }

            // The slot for widgetIndex and value are handed to ScaledPoint.dispatchWidgets, with
            // no further checks here.
            ScaledPoint.dispatchWidgets(Constants.npcTable.slots[widgetIndex], value, 1631211673);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.no(" + ')');
        }
    }

    /**
     * Builds a sort key of the character shifted left four bits. Upper-case and title-case
     * characters are lower-cased first and get +1, so each case pair gets adjacent keys. For
     * example, 'a' gives 97 << 4 = 1552 and 'A' gives 1553.
     */
    static int mapChar(char c, CacheConstants type, byte check) {
        try {
            char lower = c;
            int key = c << 4;
            if (!Character.isUpperCase(c)) {
                // With a non-upper-case character, a check of 95 or less throws. Callers must pass
                // more than 95.
                if (check <= 95) {
                    throw new IllegalStateException();
                }

                if (Character.isTitleCase(c)) {
                    lower = Character.toLowerCase(c);
                    key = (lower << 4) + 1;
                }
            } else {
                lower = Character.toLowerCase(c);
                key = (lower << 4) + 1;
            }

            // After lower-casing, both cases of this letter land here. With DEFAULT_TYPE they
            // share the fixed key 1762; other types keep the shifted key.
            if ('ñ' == lower) {
                if (check <= 95) {
                    throw new IllegalStateException();
                }

                if (CacheConstants.DEFAULT_TYPE == type) {
                    if (check <= 95) {
                        throw new IllegalStateException();
                    }

                    key = 1762;
                }
            }

            return key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.at(" + ')');
        }
    }

    /**
     * Does nothing unless panels holds at least two non-null entries whose channel passes
     * ListUtil.isReady. Once the size test passes, a check of 1000 or less throws.
     */
    public static void advanceWorldPair(int first, int second, int third, int fourth, short check) {
        try {
            if (PanelState.panels.size() <= 1) {
                return;
            }

            if (check <= 1000) {
                throw new IllegalStateException();
            }

            // panels has at least two entries at this point, so get(0) and get(1) cannot go out of
            // range.
            if (PanelState.panels.get(0) == null || !ListUtil.isReady(PanelState.panels.get(0).channel, -2066479642)) {
                return;
            }

            if (check <= 1000) {
                return;
            }

            if (PanelState.panels.get(1) == null) {
                return;
            }

            if (check <= 1000) {
                return;
            }

            if (!ListUtil.isReady(PanelState.panels.get(1).channel, -2066479642)) {
                return;
            }

            // Both panels are present and ready. The four arguments go to ParamDef.setCurrent
            // before any task is queued.
            ParamDef.setCurrent(first, second, third, fourth, (byte) 90);
            // The Separator is queued before the ListWidget, so the list's entries follow it in
            // PanelState.tasks.
            PanelState.tasks.add(new Separator(null));
            ArrayList entries = new ArrayList();
            // The entries are a fade task and an option entry, each paired with a Y value built
            // from PanelState fields through a multiplier.
            entries.add(new ListEntry(new FadeInTask(null, 1, false, PanelState.fadeDuration * 718952785), 523328439 * PanelState.firstEntryY));
            entries.add(new ListEntry(new OptionEntry(null, 0, false, -1829845027 * PanelState.optionValue), PanelState.secondEntryY * -2011211629));
            PanelState.tasks.add(new ListWidget(null, entries));
            // secondaryPanels must hold at least two entries, or get throws
            // IndexOutOfBoundsException, which is rewrapped below.
            if (PanelState.secondaryPanels.get(0) == null) {
                return;
            }

            if (check <= 1000) {
                return;
            }

            if (PanelState.secondaryPanels.get(1) == null) {
                return;
            }

            if (check <= 1000) {
                throw new IllegalStateException();
            }

            // The old first secondary entry moves to slot 1, and slot 0 takes the second entry of
            // panels.
            PanelEntry previous = PanelState.secondaryPanels.get(0);
            PanelState.secondaryPanels.set(0, PanelState.panels.get(1));
            PanelState.secondaryPanels.set(1, previous);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.av(" + ')');
        }
    }

    public static boolean isPrimary(ServerWorld world) {
        // dereferences null on purpose so a null world throws
        if (world == null) {
            world.isPvpArena();
        }

        // For a non-null world, tests the ModifierFlag.BIT_8 bit of the decoded flags.
        return (ModifierFlag.BIT_8.getValue(943364216) & -771152021 * world.flags) != 0;
    }

    @Override
    public int getId() {
        return this.id * -1337435201;
    }

    /**
     * The argument is never read. The world list comes from ChangeSet.client, not from this
     * class's static array.
     */
    public void postWorldListLoad(int ignored) {
        ServerWorld[] worlds = ChangeSet.client.getWorldList();
        // only the last world of the list posts the event
        if (worlds != null && worlds.length > 0) {
            // Matched by reference, so a world that equals but is not the same object as the last
            // entry posts nothing.
            if (worlds[worlds.length - 1] == this) {
                WorldListLoad event = new WorldListLoad(worlds);
                ChangeSet.client.getCallbacks().post(event);
            }
        }
    }

    public static final Bitmap decodeImage(byte[] data, int check) {
        try {
            BufferedImage image = null;

            try {
                // All reads that lock ImageIO.class run one at a time.
                synchronized (ImageIO.class) {
                    image = ImageIO.read(new ByteArrayInputStream(data));
                }

                // ImageIO.read returns null when no registered reader accepts the bytes; that case
                // falls through to the empty bitmap.
                if (null != image) {
                    // Once an image has decoded, a check of 1076101378 or more throws.
                    if (check >= 1076101378) {
                        throw new IllegalStateException();
                    }

                    int width = image.getWidth();
                    int height = image.getHeight();
                    int[] pixels = new int[width * height];
                    // Grabs the whole image into pixels row by row, with a scan length of width.
                    // PixelGrabber yields packed ARGB ints in the default color model.
                    PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                    grabber.grabPixels();
                    return new Bitmap(pixels, width, height);
                }
            } catch (IOException e) {
            } catch (InterruptedException e) {
            }

            // Read errors, interruption and unrecognized data all end here with an empty 0 by 0
            // bitmap instead of an exception.
            return new Bitmap(0, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.ab(" + ')');
        }
    }
}
