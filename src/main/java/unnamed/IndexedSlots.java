/*
 * Holds up to eight slot ids with a short flag for each, filled from a ByteReader or replaced
 * whole by setters; unused slots hold -1 in both arrays. Getters hand out the stored arrays
 * themselves, and setters keep the caller's arrays, so a change made on either side is seen by
 * both.
 */
package unnamed;

public class IndexedSlots {
   /**
    * Both arrays start with eight entries. The constructor fills them in place, while setSlots and
    * its variants swap in arrays of any length.
    */
   int[] slotIds = new int[8];
   short[] slotFlags = new short[8];

   public int[] getSlotIds() {
      return this.slotIds;
   }

   public short[] getSlotFlagsAt(final int check) {
      try {
         return this.slotFlags;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vi.aw(" + ')');
      }
   }

   public static void setSlotsStatic(final IndexedSlots slots, final int[] ids, final short[] flags, final int check) {
      if (slots == null) {
         slots.setSlotsChecked(ids, flags, check);
         return;
      }
      try {
         slots.slotIds = ids;
         slots.slotFlags = flags;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vi.ae(" + ')');
      }
   }

   public int[] getSlotIdsAt(final int check) {
      try {
         return this.slotIds;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vi.ab(" + ')');
      }
   }

   public static int[] getSlotIdsStatic(final IndexedSlots slots) {
      return slots.slotIds;
   }

   public IndexedSlots(final ByteReader reader) {
      int count = 0;
      if (reader.hasEntries((byte)14)) {
         // The number of entry ids decides how many slots are copied; more than eight entries make
         // arraycopy throw IndexOutOfBoundsException.
         count = reader.getEntryIds(102933772).length;
         System.arraycopy(reader.getEntryIds(102933772), 0, this.slotIds, 0, count);
         // Flags are copied for the same count, so the reader's flag array must be at least as
         // long as its id array.
         System.arraycopy(ByteReader.getEntryFlags(reader, 1483119586), 0, this.slotFlags, 0, count);
      }
      // Unused slots are marked with -1
      for (int i = count; i < 8; ++i) {
         this.slotIds[i] = -1;
         this.slotFlags[i] = -1;
      }
   }

   public int[] getSlotIdsView() {
      return this.slotIds;
   }

   public int[] getSlotIdsCopy() {
      // Returns the stored array itself, not a copy.
      return this.slotIds;
   }

   public short[] getSlotFlags() {
      return this.slotFlags;
   }

   public static void setSlotStatic(final IndexedSlots slots, final int index, final int id, final short flag, final byte check) {
      if (slots == null) {
         slots.setSlot(index, index, flag, check);
      }
      try {
         slots.slotIds[index] = id;
         slots.slotFlags[index] = flag;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vi.at(" + ')');
      }
   }

   public void setSlots(final int[] ids, final short[] flags) {
      // Keeps the given arrays rather than copying them; later getters return these same arrays.
      this.slotIds = ids;
      this.slotFlags = flags;
   }

   public void setSlotsAlt(final int[] ids, final short[] flags) {
      this.slotIds = ids;
      this.slotFlags = flags;
   }

   public void setSlot(final int index, final int id, final short flag, final byte check) {
      try {
         // Writes one slot; an index outside the current arrays raises
         // ArrayIndexOutOfBoundsException, rethrown through ErrorWrapper.
         this.slotIds[index] = id;
         this.slotFlags[index] = flag;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vi.at(" + ')');
      }
   }

   public void setSlotsChecked(final int[] ids, final short[] flags, final int check) {
      try {
         this.slotIds = ids;
         this.slotFlags = flags;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vi.ae(" + ')');
      }
   }
}
