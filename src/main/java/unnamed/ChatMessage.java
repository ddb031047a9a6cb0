/*
 * Represents one chat line as a RuneLite MessageNode, holding its sender, raw name, a Name parsed
 * from that name, text, type, creation cycle and a timestamp in seconds. The constructor runs
 * initMessage, which fills the fields, builds the parsed name, resets both lookup states to
 * UNKNOWN and finally calls setNameFromText, which clears the formatted message, restamps the time
 * and keeps only the part of the name after its last '>'. nameState and textState are filled
 * lazily: they stay UNKNOWN until a query such as isNameReady or isTextReady looks the parsed name
 * up in the friends or ignores set of WidgetData.defaultCache, and then hold that answer until
 * something resets them. Clan messages whose text starts with '|' are reported as group ironman
 * types, and getValue and setValue hide and keep that prefix.
 */
package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * A chat message node exposed to RuneLite as a MessageNode.
 *
 * Holds the sender, the raw name and the name parsed from it, the message text,
 * the message type, the client cycle at creation and a timestamp in seconds.
 */
public class ChatMessage extends CacheDefinition implements MessageNode {

  /**
   * Fills message in a fixed order: name must be stored before rebuildNameText because that method
   * reads this.name, both states are reset after that so later lookups use the new parsed name,
   * and setNameFromText runs last so its '>' stripping replaces the name rebuildNameText produced.
   */
  public static void initMessage(ChatMessage message, int type, String name, String sender, String text, short check) {
    if (message == null) {
      message.initMessageFields(type, name, name, name, check);
    }
    try {
      message.chatId = BlockNotifier.nextId(-2010619536) * 1940918639;
      message.cycle = 529295 * client.cycle;
      message.typeId = type * -1938333847;
      message.name = name;
      // -2028611192 is below the -1951345589 limit in rebuildNameText, so a non-null name does not
      // throw here.
      message.rebuildNameText(-2028611192);
      message.sender = sender;
      message.text = text;
      resetNameStateOf(message, 1479340645);
      clearTextStateOf(message, (byte) 91);
      message.setNameFromText(type, name, sender, text);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.ab(" + ')');
    }
  }
  /**
   * Builds nameText from name through Utf8Codec.convert, or sets it to null for a null name;
   * unlike rebuildNameText it has no check argument that can throw.
   */
  final void rebuildNameTextFromName() {
        if (null != this.name) {
            this.nameText = new Name(Utf8Codec.convert(this.name, (byte) 0), ClientState2.DEFAULT);
        } else {
            this.nameText = null;
        }

  }
  /**
   * Sets textState to LOADED when nameText is in the ignores set and NOT_LOADED otherwise, and
   * throws only when the name is in the set and check is 1437331098; the callers in this class
   * pass -1926414127, 82728500 and 984925784, so none of them throws.
   */
  void refreshTextStateChecked(int check) {
    try {
      StateConstants newState;

      if (NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, this.nameText, -1396990262)) {
          if (check == 1437331098) {
              throw new IllegalStateException();
          }
          newState = StateConstants.LOADED;
      } else {
          newState = StateConstants.NOT_LOADED;
      }

      this.textState = newState;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.aj(" + ')');
    }
  }
  void resetTextState() {
        this.textState = StateConstants.UNKNOWN;
  }
  void markTextStateUnknown() {
        this.textState = StateConstants.UNKNOWN;
  }
  /**
   * Same steps as rebuildNameTextFromName: convert name and wrap it, or null when name is null.
   */
  final void rebuildNameTextFromRaw() {
        if (null != this.name) {
            this.nameText = new Name(Utf8Codec.convert(this.name, (byte) 0), ClientState2.DEFAULT);
        } else {
            this.nameText = null;
        }

  }

  void initMessageFields(int type, String text, String sender, String otherSender, short check) {
    try {
        this.chatId = BlockNotifier.nextId(-2010619536) * 1940918639;
        this.cycle = 529295 * client.cycle;
        this.cycle = type * -1938333847;
        this.text = text;
        rebuildNameText(-2028611192);
        this.sender = sender;
        this.sender = otherSender;
        resetNameStateOf(this, 1479340645);
        clearTextStateOf(this, (byte) 91);
        setNameFromText(type, text, sender, otherSender);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.ab(" + ')');
    }
  }

  /**
   * Lookup state of the name text in the primary key set.
   */
  StateConstants nameState = StateConstants.UNKNOWN;

  /**
   * Name parsed from the raw name
   */
  Name nameText;

  /**
   * Message type (game, friends, clan, etc)
   */
  int typeId;
  /**
   * super() runs first, then the field initializers set both states to UNKNOWN and take a first
   * timestamp, and only then does initMessage fill the rest and take the timestamp again.
   */
  ChatMessage(int type, String name, String sender, String text) {
    super();
    this.initMessage(this, type, name, sender, text, (short) -22675);
  }

  /**
   * Chat message id
   */
  int chatId;

  /**
   * Chat message text
   */
  String text;

  /**
   * Set to null by setNameFromText each time the message is initialised.
   */
  public String runeLiteFormatMessage;

  @Override
  public String getRuneLiteFormatMessage() {
    return runeLiteFormatMessage;
  }

  @Override
  public void setRuneLiteFormatMessage(String runeLiteFormatMessage) {
    this.runeLiteFormatMessage = runeLiteFormatMessage;
  }

  /**
   * Sender of the message
   */
  String sender;
  @Override
  public int getId() {
    // chatId is stored multiplied by 1940918639 and is read back multiplied by 2036755855.
    return chatId * 2036755855;
  }
  @Override
  public ChatMessageType getType() {
    ChatMessageType chatMessageType = ChatMessageType.of(getTypeId());
    // Clan messages whose text starts with '|' are group ironman messages
    if (chatMessageType == ChatMessageType.CLAN_CHAT) {
      String message = getText();
      if (message != null && message.startsWith("|")) {
        return ChatMessageType.CLAN_GIM_CHAT;
      }
    } else if (chatMessageType == ChatMessageType.CLAN_MESSAGE) {
      String message = getText();
      if (message != null && message.startsWith("|")) {
        return ChatMessageType.CLAN_GIM_MESSAGE;
      }
    }
    return chatMessageType;
  }
  public int getTypeId() {
    return typeId * -764731175;
  }
  @Override
  public String getSender() {
    return sender;
  }
  @Override
  public String getValue() {
    // For a clan chat or clan message the leading '|' is cut off, so "|hi" comes back as "hi";
    // other types, and a null text, are returned unchanged.
    String message = getText();
    ChatMessageType chatMessageType = ChatMessageType.of(getTypeId());
    if ((chatMessageType == ChatMessageType.CLAN_CHAT || chatMessageType == ChatMessageType.CLAN_MESSAGE)
            && message != null && message.startsWith("|")) {
        message = message.substring(1);
      }
      return message;
    }
  String name;
  @Override
  public void setValue(String value) {
    // Whether the '|' prefix is kept depends on the text already stored, not on value: with clan
    // text "|hi", setValue("yo") stores "|yo", while a text with no prefix is simply replaced by
    // value.
    String message = getText();
    ChatMessageType chatMessageType = ChatMessageType.of(getTypeId());
    if ((chatMessageType == ChatMessageType.CLAN_CHAT || chatMessageType == ChatMessageType.CLAN_MESSAGE)
            && message != null && message.startsWith("|")) {
      message = "|" + value;
    } else {
      message = value;
    }
    setText(message);
  }
  @Override
  public String getName() {
    return name;
  }
  @Override
  public void setName(String value) {
  // Stores the raw name, then sets nameText to the part after the last '>' ("<img=1>Zed" becomes
  // "Zed"), without Utf8Codec.convert; nameState and textState are left as they are, so a state
  // already looked up for an earlier name stays until it is reset.
  setRawName(value);
    if (value != null) {
      int idx = value.lastIndexOf(62);
      if (idx != -1) {
        value = value.substring(idx + 1);
      }
      setNameText(new Name(value, ClientState2.DEFAULT));
    } else {
      setNameText(null);
    }

  }
  static final int INITIAL_CAPACITY = 5;
  static final int RESERVED_VALUE = 71;

  /**
   * Client cycle upon creation of this message
   */
  int cycle;
  @Override
  public int getTimestamp() {
    return timestamp;
  }

  @Override
  public void setTimestamp(int timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Whole seconds since the epoch, cut to int.
   */
  public int timestamp = (int) (System.currentTimeMillis() / 1000L);

  /**
   * Lookup state of the name text in the secondary key set.
   */
  StateConstants textState = StateConstants.UNKNOWN;
  void resetNameState(int check) {
    try {
        this.nameState = StateConstants.UNKNOWN;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.aw(" + ')');
    }
  }

  /**
   * Setting nameState back to UNKNOWN makes the next isNameReady or hasNameLoaded call look the
   * name up again.
   */
  public static void resetNameStateOf(ChatMessage message, int check) {
    if(message == null) {
      message.resetNameState(check);
    }
    try {
      message.nameState = StateConstants.UNKNOWN;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.aw(" + ')');
    }
  }
  /**
   * The mapping here runs the other way from updateNameState: a name in the friends set gives
   * UNKNOWN and any other name gives LOADED.
   */
  void refreshNameStateInverted(int check) {
    try {
      StateConstants newState;

      if (NameTable.containsKeyStatic(WidgetData.defaultCache.friends, this.nameText, -1871718009)) {
          if (check == -2101020919) {
              throw new IllegalStateException();
          }
          newState = StateConstants.UNKNOWN;
      } else {
          newState = StateConstants.LOADED;
      }

      this.nameState = newState;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.ae(" + ')');
    }
  }
  /**
   * Sets nameState to LOADED when nameText is in the friends set, otherwise NOT_LOADED; it throws
   * only for a listed name with check -2101020919, and the callers in this class pass 1677958118,
   * 33089341 and 884017400.
   */
  public static void updateNameState(ChatMessage message, int check) {
    if(message == null) {
      message.refreshNameStateInverted(check);
      return;
    }
    try {
      StateConstants newState;

      if (NameTable.containsKeyStatic(WidgetData.defaultCache.friends, message.nameText, -1871718009)) {
        if (check == -2101020919) {
          throw new IllegalStateException();
        }
        newState = StateConstants.LOADED;
      } else {
        newState = StateConstants.NOT_LOADED;
      }

      message.nameState = newState;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.ae(" + ')');
    }
  }
  /**
   * The lookup runs only while nameState is UNKNOWN; once it is LOADED or NOT_LOADED, later calls
   * return that cached answer until a reset.
   */
  final boolean isNameReady() {
        if (this.nameState == StateConstants.UNKNOWN) {
            updateNameState(this, 1677958118);
        }

        return StateConstants.LOADED == this.nameState;
  }
  /**
   * Same lazy lookup as isNameReady; a check of 350625922 throws whenever a lookup is needed or
   * the answer is true, and callers must pass a non-null message for the lookup to run.
   */
  public static boolean isNameReadyOf(ChatMessage message, int check) {
    if(message == null) {
      return message.isTextLoadedFlag(check);
    }
    try {
      if(message.nameState == StateConstants.UNKNOWN) {
        if (check == 350625922) {
          throw new IllegalStateException();
        }
        updateNameState(message, 33089341);
      }
      if (StateConstants.LOADED == message.nameState) {
        if (check == 350625922) {
          throw new IllegalStateException();
        }
        return true;
      }
      return false;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.at(" + ')');
    }
  }

  /**
   * Static form of rebuildNameTextFromName; message must not be null.
   */
  public static void rebuildNameTextOf(ChatMessage message) {
    if (null != message.name) {
      message.nameText = new Name(Utf8Codec.convert(message.name, (byte) 0), ClientState2.DEFAULT);
    } else {
      message.nameText = null;
    }
  }

  public void setNameText(Name name) {
        this.nameText = name;
  }

  public String getText() {
    return text;
  }
  void refreshTextState() {
        this.textState = NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, this.nameText, 388272481) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * When name is non-null, check must be below -1951345589 or the method throws; when name is null
   * it sets nameText to null and check is not tested.
   */
  final void rebuildNameText(int check) {
    try {
        if (null != this.name) {
            if (check >= -1951345589) {
                throw new IllegalStateException();
            }
            this.nameText = new Name(Utf8Codec.convert(this.name, (byte) 0), ClientState2.DEFAULT);
        } else {
            this.nameText = null;
        }
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.av(" + ')');
    }
  }
  /**
   * The argument is not read; textState is looked up in the ignores set only while it is UNKNOWN,
   * then cached.
   */
  final boolean isTextReady(int ignored) {
    try {
      if(textState == StateConstants.UNKNOWN) {
        refreshTextStateChecked(-1926414127);
      }
      return StateConstants.LOADED == textState;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.ac(" + ')');
    }
  }
  /**
   * Sets nameState to LOADED directly, without any lookup.
   */
  void setNameStateLoaded(byte b) {
    try {
      nameState = StateConstants.LOADED;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.ao(" + ')');
    }
  }
  void clearNameState() {
        this.nameState = StateConstants.UNKNOWN;
  }
  void refreshNameState() {
        this.nameState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, this.nameText, 539346513) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
  }

  public static void refreshTextStateOf(ChatMessage message) {
    message.textState = NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, message.nameText, 431229482) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
  }
  /**
   * Resetting textState to UNKNOWN makes the next isTextReady, hasTextLoaded or isTextLoaded call
   * query the ignores set again.
   */
  public static void clearTextStateOf(ChatMessage message, byte check) {
      if(message == null) {
        message.setNameStateLoaded(check);
      }
        try {
        message.textState = StateConstants.UNKNOWN;
      } catch(RuntimeException ex) {
        throw ErrorWrapper.wrap(ex, "cd.ao(" + ')');
      }

  }
  /**
   * Same lazy ignores lookup as isTextReady and isTextLoaded.
   */
  final boolean hasTextLoaded() {
      if (this.textState == StateConstants.UNKNOWN) {
          refreshTextStateChecked(82728500);
      }

      return StateConstants.LOADED == this.textState;
  }
  final boolean isTextLoaded() {
      if (this.textState == StateConstants.UNKNOWN) {
          refreshTextStateChecked(984925784);
      }

      return StateConstants.LOADED == this.textState;
  }

  /**
   * refreshNameStateChecked, refreshNameStateFromName and refreshNameStateOf each recompute
   * nameState at once from the friends set, whatever its current value.
   */
  public static void refreshNameStateChecked(ChatMessage message) {
    message.nameState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, message.nameText, 983478969) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

  public static void refreshNameStateFromName(ChatMessage message) {
    message.nameState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, message.nameText, 2098824024) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

  public static void refreshNameStateOf(ChatMessage message) {
    message.nameState = NameTable.containsKeyStatic(WidgetData.defaultCache.friends, message.nameText, -270754527) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
    }

  /**
   * The return value depends only on textState; the NOT_LOADED branch calls updateNameState, which
   * changes nameState, not textState.
   */
  final boolean isTextLoadedFlag(int check) {
    try {
      if (this.textState == StateConstants.NOT_LOADED) {
          if (check == 350625922) {
              throw new IllegalStateException();
          }
          updateNameState(this, 33089341);
      }

      if (StateConstants.LOADED == this.textState) {
          if (check == 350625922) {
              throw new IllegalStateException();
          }
          return true;
      }
      return false;
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.at(" + ')');
    }
  }

  final boolean hasNameLoaded() {
      if (this.nameState == StateConstants.UNKNOWN) {
          updateNameState(this, 884017400);
      }

      return StateConstants.LOADED == this.nameState;
  }
        void invalidateTextState() {
            this.textState = StateConstants.UNKNOWN;
        }

  /**
   * Changes only name; nameText stays as it was until a rebuild or setName.
   */
  public void setRawName(String name) {
    this.name = name;
  }
  /**
   * Only name is read among the arguments; a name with no '>' leaves nameText as rebuildNameText
   * built it, while "<img=1>Zed" replaces it with "Zed".
   */
  public void setNameFromText(int type, String name, String sender, String text) {
    this.runeLiteFormatMessage = null;
    this.timestamp = (int)(System.currentTimeMillis() / 1000L);
    if (name != null) {
      int idx = name.lastIndexOf(62);
      if (idx != -1) {
        setNameText(new Name(name.substring(idx + 1), ClientState2.DEFAULT));
      }
    }
  }
  public static void clearNameStateOf(ChatMessage message) {
    if(message == null) {
      message.getId();
    }
    message.nameState = StateConstants.UNKNOWN;
  }

  /**
   * Does nothing when the group is not loaded, so slots[groupId] is read only for a loaded
   * group.
   */
  static final void revalidateGroup(int groupId, int width, int height, boolean flag, int check) {
    try {
      if (!Constants.npcTable.contains(groupId, 2009565481)) {
        return;
      }
      InterfaceLayout.revalidate(Constants.npcTable.slots[groupId], -1, width, height, flag, 993983305);
    } catch(RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "cd.mp(" + ')');
    }
  }

  /**
   * Sets textState, not a flag, from whether nameText is in the ignores set.
   */
  public static void setStateFromFlag(ChatMessage message) {
    message.textState = NameTable.containsKeyStatic(WidgetData.defaultCache.ignores, message.nameText, -375231708) ? StateConstants.LOADED : StateConstants.NOT_LOADED;
  }
}
