/*
 * Decodes and caches row tables read from group 38 of a shared static archive. A lookup such as
 * getTable first checks a 64-entry LruCache by id. On a miss it loads the file, runs the opcode
 * loop in decodeAll, calls finishLoad and stores the result, so even an absent file leaves a
 * cached table with no rows. The loop reads one unsigned byte at a time, stops at 0, and passes
 * every other byte to decodeOpcode: opcode 3 fills rowValues and columnTypes, and opcode 4 sets
 * tableId. Rows are then read back by index through getRow and its variants.
 */
package unnamed;

import net.runelite.api.dbtable.DBRowConfig;

public class DbRowTable extends CacheDefinition implements DBRowConfig {
   /**
    * Parallel to rowValues: columnTypes[i] holds the type codes used to decode rowValues[i]. Both
    * arrays are allocated together with the same length.
    */
   int[][] columnTypes;
   /**
    * Set through setArchive or setArchiveRef; every loader below reads from it when the cache
    * misses.
    */
   static Archive archive;
   /**
    * Static, so a table loaded through any lookup method is shared by all of them until clearCache
    * empties it.
    */
   static LruCache cache = new LruCache(64);
   Object[][] rowValues;
   /**
    * Stored scaled by a constant; getTableID multiplies it by a second constant before returning
    * it.
    */
   public int tableId = 1949310629;

