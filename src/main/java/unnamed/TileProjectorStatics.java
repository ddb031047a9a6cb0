/*
 * Builds an item-list action packet and queues it on client.packetWriter: a length byte, the list
 * index, the item index as a short, the flag and the item's text. It sends only when the list
 * exists, the index is non-negative and below the list's size, and check is below the threshold in
 * the method comment; every other call returns or throws without queuing anything. Runtime
 * failures, including an out-of-range listIndex, are rethrown wrapped by ErrorWrapper with a
 * location tag.
 */
package unnamed;

/**
 * A scattered static the first commit kept in TileProjector that serves another job: an item-list
 * action packet (the socket opener is back in TileProjector). Moved here unchanged so the scene
 * projector comes into the build with the NPC job; it goes back once client.itemLists and ItemRef
 * exist.
 */
public class TileProjectorStatics {

   /**
    * Nothing is sent unless check is below -2025869110. With a larger check, a null list throws
    * and any other call returns without sending.
    */
   static final void sendItemAction(int listIndex, int itemIndex, boolean flag, int check) {
      try {
         if (client.itemLists[listIndex] == null) {
            if (check >= -2025869110) {
               throw new IllegalStateException();
            }
            return;
         }
         // A negative index, or one at or past the list size, sends nothing.
         if (itemIndex >= 0) {
            if (check >= -2025869110) {
               return;
            }
            if (itemIndex < client.itemLists[listIndex].size(-1483052891)) {
               ItemRef itemRef = (ItemRef) client.itemLists[listIndex].items.get(itemIndex);
               // getText is called twice, once for the length and once for the bytes, so both
               // calls must return the same text.
               PooledSprite pooledSprite = PooledSprite.createTextLayout(Opcode.SPRITE_OP, client.packetWriter.cipher, -2079280877);
               // The added 4 matches the byte, short and boolean written before the string.
               pooledSprite.buffer.writeByte(4 + TimeoutSetting.lengthPlusOne(itemRef.info.getText((byte) -115), (byte) -104), 1637143466);
               pooledSprite.buffer.writeByte(listIndex, 1292219747);
               pooledSprite.buffer.writeShortBE(itemIndex, -1627249595);
               pooledSprite.buffer.writeBoolean(flag, -2025077874);
               pooledSprite.buffer.writeStringCheckedAlt(itemRef.info.getText((byte) -60), -1486319761);
               client.packetWriter.queuePacket(pooledSprite, 31833196);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jg.oc(" + ')');
      }
   }
}
