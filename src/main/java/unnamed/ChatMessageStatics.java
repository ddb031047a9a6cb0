package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * Scattered statics the first commit kept in ChatMessage that serve other jobs, moved here unchanged
 * so that class comes into the build with its own job; this file joins the build with those jobs.
 */
public class ChatMessageStatics {

  /**
   * Does nothing when the group is not loaded, so components[groupId] is read only for a loaded
   * group.
   */
  static final void revalidateGroup(int groupId, int width, int height, boolean flag, int check) {
    try {
      if (!InterfaceLoader.groups.isLoaded(groupId, 2009565481)) {
        return;
      }
      InterfaceLayout.revalidate(InterfaceLoader.groups.components[groupId], -1, width, height, flag, 993983305);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.mp(" + ')');
    }
  }
}