   public static void finishLoad(DbRowTable file, byte padding) {
      if(file == null) {
         file.finish(padding);
      }

      try {
         ;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vf.ac(" + ')');
      }
   }

   /**
    * Static form of the opcode handler with b as the opcode: 3 reads rows, 4 reads tableId, and
    * any other value reads nothing.
    */
   public static void decodeFields(DbRowTable mgr, ByteBuffer2 buf, int b) {
      if(mgr == null) {
         mgr.getRow(b, b);
      }

      int col;
      int rowIndex;
      int count;
      // Layout: a length byte, then for each row a row-index byte, a type-count byte, that many
      // big-smart type codes, and the values decoded from those types by ModelLoader2.decodeArray.
      // A row index of 255 ends the list. For example, bytes 2, 1, 1, t, value, 255 allocate two
      // slots, fill slot 1 with one value of type t, and stop.
      if(3 == b) {
         col = buf.readUnsignedByteChecked(-1813140750);
         // The arrays are sized only on the first opcode 3. A later opcode 3 still reads its
         // length byte but reuses the existing arrays, so its row indexes must fit the first
         // length.
         if(null == mgr.rowValues) {
            mgr.rowValues = new Object[col][];
            mgr.columnTypes = new int[col][];
         }

         for(rowIndex = buf.readUnsignedByteChecked(-1873029389); 255 != rowIndex; rowIndex = buf.readUnsignedByteChecked(-1800370342)) {
            count = buf.readUnsignedByteChecked(-1783993836);
            int[] tupleTypes = new int[count];

            for(int typeIndex = 0; typeIndex < count; ++typeIndex) {
               tupleTypes[typeIndex] = buf.readBigSmart(2133049906);
            }

            // rowIndex must be below the allocated length or the store throws. Because 255 is the
            // terminator, at most indexes 0 to 254 can be filled.
            mgr.rowValues[rowIndex] = ModelLoader2.decodeArray(buf, tupleTypes, (byte)-87);
            mgr.columnTypes[rowIndex] = tupleTypes;
         }
      } else if(4 == b) {
         // Reads a variable-length int and stores it scaled by a constant, in the form getTableID
         // expects.
         mgr.tableId = buf.readVarInt(-1869483319) * -1949310629;
      }

   }

   DbRowTable() {
   }

   public static void readFieldsStatic(DbRowTable mgr, ByteBuffer2 buf, int b) {
      if(mgr == null) {
         mgr.decodeRemaining(buf);
      }

      int col;
      int rowIndex;
      int count;
      if(3 == b) {
         col = buf.readUnsignedByteChecked(-1731053128);
         if(null == mgr.rowValues) {
            mgr.rowValues = new Object[col][];
            mgr.columnTypes = new int[col][];
         }

         for(rowIndex = buf.readUnsignedByteChecked(-1701504481); 255 != rowIndex; rowIndex = buf.readUnsignedByteChecked(-2095240644)) {
            count = buf.readUnsignedByteChecked(-1733694669);
            int[] tupleTypes = new int[count];

            for(int typeIndex = 0; typeIndex < count; ++typeIndex) {
               tupleTypes[typeIndex] = buf.readBigSmart(2113437969);
            }

            mgr.rowValues[rowIndex] = ModelLoader2.decodeArray(buf, tupleTypes, (byte)-54);
            mgr.columnTypes[rowIndex] = tupleTypes;
         }
      } else if(4 == b) {
         mgr.tableId = buf.readVarInt(-1869483319) * -1949310629;
      }

   }

   void resetState() {
   }

   /**
    * The opcode handler called by every decode loop here. The b values those loops pass never
    * equal the constant checked below, so those checks do not fire for them.
    */
   void decodeOpcode(ByteBuffer2 buf, int opcode, int b) {
      try {
         int count;
         int rowIndex;
         int col;
         if(3 == opcode) {
            if(b == -54797789) {
               throw new IllegalStateException();
            }

            col = buf.readUnsignedByteChecked(-1924084936);
            if(null == this.rowValues) {
               if(b == -54797789) {
                  return;
               }

               this.rowValues = new Object[col][];
               this.columnTypes = new int[col][];
            }

            // rows are listed until the 255 terminator
            for(rowIndex = buf.readUnsignedByteChecked(-2024969277); 255 != rowIndex; rowIndex = buf.readUnsignedByteChecked(-1843252786)) {
               if(b == -54797789) {
                  throw new IllegalStateException();
               }

               // Each row carries its own type list, so different rows can hold different numbers
               // and kinds of values.
               count = buf.readUnsignedByteChecked(-1872649959);
               int[] tupleTypes = new int[count];

               for(int typeIndex = 0; typeIndex < count; ++typeIndex) {
                  if(b == -54797789) {
                     throw new IllegalStateException();
                  }

                  tupleTypes[typeIndex] = buf.readBigSmart(2104228920);
               }

               this.rowValues[rowIndex] = ModelLoader2.decodeArray(buf, tupleTypes, (byte)-37);
               this.columnTypes[rowIndex] = tupleTypes;
            }
         } else if(4 == opcode) {
            if(b == -54797789) {
               throw new IllegalStateException();
            }

            this.tableId = buf.readVarInt(-1869483319) * -1949310629;
         }

      } catch (RuntimeException runtimeException) {
         // Any RuntimeException, such as a row index beyond the allocated length, is rethrown
         // wrapped with a method tag by ErrorWrapper.wrap.
         throw ErrorWrapper.wrap(runtimeException, "vf.ao(" + ')');
      }
   }

   /**
    * On a hit, the cached instance is returned as it is. On a miss, the new table is stored even
    * when the archive has no file, so later lookups of an absent id do not reload it.
    */
   public static DbRowTable getTable(int id) {
      DbRowTable cachedNode = (DbRowTable)cache.get(id);
      if(null != cachedNode) {
         return cachedNode;
      } else {
         byte[] data = Archive.loadFile(archive, 38, id, (byte)12);
         DbRowTable mgr = new DbRowTable();
         if(null != data) {
            // The version argument matches the constant decodeAll tests, but both of its branches
            // return the same way.
            decodeAll(mgr, new ByteBuffer2(data), -1095657975);
         }

         finishLoad(mgr, (byte)-60);
         LruCache.store(cache, mgr, id);
         return mgr;
      }
   }

   /**
    * Returns null when no opcode 3 was decoded, and null for a slot that no row filled. Otherwise
    * it returns the stored row array itself, so a caller's changes are seen by every user of the
    * cached table.
    */
   public static Object[] getRowStatic(DbRowTable mgr, int rowIndex, int b) {
      if(mgr == null) {
         mgr.getRow(rowIndex, rowIndex);
      }

      try {
         return mgr.rowValues == null?null:mgr.rowValues[rowIndex];
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vf.ae(" + ')');
      }
   }

   void decodeColumn(ByteBuffer2 buf, int opcode) {
      int col;
      int rowIndex;
      int count;
      if(3 == opcode) {
         col = buf.readUnsignedByteChecked(-1882996867);
         if(null == this.rowValues) {
            this.rowValues = new Object[col][];
            this.columnTypes = new int[col][];
         }

         for(rowIndex = buf.readUnsignedByteChecked(-1993473875); 255 != rowIndex; rowIndex = buf.readUnsignedByteChecked(-2099415945)) {
            count = buf.readUnsignedByteChecked(-1799559914);
            int[] tupleTypes = new int[count];

            for(int typeIndex = 0; typeIndex < count; ++typeIndex) {
               tupleTypes[typeIndex] = buf.readBigSmart(2113024087);
            }

            this.rowValues[rowIndex] = ModelLoader2.decodeArray(buf, tupleTypes, (byte)-24);
            this.columnTypes[rowIndex] = tupleTypes;
         }
      } else if(4 == opcode) {
         this.tableId = buf.readVarInt(-1869483319) * -1949310629;
      }

   }

   public static void setArchive(Archive source) {
      archive = source;
   }

   void decodeColumnB(ByteBuffer2 buf, int opcode) {
      int col;
      int rowIndex;
      int count;
      if(3 == opcode) {
         col = buf.readUnsignedByteChecked(-2127482995);
         if(null == this.rowValues) {
            this.rowValues = new Object[col][];
            this.columnTypes = new int[col][];
         }

         for(rowIndex = buf.readUnsignedByteChecked(-1821674449); 255 != rowIndex; rowIndex = buf.readUnsignedByteChecked(-1898634948)) {
            count = buf.readUnsignedByteChecked(-1783849265);
            int[] tupleTypes = new int[count];

            for(int typeIndex = 0; typeIndex < count; ++typeIndex) {
               tupleTypes[typeIndex] = buf.readBigSmart(2119106162);
            }

            this.rowValues[rowIndex] = ModelLoader2.decodeArray(buf, tupleTypes, (byte)-64);
            this.columnTypes[rowIndex] = tupleTypes;
         }
      } else if(4 == opcode) {
         this.tableId = buf.readVarInt(-1869483319) * -1949310629;
      }

   }

   /**
    * Same cache-then-load path as getTable.
    */
   public static DbRowTable fetchTable(int id) {
      DbRowTable cachedNode = (DbRowTable)cache.get(id);
      if(null != cachedNode) {
         return cachedNode;
      } else {
         byte[] data = Archive.loadFile(archive, 38, id, (byte)12);
         DbRowTable mgr = new DbRowTable();
         if(null != data) {
            decodeAll(mgr, new ByteBuffer2(data), -1095657975);
         }

         finishLoad(mgr, (byte)-23);
         LruCache.store(cache, mgr, id);
         return mgr;
      }
   }

   /**
    * Same cache-then-load path as getTable.
    */
   public static DbRowTable lookupTable(int id) {
      DbRowTable cachedNode = (DbRowTable)cache.get(id);
      if(null != cachedNode) {
         return cachedNode;
      } else {
         byte[] data = Archive.loadFile(archive, 38, id, (byte)12);
         DbRowTable mgr = new DbRowTable();
         if(null != data) {
            decodeAll(mgr, new ByteBuffer2(data), -1095657975);
         }

         finishLoad(mgr, (byte)-50);
         LruCache.store(cache, mgr, id);
         return mgr;
      }
   }

   public static void decodeAll(DbRowTable mgr, ByteBuffer2 buf, int version) {
      if(mgr == null) {
         mgr.decodeLoop(buf, version);
         return;
      }

      try {
         // reads opcodes until the terminating zero
         while(true) {
            // Each opcode is read as an unsigned value from 0 to 255. A nonzero value other than 3
            // or 4 goes to decodeOpcode, which reads nothing for it, so the next byte is taken as
            // a new opcode.
            int b = buf.readUnsignedByteChecked(-1894614743);
            if(b == 0) {
               // Both branches return, so the version argument does not change the outcome.
               if(version != -1095657975) {
                  return;
               }

               return;
            }

            mgr.decodeOpcode(buf, b, 629701006);
         }
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vf.at(" + ')');
      }
   }

   /**
    * Same zero-terminated opcode loop as decodeAll, run on this instance.
    */
   void decodeRemaining(ByteBuffer2 buf) {
      while(true) {
         int b = buf.readUnsignedByteChecked(-2130364098);
         if(b == 0) {
            return;
         }

         this.decodeOpcode(buf, b, 1083131523);
      }
   }

   /**
    * Multiplies the stored field by a constant. If no opcode 4 was decoded, the value comes from
    * the field initializer.
    */
   @Override
   public int getTableID() {
      return this.tableId * -1899141421;
   }

   /**
    * Same zero-terminated opcode loop as decodeAll, run on this instance.
    */
   void decodeTail(ByteBuffer2 buf) {
      while(true) {
         int b = buf.readUnsignedByteChecked(-1881744197);
         if(b == 0) {
            return;
         }

         this.decodeOpcode(buf, b, 1066357015);
      }
   }

   /**
    * Unlike getRow, an out-of-range index here throws ArrayIndexOutOfBoundsException without the
    * ErrorWrapper wrapping.
    */
   public Object[] getRowAt(int rowIndex) {
      return this.rowValues == null?null:this.rowValues[rowIndex];
   }

   /**
    * Same cache-then-load path as getTable.
    */
   public static DbRowTable acquireTable(int id) {
      DbRowTable cachedNode = (DbRowTable)cache.get(id);
      if(null != cachedNode) {
         return cachedNode;
      } else {
         byte[] data = Archive.loadFile(archive, 38, id, (byte)12);
         DbRowTable mgr = new DbRowTable();
         if(null != data) {
            decodeAll(mgr, new ByteBuffer2(data), -1095657975);
         }

         finishLoad(mgr, (byte)36);
         LruCache.store(cache, mgr, id);
         return mgr;
      }
   }

   void decodeColumnC(ByteBuffer2 buf, int opcode) {
      int col;
      int rowIndex;
      int count;
      if(3 == opcode) {
         col = buf.readUnsignedByteChecked(-1724152034);
         if(null == this.rowValues) {
            this.rowValues = new Object[col][];
            this.columnTypes = new int[col][];
         }

         for(rowIndex = buf.readUnsignedByteChecked(-2041224266); 255 != rowIndex; rowIndex = buf.readUnsignedByteChecked(-1954387183)) {
            count = buf.readUnsignedByteChecked(-1812941961);
            int[] tupleTypes = new int[count];

            for(int typeIndex = 0; typeIndex < count; ++typeIndex) {
               tupleTypes[typeIndex] = buf.readBigSmart(2130753683);
            }

            this.rowValues[rowIndex] = ModelLoader2.decodeArray(buf, tupleTypes, (byte)-15);
            this.columnTypes[rowIndex] = tupleTypes;
         }
      } else if(4 == opcode) {
         this.tableId = buf.readVarInt(-1869483319) * -1949310629;
      }

   }

   void initHook() {
   }

   void readyHook() {
   }

   /**
    * Drops every cached table, so later lookups decode again from the archive.
    */
   public static void clearCache() {
      LruCache.clear(cache);
   }

   /**
    * Delegates to getRowStatic, so failures come back wrapped by ErrorWrapper.
    */
   public Object[] getRowData(int rowIndex) {
      return getRowStatic(this, rowIndex, 293265911);
   }

   void finishHook() {
   }

   public static void setArchiveRef(Archive source) {
      archive = source;
   }

   /**
    * Instance form of decodeAll: reads opcodes until a zero byte and wraps any RuntimeException.
    */
   void decodeLoop(ByteBuffer2 buf, int version) {
      try {
         while(true) {
            int b = buf.readUnsignedByteChecked(-1894614743);
            if(b == 0) {
               if(version != -1095657975) {
                  return;
               }

               return;
            }

            this.decodeOpcode(buf, b, 629701006);
         }
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vf.at(" + ')');
      }
   }

   void finish(byte padding) {
      try {
         ;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vf.ac(" + ')');
      }
   }

   /**
    * The b argument is not read; the result follows the same null and index rules as getRowStatic.
    */
   public Object[] getRow(int rowIndex, int b) {
      try {
         return this.rowValues == null?null:this.rowValues[rowIndex];
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "vf.ae(" + ')');
      }
   }
}
