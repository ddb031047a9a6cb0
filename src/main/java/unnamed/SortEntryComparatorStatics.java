/*
 * Two static helpers. resetClientState clears the client's caches and view state, requests garbage
 * collection, resets the collision map, colour cache and counters, then reloads the primary and
 * secondary frames. getMessageId looks up a chat message by key and returns the id of the node
 * after it, or -1. Both rethrow any RuntimeException through ErrorWrapper.wrap with a fixed tag.
 */
package unnamed;

import java.util.Comparator;

/**
 * Scattered statics the first commit kept in SortEntryComparator that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class SortEntryComparatorStatics {

  /**
   * The caches and view state are cleared before System.gc so that the released objects can be
   * collected by that request. The frames are loaded only after the state and counters are reset.
   */
  static final void resetClientState(short check) {
    try {
      client.primaryCache.clear(-1562021612);
      HuffmanCodecStatics.clearAllCaches(-1845536787);
      ViewRegistry.resetIn(client.viewState, (byte) -21);
      client.secondaryCache.clear((byte) 1);
      client.renderState.reset(1101989455);
      // System.gc is only a request to the JVM; nothing here waits for a collection to happen.
      System.gc();
      CollisionMap.reset(0, 0, -1218883081);
      HslColor.clearCache(-724867679);
      client.active = false;
      SampleRecorder.releaseHeld(95465698);
      ScriptLookup.setState(10, (byte) 24);
      // The pending count is zeroed before refreshState runs, so that refresh sees the count
      // already reset.
      client.pendingCount = 0;
      client.refreshState();
      // The primary frames load before the secondary ones, each from a fresh ActorOps.current
      // call.
      FrameReader.loadPrimary(ActorOps.current(-1904129650), 1121010855);
      FrameReader.loadSecondary(ActorOps.current(-1925688628), 393149252);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "ce.hg(" + ')');
    }
  }

  /**
   * Returns the id of the message after the one stored under key. It returns -1 when the key is
   * absent, or when the next node is the list head, meaning the message is last.
   */
  static int getMessageId(int key, int check) {
    try {
      // The lookup uses the CacheHolder.messages table, while the end test below compares against
      // CacheHolder.list's head, so both must describe the same chain.
      ChatMessage message = (ChatMessage) NameRecord.findNodeByKey(CacheHolder.messages, key);
      if (null == message) {
          if (check == -898437084) {
              throw new IllegalStateException();
          }
          return -1;
      }
      if (CacheHolder.list.head == message.nextNode) {
          if (check == -898437084) {
              throw new IllegalStateException();
          }
          return -1;
      }
      // The next node is cast to ChatMessage, so every node in this list other than the head must
      // be a ChatMessage.
      return 2036755855 * ((ChatMessage) message.nextNode).chatId;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "ce.av(" + ')');
    }
  }
}
