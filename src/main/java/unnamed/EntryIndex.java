/*
 * Decodes one archive group into animation frames, each tied to a skeleton read from a second
 * archive, and stores them in an array indexed by file id. While loading, skeletons are cached in
 * a queue so frames that share a skeleton id decode it once. Instance methods report a frame's
 * flagged field by id. Static helpers extract a bit field from a table, find the curve key at a
 * time, and pick the title logo sprite from modifier bits.
 */
package unnamed;

public class EntryIndex extends CacheDefinition {

   AnimationFrame[] entries;

   public EntryIndex(Archive archive, Archive skeletonArchive, int group, boolean skeletonsInFiles) {
      // The queue exists only for this load, so skeletons are shared between frames of this group
      // but not across groups.
      EventQueue linkedqueue2 = new EventQueue();
      // Frames are stored at their file id, so a slot whose id is absent from the group stays
      // null.
      this.entries = new AnimationFrame[archive.getFileCount(group, 791833041)];
      int[] fileIds = archive.getFileIds(group, 1085097899);
      for(int index = 0; index < fileIds.length; ++index) {
         byte[] data = Archive.getFile(archive, group, fileIds[index], (byte) 12);
         Skeleton skeleton = null;
         // The first two bytes of each entry hold the id of its skeleton
         int skeletonId = (data[0] & 255) << 8 | data[1] & 255;
         // For leading bytes 1 and 2 the id is 258. Cached skeletons are scanned in order, and
         // each stored id is scaled by the constant before the comparison.
         for(Skeleton candidate = (Skeleton) linkedqueue2.first(); candidate != null; candidate = (Skeleton) linkedqueue2.next()) {
            if(-8668759 * candidate.id == skeletonId) {
               skeleton = candidate;
               break;
            }
         }
         if(null == skeleton) {
            byte[] datBuffer;
            // The flag picks the layout: id 5 is read as file 5 of group 0, or as file 0 of group
            // 5.
            if(skeletonsInFiles) {
               datBuffer = Archive.getFile(skeletonArchive, 0, skeletonId, (byte) 12);
            } else {
               datBuffer = Archive.getFile(skeletonArchive, skeletonId, 0, (byte) 12);
            }
            skeleton = new Skeleton(skeletonId, datBuffer);
            linkedqueue2.add(skeleton);
         }
         this.entries[fileIds[index]] = new AnimationFrame(data, skeleton);
      }
   }

   public static int getBitmask(int objectId, byte widgetPressMask) {
      try {
         ObjectDefinition2 def = ObjectDefinitionLoader.get(objectId, (byte) -104);
         int type = 2146013601 * def.index;
         int start = -1009309479 * def.startBit;
         int end = -1715015457 * def.endBit;
         // The mask is chosen by the span end - start. For example, start 3 and end 5 apply
         // masks[2] to the value shifted right by 3.
         int width = BitmaskTable.masks[end - start];
         return BitmaskTable.values[type] >> start & width;
      } catch(RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("jv.ab(").append(')').toString());
      }
   }

   public boolean isEntryFlagged(int entryId) {
      // Reads the flag of the frame at that id; a null slot or an out-of-range id throws.
      return this.entries[entryId].flagged;
   }

   public boolean isEntryMarked(int entryId) {
      return this.entries[entryId].flagged;
   }

   public static boolean isFlaggedIn(EntryIndex index, int entryId, int dummy) {
      if(index == null) {
         return index.checkEntryFlag(entryId, entryId);
      } else {
         try {
            return index.entries[entryId].flagged;
         } catch(RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("jv.ab(").append(')').toString());
         }
      }
   }

   public boolean isEntryActive(int entryId) {
      return this.entries[entryId].flagged;
   }

   public static CurveKey findEntryAt(SampleCurve sampleCurve, float time) {
      if(sampleCurve == null) {
         sampleCurve.rangeLength();
      }

      // An index below zero, or at or past the key count, yields null instead of a key.
      int index = SampleCurve.searchKeyIndex(sampleCurve, time, 521568261);
      if(index >= 0 && index < sampleCurve.keys.length) {
         return sampleCurve.keys[index];
      } else {
         return null;
      }
   }

   public boolean checkEntryFlag(int entryId, int dummy) {
      try {
         return this.entries[entryId].flagged;
      } catch(RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception,
               new StringBuilder().append("jv.ab(").append(')').toString());
      }
   }

   static void loadLogoMode(Archive archive, int modifiers, int dummy) {
      try {
         // The bits are tested in this order, so the earliest match wins and the plain logo is
         // used only when none is set.
         if((modifiers & ModifierFlag.BIT_29.getValue(-1301917307)) != 0) {
            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo_deadman_mode", "");
         } else if((modifiers & ModifierFlag.BIT_30.getValue(884283615)) != 0) {
            // Only this branch requires the last argument to equal this constant; any other value
            // throws before a sprite loads.
            if(dummy != -724466955) {
               throw new IllegalStateException();
            }

            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo_seasonal_mode", "");
         } else if((modifiers & ModifierFlag.BIT_8.getValue(-1350980260)) != 0) {
            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo_speedrunning", "");
         } else {
            TitleLogo.sprite = SpriteLoader3.loadSpriteByName(archive, "logo", "");
         }
      } catch(RuntimeException runtimeexception) {
         throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("jv.ac(").append(')').toString());
      }
   }
}
