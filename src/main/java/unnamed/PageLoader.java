/*
 * Keeps a NameTable of NameEntry records keyed by name and applies change records read from a
 * ByteBuffer2 to it. Each read method loops until the reader position reaches end, reading one
 * opcode byte per record: opcode 4 removes a name from WidgetData.defaultCache, and every other
 * opcode adds, renames or merges a table entry using a primary and a secondary name.
 * readPlainEntries, readFlaggedEntries and readWideEntries run the same steps, while
 * readOperations adds mode checks and rewraps failures. The factory overrides make the table build
 * only NameEntry nodes and arrays, which the casts in the read methods depend on.
 */
package unnamed;

public class PageLoader extends NameTable {

    static final int MAX_DEPTH = 4;
    static final int BLOCK_SIZE = 40;
    static final int STEP = 1;
    /**
     * Passed to the superclass as the table size and also caps how many entries the records can
     * add.
     */
    static final int DEFAULT_CAPACITY = 400;

    /**
     * Passed to every Name built from the stream; the factory methods do not use it.
     */
    final ClientState2 resources;
    public static final int SMALL_CAPACITY = 100;

    /**
     * The int argument is not read; since the array is typed NameEntry, storing any other
     * NamedEntry in it throws ArrayStoreException.
     */
    @Override
    NamedEntry[] newEntryArray(int size, int guard) {
        try {
            return new NameEntry[size];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rp.aw(" + ')');
        }
    }

    @Override
    NamedEntry newEntry(byte guard) {
        try {
            return new NameEntry();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rp.ab(" + ')');
        }
    }

    public void readOperations(ByteBuffer2 reader, int end, byte mode) {
        try {
            // The position is read through a multiplication before the comparison; when it already
            // reaches end, nothing is read and no mode check runs.
            while(-1189653721 * reader.position < end) {
                // A mode of 14 or less throws here on the first record, before any byte is read,
                // and the catch rewraps it; with a larger mode none of the mode checks fire and
                // the method behaves like readPlainEntries.
                if(mode <= 14) {
                    throw new IllegalStateException();
                }

                // Each record starts with an unsigned opcode byte: 4 is a single-name removal, and
                // any other value is a two-name entry update.
                int opcode = reader.readUnsignedByteChecked(-2018041572);
                if(opcode == 4) {
                    if(mode <= 14) {
                        return;
                    }

                    Name name1 = new Name(reader.readCString((short)-3282), resources);
                    // An invalid name aborts the whole read, leaving the records before it
                    // applied.
                    if(!name1.isValid((byte)0)) {
                        if(mode <= 14) {
                            throw new IllegalStateException();
                        }

                        throw new IllegalStateException();
                    }

                    WidgetData.defaultCache.removeIgnore(name1.getName((byte) -90), false, (byte) 89);
                } else {
                    int flag;
                    // Bit 0 of the opcode decides whether the second name is also looked up:
                    // opcodes 1 and 3 set it, 0 and 2 do not.
                    if((opcode & 1) != 0) {
                        if(mode <= 14) {
                            throw new IllegalStateException();
                        }

                        flag = 1;
                    } else {
                        flag = 0;
                    }

                    int hasSecond = flag;
                    Name name1 = new Name(reader.readCString((short)17644), resources);
                    Name name2 = new Name(reader.readCString((short)-17142), resources);
                    // The third string is read and discarded, which keeps the reader positioned at
                    // the next record.
                    reader.readCString((short)-5175);
                    if(!name1.isValid((byte) 0)) {
                        if(mode <= 14) {
                            return;
                        }

                        throw new IllegalStateException();
                    }

                    NameEntry entry = (NameEntry)getByPrimaryKey(name1, 503679298);
                    // When both names match different entries, the one found by name1 is kept and
                    // the other removed; when only name2 matches, that entry is reused. For
                    // example, opcode 1 with name1 A and name2 B, where only B is in the table,
                    // rekeys B's entry to the pair A, B.
                    if(hasSecond != 0) {
                        if(mode <= 14) {
                            throw new IllegalStateException();
                        }

                        NameEntry other = (NameEntry)getByPrimaryKey(name2, 1114651547);
                        if(null != other) {
                            if(mode <= 14) {
                                throw new IllegalStateException();
                            }

                            if(other != entry) {
                                if(mode <= 14) {
                                    return;
                                }

                                if(entry != null) {
                                    if(mode <= 14) {
                                        return;
                                    }

                                    NameTable.removeEntryStatic(this, other, (byte) 82);
                                } else {
                                    entry = other;
                                }
                            }
                        }
                    }

                    // A found entry is rekeyed to the new name pair; otherwise a new one is added
                    // only while the table holds fewer than DEFAULT_CAPACITY entries, so records
                    // past that limit are dropped without error.
                    if(entry != null) {
                        NameTable.rekeyStatic(this, entry, name1, name2, -76495419);
                    } else if(NameTable.countStatic(this, (short)-4711) < DEFAULT_CAPACITY) {
                        if(mode <= 14) {
                            throw new IllegalStateException();
                        }

                        // The count is taken before adding and stored in index through a
                        // multiplication, so the first entry added to an empty table stores 0.
                        int count = NameTable.countStatic(this, (short)8706);
                        ((NameEntry)NameTable.addEntryStatic(this, name1, name2, 582521774)).index = count * -279485453;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rp.at(" + ')');
        }
    }

    /**
     * Same record handling as readOperations without the mode checks; failures propagate
     * unwrapped, and an invalid name throws IllegalStateException after the earlier records have
     * been applied.
     */
    public void readPlainEntries(ByteBuffer2 reader, int end) {
        while(-1189653721 * reader.position < end) {
            int opcode = reader.readUnsignedByteChecked(-2036981634);
            if(opcode == 4) {
                Name name = new Name(reader.readCString((short) -8461), this.resources);
                if(!name.isValid((byte) 0)) {
                    throw new IllegalStateException();
                }

                WidgetData.defaultCache.removeIgnore(name.getName((byte) -46), false, (byte) 122);
            } else {
                boolean hasSecond = (opcode & 1) != 0;
                Name name1 = new Name(reader.readCString((short) -7592), this.resources);
                Name name2 = new Name(reader.readCString((short) 11153), this.resources);
                reader.readCString((short) 13181);
                if(!name1.isValid((byte) 0)) {
                    throw new IllegalStateException();
                }

                NameEntry entry = (NameEntry) getByPrimaryKey(name1, -210835676);
                if(hasSecond) {
                    NameEntry other = (NameEntry) getByPrimaryKey(name2, -124535444);
                    if(null != other && other != entry) {
                        if(entry != null) {
                            NameTable.removeEntryStatic(this, other, (byte) 82);
                        } else {
                            entry = other;
                        }
                    }
                }

                if(entry != null) {
                    NameTable.rekeyStatic(this, entry, name1, name2, -76495419);
                } else if(NameTable.countStatic(this, (short) -11166) < DEFAULT_CAPACITY) {
                    int count = NameTable.countStatic(this, (short) 18241);
                    ((NameEntry) NameTable.addEntryStatic(this, name1, name2, -1100659982)).index = count * -279485453;
                }
            }
        }

    }

    /**
     * Like newEntry but without rewrapping; createArray, createBuffer and createStorage likewise
     * mirror newEntryArray.
     */
    @Override
    NamedEntry newNode() {
        return new NameEntry();
    }

    @Override
    NamedEntry[] createArray(int size) {
        return new NameEntry[size];
    }

    @Override
    NamedEntry[] createBuffer(int size) {
        return new NameEntry[size];
    }

    @Override
    NamedEntry[] createStorage(int size) {
        return new NameEntry[size];
    }

    /**
     * Same steps as readPlainEntries; only the constant arguments passed to the reader and table
     * calls differ.
     */
    public void readFlaggedEntries(ByteBuffer2 reader, int end) {
        while(-1189653721 * reader.position < end) {
            int opcode = reader.readUnsignedByteChecked(-2024144886);
            if(opcode == 4) {
                Name name = new Name(reader.readCString((short) 20968), this.resources);
                if(!name.isValid((byte) 0)) {
                    throw new IllegalStateException();
                }

                WidgetData.defaultCache.removeIgnore(name.getName((byte) -63), false, (byte) 101);
            } else {
                boolean hasSecond = (opcode & 1) != 0;
                Name name1 = new Name(reader.readCString((short) 19631), this.resources);
                Name name2 = new Name(reader.readCString((short) 8163), this.resources);
                reader.readCString((short) 3677);
                if(!name1.isValid((byte) 0)) {
                    throw new IllegalStateException();
                }

                NameEntry entry = (NameEntry) getByPrimaryKey(name1, 623636460);
                if(hasSecond) {
                    NameEntry other = (NameEntry) getByPrimaryKey(name2, 111587954);
                    if(null != other && other != entry) {
                        if(entry != null) {
                            NameTable.removeEntryStatic(this, other, (byte) 82);
                        } else {
                            entry = other;
                        }
                    }
                }

                if(entry != null) {
                    NameTable.rekeyStatic(this, entry, name1, name2, -76495419);
                } else if(NameTable.countStatic(this, (short) -12495) < DEFAULT_CAPACITY) {
                    int count = NameTable.countStatic(this, (short) 10296);
                    ((NameEntry) NameTable.addEntryStatic(this, name1, name2, -1362430852)).index = count * -279485453;
                }
            }
        }

    }

    /**
     * Same steps as readPlainEntries; only the constant arguments passed to the reader and table
     * calls differ.
     */
    public void readWideEntries(ByteBuffer2 reader, int end) {
        while(-1189653721 * reader.position < end) {
            int opcode = reader.readUnsignedByteChecked(-1859862039);
            if(opcode == 4) {
                Name name = new Name(reader.readCString((short) -10691), this.resources);
                if(!name.isValid((byte) 0)) {
                    throw new IllegalStateException();
                }

                WidgetData.defaultCache.removeIgnore(name.getName((byte) -45), false, (byte) 90);
            } else {
                boolean hasSecond = (opcode & 1) != 0;
                Name name1 = new Name(reader.readCString((short) 6488), this.resources);
                Name name2 = new Name(reader.readCString((short) 4005), this.resources);
                reader.readCString((short) -12074);
                if(!name1.isValid((byte) 0)) {
                    throw new IllegalStateException();
                }

                NameEntry entry = (NameEntry) getByPrimaryKey(name1, 1365553229);
                if(hasSecond) {
                    NameEntry other = (NameEntry) getByPrimaryKey(name2, 760118495);
                    if(null != other && other != entry) {
                        if(entry != null) {
                            NameTable.removeEntryStatic(this, other, (byte) 82);
                        } else {
                            entry = other;
                        }
                    }
                }

                if(entry != null) {
                    NameTable.rekeyStatic(this, entry, name1, name2, -76495419);
                } else if(NameTable.countStatic(this, (short) -17730) < DEFAULT_CAPACITY) {
                    int count = NameTable.countStatic(this, (short) 8461);
                    ((NameEntry) NameTable.addEntryStatic(this, name1, name2, -308648386)).index = count * -279485453;
                }
            }
        }

    }

    /**
     * The table starts at DEFAULT_CAPACITY, the same limit the read methods check before adding an
     * entry.
     */
    public PageLoader(ClientState2 resources) {
        super(DEFAULT_CAPACITY);
        this.resources = resources;
    }
}
