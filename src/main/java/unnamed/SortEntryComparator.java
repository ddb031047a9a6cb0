/*
 * Orders SortEntry objects by ascending sortKey, with each key read after multiplying it by
 * -7077137. When prioritizeCurrent is set, the entry whose key equals client.currentWorld (read
 * multiplied by -663064145) sorts before every other entry. compare, compareObjects and
 * compareObjectsSafe all go through compareKeysWithFlag with a check below its limit, while
 * compareByIndex and compareByKeyStrict apply the same ordering without a check. sendMessage is a
 * separate helper that wraps text in the ChatConstants prefix and suffix and passes it to
 * ChatSender.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares two SortEntry objects by their sort key.
 *
 * When prioritizeCurrent is set, the entry whose key equals
 * client.currentWorld always sorts first.
 */
public class SortEntryComparator implements Comparator {
    static final int SORT_LIMIT = 1020;
    static final int DEFAULT_SORT_KEY = 5;
    static int sortCounter;
    static final int SORT_FLAGS = 32;

      /**
       * -1747700610 is below the -1649099053 limit, so this call throws only if the casts fail.
       */
      public int compareObjects(Object first, Object second) {
          return compareKeysWithFlag((SortEntry)first, (SortEntry)second, -1747700610);
          }

  /**
   * For a non-null comparator the result is reference identity, not equals.
   */
  public static boolean isEqualSafe(SortEntryComparator comparator, Object other) {
    if(comparator == null) {
      return comparator.equals(other);
    } else {
      return comparator == other;
    }
  }
  public static boolean isSameAs(SortEntryComparator comparator, Object other) {
    if(comparator == null) {
      comparator.compare(other, other);
    }
    return comparator == other;
  }

  /**
   * False after construction, since the constructor does not set it, so ordering is by plain
   * ascending key until a caller sets it.
   */
  boolean prioritizeCurrent;

  SortEntryComparator() {}

  /**
   * Compare two SortEntry objects by key.
   * Delegates to compareKeysWithFlag.
   */
  @Override
  public int compare(Object o1, Object o2) {
    try {
      // -2094690442 is below the -1649099053 limit, so the check never throws here.
      return compareKeysWithFlag((SortEntry) o1, (SortEntry) o2, -2094690442);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "ce.compare(" + ')');
    }
  }

  /**
   * Keys that differ never compare as 0. With prioritizeCurrent set, the entry whose key equals
   * client.currentWorld sorts first; all other entries sort by ascending key. Callers must pass
   * a check below -1649099053 or the method throws.
   */
  int compareKeysWithFlag(SortEntry a, SortEntry b, int check) {
    // Example: with keys that read 3 and 7, prioritizeCurrent set and the current world reading 7,
    // a is not current but b is, so the result is 1 and the key 7 entry sorts first; without the
    // flag 3 < 7 gives -1.
    try {
      // Equal keys compare as equal
      if (b.sortKey * -7077137 == a.sortKey * -7077137) {
        if (check >= -1649099053) {
          throw new IllegalStateException();
        }
        return 0;
      }
      if (prioritizeCurrent) {
        if (check >= -1649099053) {
          throw new IllegalStateException();
        }
        if (client.currentWorld * -663064145 == -7077137 * a.sortKey) {
          if (check >= -1649099053) {
            throw new IllegalStateException();
          }
          return -1;
        }
        if (b.sortKey * -7077137 == client.currentWorld * -663064145) {
          return 1;
        }
      }
      if (a.sortKey * -7077137 < b.sortKey * -7077137) {
        if (check >= -1649099053) {
          throw new IllegalStateException();
        }
        return -1;
      }
      return 1;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "ce.ab(" + ')');
    }
  }
  /**
   * The first argument, other, plays the role of a: it gets -1 when its key is the current world
   * or is smaller.
   */
  int compareByIndex(SortEntry other, SortEntry entry) {
    if (-7077137 * entry.sortKey == -7077137 * other.sortKey) {
      return 0;
    } else if (prioritizeCurrent) {
      if (client.currentWorld * -663064145 == -7077137 * other.sortKey) {
        return -1;
      }

      if (entry.sortKey * -7077137 == client.currentWorld * -663064145) {
        return 1;
      }
    }

    return other.sortKey * -7077137 < entry.sortKey * -7077137 ? -1 : 1;
  }

  @Override
  public boolean equals(Object other) {
    try {
      return super.equals(other);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "ce.equals(" + ')');
    }
  }

  /**
   * Compare two SortEntry objects by key.
   */
  int compareByKeyStrict(SortEntry first, SortEntry second) {
    // Same ordering as compareKeysWithFlag, with no check argument and nothing that can throw
    // apart from a null entry.
    if(-7077137 * second.sortKey == -7077137 * first.sortKey) {
      return 0;
    } else if(prioritizeCurrent) {
      if(client.currentWorld * -663064145 == -7077137 * first.sortKey) {
        return -1;
      }

      if(second.sortKey * -7077137 == client.currentWorld * -663064145) {
        return 1;
      }
    }

    if(first.sortKey * -7077137 < second.sortKey * -7077137) {
      return -1;
    } else {
      return 1;
    }
  }

  public int compareObjectsSafe(Object first, Object second) {
    try {
      return compareKeysWithFlag((SortEntry) first, (SortEntry) second, -2094690442);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "ce.compare(" + ')');
    }
  }

  /**
   * The check argument is not read.
   */
  static final void sendMessage(String text, int check) {
    try {
      ChatSender.send(ChatConstants.prefix + text + ChatConstants.suffix, (byte) 91);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "ce.ap(" + ')');
    }
  }

}
