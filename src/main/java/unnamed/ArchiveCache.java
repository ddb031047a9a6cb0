/*
 * Keeps decoded ModelCache entries for one archive group in a 64-slot LruCache and loads a file
 * from the archive on a miss. getEntry and getCachedEntry check the cache, then load through
 * loadEntry and store the result, all under the cache's lock. readEntry and loadFromArchive decode
 * without touching the cache. clear, flush, reset, clearEntries and clearCache each empty the
 * cache under that same lock. iterator, cacheIterator, pendingIterator and spareIterator each
 * return a new SlotIterator over this object.
 */
package unnamed;

import java.util.Iterator;

public class ArchiveCache extends CachedTable implements EntryIterable {
   public static final int DEFAULT_KIND = 5;
   /**
    * Every access to this cache in this class is synchronized on the cache object itself, so a
    * load-and-store cannot interleave with a concurrent clear.
    */
   final LruCache cache = new LruCache(64);
   /**
    * Holds the constructor's capacity argument scaled by a constant; each load multiplies it by
    * another constant before passing it to Archive.loadFile as the group.
    */
   final int groupKey;
   final Archive archive;

   @Override
   protected Codec2 getCachedEntry(int key, byte mode) {
      try {
         ModelCache entry;
         // Lookup, load and store happen under one lock. If two threads miss on the same key, the
         // second waits and then finds the entry the first stored, instead of inserting its own.
         synchronized(this.cache) {
            entry = (ModelCache)LruCache.lookup(this.cache, key);
            if(entry == null) {
               entry = this.loadEntry(key, 536325622);
               this.cache.put(entry, key);
            }
         }


         return entry;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "uz.ab(" + ')');
      }
   }

   public void clear() {
      synchronized(this.cache) {
         LruCache.clear(this.cache);
      }

   }

   ModelCache loadEntry(int groupId, int padding) {
      try {
         byte[] archiveData = Archive.loadFile(this.archive, this.groupKey * 1601683009, groupId, (byte)12);
         ModelCache entry = new ModelCache(groupId);
         // A missing file still yields an empty ModelCache for groupId rather than null, so the
         // cache and callers receive an entry in either case.
         if(archiveData != null) {
            if(padding <= -1303406757) {
               throw new IllegalStateException();
            }

            entry.decode(new ByteBuffer2(archiveData), -2026242031);
         }

         return entry;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "uz.as(" + ')');
      }
   }

   @Override
   protected Codec2 getEntry(int key) {
      ModelCache entry;
      synchronized(this.cache) {
         entry = (ModelCache)LruCache.lookup(this.cache, key);
         if(entry == null) {
            entry = this.loadEntry(key, 1304366928);
            this.cache.put(entry, key);
         }
      }


      return entry;
   }

   /**
    * Reads and decodes directly without checking or filling the cache, so every call builds a new
    * entry.
    */
   public static ModelCache loadFromArchive(ArchiveCache cache, int groupId) {
      byte[] archiveData = Archive.loadFile(cache.archive, cache.groupKey * 1601683009, groupId, (byte)12);
      ModelCache entry = new ModelCache(groupId);
      if(archiveData != null) {
         entry.decode(new ByteBuffer2(archiveData), -1644670619);
      }

      return entry;
   }

   @Override
   public Iterator iterator() {
      try {
         return new SlotIterator(this);
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "uz.iterator(" + ')');
      }
   }

   public static void clearCache(ArchiveCache cache, byte padding) {
      if(cache == null) {
         cache.clearEntries(padding);
      }

      try {
         synchronized(cache.cache) {
            LruCache.clear(cache.cache);
         }

      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "uz.az(" + ')');
      }
   }

   public Iterator cacheIterator() {
      return new SlotIterator(this);
   }

   public Iterator pendingIterator() {
      return new SlotIterator(this);
   }

   public Iterator spareIterator() {
      return new SlotIterator(this);
   }

   ModelCache readEntry(int id) {
      byte[] archiveData = Archive.loadFile(this.archive, this.groupKey * 1601683009, id, (byte)12);
      ModelCache entry = new ModelCache(id);
      if(archiveData != null) {
         entry.decode(new ByteBuffer2(archiveData), 234297113);
      }

      return entry;
   }

   public void flush() {
      synchronized(this.cache) {
         LruCache.clear(this.cache);
      }

   }

   public void reset() {
      synchronized(this.cache) {
         LruCache.clear(this.cache);
      }

   }

   public ArchiveCache(CacheSource codecEntry, int capacity, CacheConstants cacheConstants, Archive source) {
      // The parent receives the archive's file count for this group, or 0 when source is null.
      super(codecEntry, cacheConstants, source != null?source.getFileCount(capacity, -1599450178):0);
      this.archive = source;
      this.groupKey = capacity * 2143769025;
   }

   public void clearEntries(byte padding) {
      try {
         synchronized(this.cache) {
            LruCache.clear(this.cache);
         }

      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "uz.az(" + ')');
      }
   }
}
