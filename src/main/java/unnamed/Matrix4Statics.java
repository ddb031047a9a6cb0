package unnamed;

/**
 * Matrix4's static for the chat job (a message's friend-name state), moved unchanged; it joins
 * the build with ChatMessage, NameTable and WidgetData.
 */
public class Matrix4Statics {

  public static void setStateFromFlag(ChatMessage message) {
    // textState is LOADED only when nameText is found under the default cache key. Otherwise
    // it is NOT_LOADED.
    message.textState = NameTable.containsKeyStatic(WidgetData.defaultCache.key, message.nameText, -375231708) ? LoadState.LOADED : LoadState.NOT_LOADED;
  }
}
