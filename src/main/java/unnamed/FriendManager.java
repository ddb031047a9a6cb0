/*
 * Keeps the player's friend list and ignore list, decides whether a typed name may be added to or
 * removed from either, and posts chat lines for expired pending login entries. Friend and ignore
 * entries live in a FriendList and a PageLoader built on one shared name context. The update
 * methods feed a ByteBuffer2 into the friend list, then write the state field and call
 * SpriteLoader3.processPending. The removal methods validate a name, drop the entry and may queue
 * a size-prefixed name packet, and some first post a RemovedFriend event through the RuneLite
 * client callbacks. Many methods take an extra int or byte that only decides whether a branch
 * throws IllegalStateException or returns early, and methods with a try block rethrow any
 * RuntimeException through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class FriendManager {

    /**
     * Passed to both lists in the constructor and to every Name this class builds from a typed
     * string.
     */
    final ClientState2 nameContext;
    /**
     * getStateTwo returns STATE_A. The clearing methods store STATE_B, which stays 0 even after it
     * is multiplied by any constant.
     */
    static final int STATE_A = 2;
    static final int STATE_B = 0;
    /**
     * Holds the friend entries and their pendingLogins queue. All four update methods read into
     * this list, including refreshIgnores.
     */
    public final FriendList friends;
    /**
     * Ignore entries. The ignore-full checks, the ignored-name lookups and the ignore removal
     * paths use this list, and so does removeFriendByName.
     */
    public final PageLoader ignores;
    static final int MAX_FRIENDS = 50;
    public static final int STATE_C = 1;
    /**
     * Update, reset and clear methods write constant values here, and isInStateTwo reads it
     * multiplied by 538022243. Any new value stored here must allow for that multiplication.
     */
    int state = 0;

    /**
     * Writes the same constant as clearState; resetStateStatic writes a different one, 515668043.
     */
    final void resetState() {
        this.state = 479803918;
    }

    /**
     * Validates a typed name and either shows a refusal or submits it through
     * MapObjectElement.submitName. Invalid names do nothing. The checks then run in a fixed order:
     * a full ignore list, the local player's own name, a name already ignored, and a name already
     * a friend or self each get their own message. Only a name passing all four is submitted.
     * Because the full-list check comes first, a duplicate name on a full list still gets the
     * full-list notice.
     */
    public static void addFriend(FriendManager instance, String name) {
        // A null instance deliberately fails here with a NullPointerException.
        if(instance == null) {
            instance.addFriendByName(name);
        } else if(name != null) {
            Name friendName = new Name(name, instance.nameContext);
            if(friendName.isValid((byte) 0)) {
                // isIgnoreListFull throws for a sign byte of -1 or below; 80 passes.
                if(instance.isIgnoreListFull((byte) 80)) {
                    WindowManager.showIgnoreListFull(-1470863924);
                } else if(ModelLoaderConfig.localPlayer.username.equals(friendName)) {
                    ChatSender.showMessage(ChatConstants.selfIgnoreMessage, (byte) -121);
                } else if(isIgnoredStatic2(instance, friendName, (byte) 31)) {
                    IgnoredNotice.show(name, 1249971015);
                } else if(isFriendOrSelfStatic(instance, friendName, false, -2123865677)) {
                    SortEntryComparator.sendMessage(name, -1413699094);
                } else {
                    MapObjectElement.submitName(name, -2059117287);
                }
            }
        }
    }

    /**
     * Returns true only when the stored state, multiplied by 538022243, equals 2 and the guard is
     * below -2142842977. A matching state with a larger guard throws IllegalStateException,
     * wrapped by ErrorWrapper. A non-matching state returns false for any guard.
     */
    boolean isInStateTwo(int guard) {
        try {
            boolean result;
            if(2 == this.state * 538022243) {
                if(guard >= -2142842977) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ab(" + ')');
        }
    }

    /**
     * Hands the buffer to the friend list, then sets the state and runs
     * SpriteLoader3.processPending. refreshIgnores, updateFriendsList and refreshFriendsAll do the
     * same three steps.
     */
    final void refreshFriends(ByteBuffer2 buffer, int clientVersion) {
        this.friends.readFriendUpdates(buffer, clientVersion, 1226275392);
        // Written only after readFriendUpdates returns, so if reading throws, the state keeps its
        // old value.
        this.state = 1031336086;
        SpriteLoader3.processPending(1775608595);
    }

    /**
     * Walks the pending login queue and, for each entry past the five-second cutoff, posts a chat
     * line and unlinks it; younger entries stay for a later call. The guard must be -47049186, or
     * the first entry throws; an empty queue returns without checking the guard.
     */
    final void pruneFriends(int guard) {
        try {
            // The walk starts from whatever ScaleMode.removeHead returns for pendingLogins and
            // then advances with next(), so a null start ends the loop at once.
            PendingLoginEntry pendingAdd = (PendingLoginEntry) ScaleMode.removeHead(this.friends.pendingLogins);

            for(; null != pendingAdd; pendingAdd = (PendingLoginEntry) this.friends.pendingLogins.next()) {
                if(guard != -47049186) {
                    throw new IllegalStateException();
                }

                // Entries older than five seconds are announced and dropped.
                if(-1337791449 * pendingAdd.timestamp < Clock.currentTimeMillis(-843417297) / 1000L - 5L) {
                    if(guard != -47049186) {
                        return;
                    }

                    // A positive world gets the login suffix and world 0 gets the logout suffix. A
                    // negative world posts nothing but is still unlinked below.
                    if(pendingAdd.world > 0) {
                        if(guard != -47049186) {
                            throw new IllegalStateException();
                        }

                        ChatBuffer.addMessage(5, "", pendingAdd.user + ChatConstants.loginSuffix, 2032850800);
                    }

                    if(pendingAdd.world == 0) {
                        if(guard != -47049186) {
                            throw new IllegalStateException();
                        }

                        ChatBuffer.addMessage(5, "", pendingAdd.user + ChatConstants.logoutSuffix, 1798973984);
                    }

                    // Only entries that passed the age check reach this unlink; younger ones are
                    // left in place.
                    pendingAdd.unlink();
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ae(" + ')');
        }
    }

    /**
     * Reads the buffer into the friends list, not the ignores list, and then writes the same state
     * value as refreshFriends.
     */
    final void refreshIgnores(ByteBuffer2 buffer, int clientVersion) {
        this.friends.readFriendUpdates(buffer, clientVersion, 372098487);
        this.state = 1031336086;
        SpriteLoader3.processPending(958799511);
    }

    /**
     * Null names are never ignored; any other name is ignored when NameTable.containsKeyStatic
     * finds it among ignores.
     */
    final boolean isIgnoredName(Name name) {
        if(name == null) {
            return false;
        } else if(NameTable.containsKeyStatic(this.ignores, name, -1687409587)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates with a fixed alt of -2104269435. That value is below -2066339920, so
     * isFriendOrSelfStatic never throws for this caller.
     */
    public boolean isSelfOrFriend(Name name, boolean isOldschool) {
        return isFriendOrSelfStatic(this, name, isOldschool, -2104269435);
    }

    /**
     * The second argument goes to readFriendUpdates and the third is not read. A read error is
     * rethrown through ErrorWrapper.wrap, leaving the state unchanged.
     */
    final void updateFriendsList(ByteBuffer2 buffer, int fullUpdate, int extended) {
        try {
            this.friends.readFriendUpdates(buffer, fullUpdate, 713792668);
            this.state = 1031336086;
            SpriteLoader3.processPending(1947836790);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.at(" + ')');
        }
    }

    /**
     * True when the ignore list reports itself full, or when it holds 100 or more names and the
     * member status multiplied by -2011324895 is not 1. For example, 100 names with status 1 gives
     * false, 100 names with another status gives true, and 99 names gives false. A sign byte of -1
     * or below throws once the list is not full; every caller here passes a positive value.
     */
    final boolean isIgnoreListFull(byte positiveSign) {
        try {
            if(!this.ignores.isFullChecked(-991501435)) {
                if(positiveSign <= -1) {
                    throw new IllegalStateException();
                }

                if(NameTable.countStatic(this.ignores, (short) 15603) >= 100) {
                    if(positiveSign <= -1) {
                        throw new IllegalStateException();
                    }

                    if(1 != -2011324895 * client.memberStatus) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ad(" + ')');
        }
    }

    /**
     * True only when the friend list has an entry for the name and that entry reports hasWorld. A
     * missing name, or an entry without a world, gives false.
     */
    public static boolean isFriendOnline(FriendManager instance, Name name) {
        if(instance == null) {
            return instance.hasFriendEntryAlt(name);
        } else {
            FriendEntry entry = (FriendEntry) instance.friends.findEntryChecked(name, 1976857029);
            return null != entry && entry.hasWorld(-905150932);
        }
    }

    /**
     * Puts the state back to STATE_B and empties both lists together, so no friend or ignore entry
     * survives a clear.
     */
    public static void clearLists(FriendManager instance) {
        if(instance == null) {
            instance.clearState();
        } else {
            instance.state = STATE_B;
            instance.friends.clearAllEntries(-1784042173);
            instance.ignores.clearAllEntries(-1784042173);
        }
    }

    /**
     * Removes a name from the friends list. removeFriendEntry runs before any validation, so a
     * RemovedFriend event can be posted even for a name this method then rejects. The packet is
     * sent only when removal succeeded and receivedTimestamp is above 2001796182. At or below that
     * value, a successful removal returns early and skips both the packet and processPending, and
     * a null or invalid name throws IllegalStateException.
     */
    public static void removeFriend(FriendManager instance, String name, int receivedTimestamp) {
        if(instance == null) {
            instance.addFriendNamed(name, receivedTimestamp);
        } else {
            instance.removeFriendEntry(name);
            try {
                if(name == null) {
                    if(receivedTimestamp <= 2001796182) {
                        throw new IllegalStateException();
                    }

                } else {
                    Name friendName = new Name(name, instance.nameContext);
                    if(friendName.isValid((byte) 0)) {
                        if(instance.friends.removeByKey(friendName, -2110761166)) {
                            if(receivedTimestamp <= 2001796182) {
                                return;
                            }

                            SampleRecorder.syncLevel((byte) 3);
                            // The removal packet carries a size byte from
                            // TimeoutSetting.lengthPlusOne followed by the name string, and is
                            // queued on the client's packet writer with its cipher.
                            PooledSprite friendPacket = PooledSprite.createTextLayout(Opcode.friendRemovePacket, client.packetWriter.cipher, -1818198309);
                            friendPacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(name, (byte) -117), 1319696227);
                            friendPacket.buffer.writeStringCheckedAlt(name, -1486319761);
                            client.packetWriter.queuePacket(friendPacket, 31833196);
                        }

                        // Runs for every valid name that gets here, whether or not an entry was
                        // removed.
                        SpriteLoader3.processPending(1499053412);
                    } else if(receivedTimestamp <= 2001796182) {
                        throw new IllegalStateException();
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "cm.ay(" + ')');
            }
        }
    }

    /**
     * The same flow as removeFriend, but on the ignores list with the ignore removal packet. The
     * event for a matching ignore is posted first. A valid name is then removed, and the packet is
     * queued only when sendPacket is true. A guard of 60 or less throws on a null name, an invalid
     * name or a successful removal; above 60, every path finishes.
     */
    public final void removeIgnore(String name, boolean sendPacket, byte guard) {
        this.removeIgnoreEntry(name, sendPacket);
        try {
            if(name == null) {
                if(guard <= 60) {
                    throw new IllegalStateException();
                }

            } else {
                Name ignoredName = new Name(name, this.nameContext);
                if(ignoredName.isValid((byte) 0)) {
                    if(this.ignores.removeByKey(ignoredName, -1823060923)) {
                        if(guard <= 60) {
                            throw new IllegalStateException();
                        }

                        SampleRecorder.syncLevel((byte) 3);
                        if(sendPacket) {
                            if(guard <= 60) {
                                throw new IllegalStateException();
                            }

                            PooledSprite ignorePacket = PooledSprite.createTextLayout(Opcode.ignoreRemovePacket, client.packetWriter.cipher, -1786867249);
                            ignorePacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(name, (byte) -22), 1699459226);
                            ignorePacket.buffer.writeStringCheckedAlt(name, -1486319761);
                            client.packetWriter.queuePacket(ignorePacket, 31833196);
                        }
                    }

                    // Runs for any valid name, including when removeByKey found nothing.
                    IgnoreListRefresher.refresh(-1535212362);
                } else if(guard <= 60) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ax(" + ')');
        }
    }

    /**
     * The same test as isFriendOnline, except that a found entry with a world throws unless the
     * guard is above -1911405287. A missing entry, or one without a world, returns false for any
     * guard.
     */
    final boolean isFriend(Name name, int guard) {
        try {
            FriendEntry entry = (FriendEntry) this.friends.findEntryChecked(name, 1642580880);
            boolean result;
            if(null != entry && entry.hasWorld(-905150932)) {
                if(guard <= -1911405287) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.aq(" + ')');
        }
    }

    /**
     * Both lists get the same context, which is also kept in nameContext for every Name built
     * later.
     */
    FriendManager(ClientState2 nameContext) {
        this.nameContext = nameContext;
        this.friends = new FriendList(nameContext);
        this.ignores = new PageLoader(nameContext);
    }

    /**
     * The same lookup as isFriendOnline: an entry must exist and report hasWorld.
     */
    public static boolean isFriendLoaded(FriendManager instance, Name name) {
        FriendEntry friend = (FriendEntry) instance.friends.findEntryChecked(name, 1536036688);
        return null != friend && friend.hasWorld(-905150932);
    }

    /**
     * Does the same steps as refreshFriends, including the state value it writes.
     */
    final void refreshFriendsAll(ByteBuffer2 buffer, int clientVersion) {
        this.friends.readFriendUpdates(buffer, clientVersion, -2083239659);
        this.state = 1031336086;
        SpriteLoader3.processPending(2006676765);
    }

    /**
     * Delegates with guard 49; isIgnoredStatic2 throws only for a guard of -1.
     */
    public boolean isIgnored(Name name) {
        return isIgnoredStatic2(this, name, (byte) 49);
    }

    static final void showAddFriendMenu() {
        ChatSender.showMessage(ChatConstants.addPrompt, (byte) -91);
    }

    /**
     * Returns STATE_A, which is 2, whatever the arguments; none of the four parameters is read.
     */
    static int getStateTwo(int value, ScriptContext tag, boolean pid, int index) {
        try {
            return STATE_A;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.bf(" + ')');
        }
    }

    /**
     * True only for a friend entry that reports hasWorld; a name not on the list gives false.
     */
    final boolean hasFriendEntry(Name name) {
        FriendEntry friend = (FriendEntry) this.friends.findEntryChecked(name, -1352902473);
        return null != friend && friend.hasWorld(-905150932);
    }

    /**
     * The same expiry walk as pruneFriends without the guard. Expired entries post the login or
     * logout suffix according to their world and are unlinked, and a negative world posts nothing
     * but is still unlinked.
     */
    final void pruneExpiredEntries() {
        PendingLoginEntry pendingAdd = (PendingLoginEntry) ScaleMode.removeHead(this.friends.pendingLogins);

        for(; null != pendingAdd; pendingAdd = (PendingLoginEntry) this.friends.pendingLogins.next()) {
            if(-1337791449 * pendingAdd.timestamp < Clock.currentTimeMillis(-1432138806) / 1000L - 5L) {
                if(pendingAdd.world > 0) {
                    ChatBuffer.addMessage(5, "", pendingAdd.user + ChatConstants.loginSuffix, 936633675);
                }

                if(pendingAdd.world == 0) {
                    ChatBuffer.addMessage(5, "", pendingAdd.user + ChatConstants.logoutSuffix, -67148975);
                }

                pendingAdd.unlink();
            }
        }

    }

    /**
     * The local player's own name matches before the friend list is consulted, and isOldschool is
     * passed to containsChecked unchanged.
     */
    final boolean isFriendOrSelf(Name name, boolean isOldschool) {
        if(name == null) {
            return false;
        } else if(name.equals(ModelLoaderConfig.localPlayer.username)) {
            return true;
        } else if(this.friends.containsChecked(name, isOldschool, (byte) 57)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The static form of isFriendOrSelf with an alt argument. A null name, or a name found among
     * friends, throws IllegalStateException unless alt is below -2066339920. The player's own name
     * returns true for any alt. Every caller in this class passes a value below that bound.
     */
    public static boolean isFriendOrSelfStatic(FriendManager instance, Name name, boolean isOldschool, int alt) {
        if(instance == null) {
            return instance.isFriendOrSelfAlt(name, isOldschool, alt);
        } else {
            try {
                if(name == null) {
                    if(alt >= -2066339920) {
                        throw new IllegalStateException();
                    }

                    return false;
                } else if(name.equals(ModelLoaderConfig.localPlayer.username)) {
                    return true;
                } else if(instance.friends.containsChecked(name, isOldschool, (byte) 38)) {
                    if(alt >= -2066339920) {
                        throw new IllegalStateException();
                    }

                    return true;
                } else {
                    return false;
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "cm.ac(" + ')');
            }
        }
    }

    /**
     * The same three-step check as isFriendOrSelf; only the constant given to containsChecked
     * differs.
     */
    final boolean isFriendOrSelfCheck(Name name, boolean isOldschool) {
        if(name == null) {
            return false;
        } else if(name.equals(ModelLoaderConfig.localPlayer.username)) {
            return true;
        } else if(this.friends.containsChecked(name, isOldschool, (byte) 62)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the same addPrompt text as showAddFriendMenu.
     */
    static final void showAddIgnoreMenu() {
        ChatSender.showMessage(ChatConstants.addPrompt, (byte) 71);
    }

    /**
     * Checks run in a different order from the add-friend chains: a full friends list first, then
     * the player's own name, then a name already a friend or self, then a name already ignored.
     * Only a name clearing all of them goes to NameRequestSender.send. The fullness test here is
     * on the friends list with its 200-name cap.
     */
    final void addIgnore(String name) {
        if(null != name) {
            Name ignoreName = new Name(name, this.nameContext);
            if(ignoreName.isValid((byte) 0)) {
                if(this.isFriendsListFull(897041691)) {
                    ConfigSource.showFriendListFull(880840381);
                } else if(ModelLoaderConfig.localPlayer.username.equals(ignoreName)) {
                    ConditionEvaluator.sendMessage(-1787628294);
                } else if(isFriendOrSelfStatic(this, ignoreName, false, -2074615079)) {
                    ChatSender.showMessage(name + ChatConstants.alreadyFriendSuffix, (byte) -80);
                } else if(isIgnoredStatic2(this, ignoreName, (byte) -27)) {
                    IgnoredFriendNotice.show(name, -910047223);
                } else {
                    NameRequestSender.send(name, -1530526610);
                }
            }
        }
    }

    /**
     * Posts the text to the chat buffer as type 30. sendIgnoreMessage, sendGameMessage and
     * sendFriendsMessage do the same.
     */
    static final void sendFriendMessage(String message) {
        ChatBuffer.addMessage(30, "", message, 1678308106);
    }

    /**
     * Writes 515668043 to the state without clearing either list, unlike resetFriendState.
     */
    public static void resetStateStatic(FriendManager instance, int guard) {
        if(instance == null) {
            instance.resetFriendState(guard);
        }

        try {
            instance.state = 515668043;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.aw(" + ')');
        }
    }

    /**
     * Acts on the ignores list. A valid name is removed from ignores, and the ignore removal
     * packet is queued only when the flag is true and an entry was removed.
     * IgnoreListRefresher.refresh runs for any valid name. No RemovedFriend event is posted.
     */
    public final void removeFriendByName(String friendsLoader, boolean errorMessageAltered) {
        if(friendsLoader != null) {
            Name friendName = new Name(friendsLoader, this.nameContext);
            if(friendName.isValid((byte) 0)) {
                if(this.ignores.removeByKey(friendName, -1471321262)) {
                    SampleRecorder.syncLevel((byte) 3);
                    if(errorMessageAltered) {
                        PooledSprite packet = PooledSprite.createTextLayout(Opcode.ignoreRemovePacket, client.packetWriter.cipher, -2099506656);
                        packet.buffer.writeByte(TimeoutSetting.lengthPlusOne(friendsLoader, (byte) -74), 2063894108);
                        packet.buffer.writeStringCheckedAlt(friendsLoader, -1486319761);
                        client.packetWriter.queuePacket(packet, 31833196);
                    }
                }

                IgnoreListRefresher.refresh(1447567146);
            }
        }
    }

    static final void sendIgnoreMessage(String message) {
        ChatBuffer.addMessage(30, "", message, 938665106);
    }

    /**
     * Fills in the login username from the remembered one when the screen has none; a non-empty
     * username leaves everything unchanged. Otherwise a stored name is copied in, onUsernameEdited
     * is called and rememberUsername is set true; with nothing stored, rememberUsername becomes
     * false. psize must be above 2: at 2 or below, a non-null username throws and a stored name is
     * not copied.
     */
    static void resetFriendData(byte psize) {
        try {
            if(null != LoginScreen.username) {
                if(psize <= 2) {
                    throw new IllegalStateException();
                }

                if(LoginScreen.username.length() > 0) {
                    if(psize <= 2) {
                        return;
                    }

                    return;
                }
            }

            if(ClientConfig.preferences.getRememberedUsernameStored((byte) 116) != null) {
                if(psize <= 2) {
                    return;
                }

                LoginScreen.username = ClientConfig.preferences.getRememberedUsernameStored((byte) 104);
                // Called after the username is assigned, so the callback sees the new value.
                client.onUsernameEdited(-1);
                client.rememberUsername = true;
            } else {
                client.rememberUsername = false;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
        }
    }

    /**
     * The same chain as addFriend, with a mode value. At 939891042, a null name, the player's own
     * name or an already-ignored name returns silently, while an invalid name or an existing
     * friend throws IllegalStateException. Any other value shows the usual message for the self,
     * ignored and friend cases. A full ignore list shows its notice in both modes.
     */
    final void addFriendChecked(String name, int ioeHandler) {
        try {
            if(name == null) {
                if(ioeHandler == 939891042) {
                    return;
                }

            } else {
                Name friendName = new Name(name, this.nameContext);
                if(friendName.isValid((byte) 0)) {
                    if(this.isIgnoreListFull((byte) 10)) {
                        WindowManager.showIgnoreListFull(-142235310);
                    } else if(ModelLoaderConfig.localPlayer.username.equals(friendName)) {
                        if(ioeHandler == 939891042) {
                            return;
                        }

                        ChatSender.showMessage(ChatConstants.selfIgnoreMessage, (byte) 74);
                    } else if(isIgnoredStatic2(this, friendName, (byte) 84)) {
                        if(ioeHandler == 939891042) {
                            return;
                        }

                        IgnoredNotice.show(name, 403555616);
                    } else if(isFriendOrSelfStatic(this, friendName, false, -2087337666)) {
                        if(ioeHandler == 939891042) {
                            throw new IllegalStateException();
                        }

                        SortEntryComparator.sendMessage(name, -1967982200);
                    } else {
                        MapObjectElement.submitName(name, -1741981103);
                    }
                } else if(ioeHandler == 939891042) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.as(" + ')');
        }
    }

    /**
     * The same type-30 chat post as sendFriendMessage.
     */
    static final void sendGameMessage(String message) {
        ChatBuffer.addMessage(30, "", message, 635704492);
    }

    static final void showIgnoreHint() {
        ChatSender.showMessage(ChatConstants.listHint, (byte) -46);
    }

    /**
     * Returns the friends list itself, not a copy; removeFriendEntry looks names up through it.
     */
    public FriendList getFriends() {
        return this.friends;
    }

    static final void showFriendHint() {
        ChatSender.showMessage(ChatConstants.listHint, (byte) -46);
    }

    /**
     * Queues a namePacket with a size byte and then the name. sendRemoveFriendPacket and
     * sendPrivateMessagePacket build exactly the same packet.
     */
    static final void sendAddFriendPacket(String username) {
        PooledSprite friendPacket = PooledSprite.createTextLayout(Opcode.namePacket, client.packetWriter.cipher, -1956380180);
        friendPacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(username, (byte) -51), 1571357117);
        friendPacket.buffer.writeStringCheckedAlt(username, -1486319761);
        client.packetWriter.queuePacket(friendPacket, 31833196);
    }

    static final void sendRemoveFriendPacket(String username) {
        PooledSprite friendPacket = PooledSprite.createTextLayout(Opcode.namePacket, client.packetWriter.cipher, -1938677202);
        friendPacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(username, (byte) -62), 1748586321);
        friendPacket.buffer.writeStringCheckedAlt(username, -1486319761);
        client.packetWriter.queuePacket(friendPacket, 31833196);
    }

    static final void sendPrivateMessagePacket(String username) {
        PooledSprite friendPacket = PooledSprite.createTextLayout(Opcode.namePacket, client.packetWriter.cipher, -2050586520);
        friendPacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(username, (byte) -24), 2070317762);
        friendPacket.buffer.writeStringCheckedAlt(username, -1486319761);
        client.packetWriter.queuePacket(friendPacket, 31833196);
    }

    /**
     * Returns false while the friends list is not full and either holds fewer than 1725575933
     * names or has member status, multiplied by -298760794, equal to 1. Otherwise it returns true.
     */
    final boolean isFriendsListEmpty() {
        if(!this.friends.isFullChecked(-462575425) && (NameTable.countStatic(this.friends, (short) 12605) < 1725575933 || -298760794 * client.memberStatus == 1)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Finds the name in the ignores list and, when found, posts a RemovedFriend event carrying the
     * Ignore. Nothing is removed here, and errorMessageAltered is not read.
     */
    public void removeIgnoreEntry(String username, boolean errorMessageAltered) {
        Ignore ignore = (Ignore) this.getIgnores().findByName(username);
        if(ignore != null) {
            ChangeSet.client.getCallbacks().post(new RemovedFriend(ignore));
        }

    }

    public PageLoader getIgnores() {
        return this.ignores;
    }

    /**
     * Posts a RemovedFriend event for a matching Friend without changing the list; removeFriend
     * calls this before doing the actual removal.
     */
    public void removeFriendEntry(String name) {
        Friend friend = (Friend) this.getFriends().findByName(name);
        if(friend != null) {
            ChangeSet.client.getCallbacks().post(new RemovedFriend(friend));
        }

    }

    /**
     * The same checks, in the same order, as addFriend, run on this instance.
     */
    final void addIgnoreChecked(String name) {
        if(name != null) {
            Name friendName = new Name(name, this.nameContext);
            if(friendName.isValid((byte) 0)) {
                if(this.isIgnoreListFull((byte) 16)) {
                    WindowManager.showIgnoreListFull(-937084611);
                } else if(ModelLoaderConfig.localPlayer.username.equals(friendName)) {
                    ChatSender.showMessage(ChatConstants.selfIgnoreMessage, (byte) -6);
                } else if(isIgnoredStatic2(this, friendName, (byte) -21)) {
                    IgnoredNotice.show(name, 260844778);
                } else if(isFriendOrSelfStatic(this, friendName, false, -2121635169)) {
                    SortEntryComparator.sendMessage(name, 1234897756);
                } else {
                    MapObjectElement.submitName(name, 1793005402);
                }
            }
        }
    }

    /**
     * Identical to addIgnoreChecked apart from the constants passed to the helpers.
     */
    final void addFriendOrIgnore(String name) {
        if(name != null) {
            Name friendName = new Name(name, this.nameContext);
            if(friendName.isValid((byte) 0)) {
                if(this.isIgnoreListFull((byte) 79)) {
                    WindowManager.showIgnoreListFull(1350716875);
                } else if(ModelLoaderConfig.localPlayer.username.equals(friendName)) {
                    ChatSender.showMessage(ChatConstants.selfIgnoreMessage, (byte) -106);
                } else if(isIgnoredStatic2(this, friendName, (byte) -53)) {
                    IgnoredNotice.show(name, 2089868147);
                } else if(isFriendOrSelfStatic(this, friendName, false, -2121763172)) {
                    SortEntryComparator.sendMessage(name, 1020408679);
                } else {
                    MapObjectElement.submitName(name, -1292640096);
                }
            }
        }
    }

    /**
     * The friend-list counterpart of isIgnoreListFull, with a 200-name cap. It is true when the
     * list reports full, or at 200 or more names with a status other than 1; for example, 200
     * names with status 1 returns false. Once the cap is reached, any guard other than 897041691
     * throws; both callers pass that value.
     */
    final boolean isFriendsListFull(int guard) {
        try {
            if(!this.friends.isFullChecked(-1902670675)) {
                if(NameTable.countStatic(this.friends, (short) 14959) >= 200) {
                    if(guard != 897041691) {
                        throw new IllegalStateException();
                    }

                    if(-2011324895 * client.memberStatus != 1) {
                        if(guard != 897041691) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ar(" + ')');
        }
    }

    /**
     * Wraps the message in namePrefix and nameSuffix before showing it; showIgnoreMessage builds
     * the same text.
     */
    static final void showFriendMessage(String message) {
        ChatSender.showMessage(ChatConstants.namePrefix + message + ChatConstants.nameSuffix, (byte) 12);
    }

    static final void showIgnoreMessage(String message) {
        ChatSender.showMessage(ChatConstants.namePrefix + message + ChatConstants.nameSuffix, (byte) -108);
    }

    /**
     * Clears like clearLists: STATE_B times -1347884443 is 0, so the state becomes 0 and both
     * lists are emptied.
     */
    public static void resetListsStatic(FriendManager instance, int guard) {
        if(instance == null) {
            instance.pruneIgnoredEntries(guard);
            return;
        }

        try {
            instance.state = STATE_B * -1347884443;
            instance.friends.clearAllEntries(-1784042173);
            instance.ignores.clearAllEntries(-1784042173);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
        }
    }

    /**
     * Queues a chatNamePacket with a size byte and the name. sendChatFriendPacket and
     * sendChatIgnorePacket build the same packet.
     */
    static final void sendFriendPacket(String username) {
        PooledSprite friendPacket = PooledSprite.createTextLayout(Opcode.chatNamePacket, client.packetWriter.cipher, -2048232280);
        friendPacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(username, (byte) -113), 1465290586);
        friendPacket.buffer.writeStringCheckedAlt(username, -1486319761);
        client.packetWriter.queuePacket(friendPacket, 31833196);
    }

    /**
     * Removes the name from the friends list and queues the friend removal packet only when an
     * entry was removed; processPending runs for any valid name. No RemovedFriend event is posted,
     * and there is no timestamp gate.
     */
    public static void addIgnoreStatic(FriendManager instance, String ioeHandler) {
        if(instance == null) {
            instance.getFriends();
        }

        if(ioeHandler != null) {
            Name ignoreName = new Name(ioeHandler, instance.nameContext);
            if(ignoreName.isValid((byte) 0)) {
                if(instance.friends.removeByKey(ignoreName, -2139198689)) {
                    SampleRecorder.syncLevel((byte) 3);
                    PooledSprite ignorePacket = PooledSprite.createTextLayout(Opcode.friendRemovePacket, client.packetWriter.cipher, -1788533346);
                    ignorePacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(ioeHandler, (byte) -103), 1375807912);
                    ignorePacket.buffer.writeStringCheckedAlt(ioeHandler, -1486319761);
                    client.packetWriter.queuePacket(ignorePacket, 31833196);
                }

                SpriteLoader3.processPending(1249663952);
            }
        }
    }

    /**
     * Null names are never ignored; any other name is looked up among ignores.
     */
    public static boolean isIgnoredStatic(FriendManager instance, Name name) {
        if(instance == null) {
            return instance.isFriendsListEmpty();
        } else if(name == null) {
            return false;
        } else if(NameTable.containsKeyStatic(instance.ignores, name, -1275900158)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for the player's own name or a name among friends; null gives false.
     */
    public static boolean isFriendStatic(FriendManager instance, Name name, boolean isOldschool) {
        if(instance == null) {
            instance.getFriends();
        }

        if(name == null) {
            return false;
        } else if(name.equals(ModelLoaderConfig.localPlayer.username)) {
            return true;
        } else if(instance.friends.containsChecked(name, isOldschool, (byte) 10)) {
            return true;
        } else {
            return false;
        }
    }

    static final void sendChatFriendPacket(String username) {
        PooledSprite ignorePacket = PooledSprite.createTextLayout(Opcode.chatNamePacket, client.packetWriter.cipher, -1754161673);
        ignorePacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(username, (byte) -97), 1888080667);
        ignorePacket.buffer.writeStringCheckedAlt(username, -1486319761);
        client.packetWriter.queuePacket(ignorePacket, 31833196);
    }

    static final void sendChatIgnorePacket(String username) {
        PooledSprite packet = PooledSprite.createTextLayout(Opcode.chatNamePacket, client.packetWriter.cipher, -2023137196);
        packet.buffer.writeByte(TimeoutSetting.lengthPlusOne(username, (byte) -46), 1315008160);
        packet.buffer.writeStringCheckedAlt(username, -1486319761);
        client.packetWriter.queuePacket(packet, 31833196);
    }

    /**
     * The same rule as isIgnoreListFull without the guard, but the status is multiplied by
     * 55803153. It is true when ignores is full, or when it holds 100 or more names and that
     * product is not 1.
     */
    final boolean canAddFriend() {
        if(!this.ignores.isFullChecked(952686998) && (NameTable.countStatic(this.ignores, (short) 11415) < 100 || 1 == 55803153 * client.memberStatus)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The same as canAddFriend except for the status multiplier, which here matches
     * isIgnoreListFull.
     */
    final boolean canAddIgnore() {
        if(!this.ignores.isFullChecked(-602639394) && (NameTable.countStatic(this.ignores, (short) 14939) < 100 || 1 == -2011324895 * client.memberStatus)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes a valid name from the friends list and queues the friend removal packet only when
     * removal succeeded; processPending runs either way. This path only removes.
     */
    final void addFriendByName(String friend) {
        if(null != friend) {
            Name friendName = new Name(friend, this.nameContext);
            if(friendName.isValid((byte) 0)) {
                if(this.friends.removeByKey(friendName, -1490161693)) {
                    SampleRecorder.syncLevel((byte) 3);
                    PooledSprite addFriendPacket = PooledSprite.createTextLayout(Opcode.friendRemovePacket, client.packetWriter.cipher, -1760170163);
                    addFriendPacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(friend, (byte) -27), 1952579721);
                    addFriendPacket.buffer.writeStringCheckedAlt(friend, -1486319761);
                    client.packetWriter.queuePacket(addFriendPacket, 31833196);
                }

                SpriteLoader3.processPending(1224387226);
            }
        }
    }

    /**
     * The same checks and order as addIgnore, with a guard that must be 1931113997. Any other
     * value throws on a null name, the player's own name or an already-ignored name, and returns
     * silently for an existing friend.
     */
    final void addIgnoreByName(String name, int ioeHandler) {
        try {
            if(null == name) {
                if(ioeHandler != 1931113997) {
                    throw new IllegalStateException();
                }

            } else {
                Name ignoreName = new Name(name, this.nameContext);
                if(ignoreName.isValid((byte) 0)) {
                    if(this.isFriendsListFull(897041691)) {
                        ConfigSource.showFriendListFull(1555276061);
                    } else if(ModelLoaderConfig.localPlayer.username.equals(ignoreName)) {
                        if(ioeHandler != 1931113997) {
                            throw new IllegalStateException();
                        }

                        ConditionEvaluator.sendMessage(-1247677323);
                    } else if(isFriendOrSelfStatic(this, ignoreName, false, -2126055535)) {
                        if(ioeHandler != 1931113997) {
                            return;
                        }

                        ChatSender.showMessage(name + ChatConstants.alreadyFriendSuffix, (byte) 18);
                    } else if(isIgnoredStatic2(this, ignoreName, (byte) -52)) {
                        if(ioeHandler != 1931113997) {
                            throw new IllegalStateException();
                        }

                        IgnoredFriendNotice.show(name, -910047223);
                    } else {
                        NameRequestSender.send(name, -1693530572);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.av(" + ')');
        }
    }

    /**
     * The same as removeFriendByName: a valid name is removed from ignores and the packet is sent
     * only when errorMsgAltered is true and an entry was removed. The ignore list is then
     * refreshed for any valid name.
     */
    public final void removeIgnoreByName(String name, boolean errorMsgAltered) {
        if(name != null) {
            Name ignoreName = new Name(name, this.nameContext);
            if(ignoreName.isValid((byte) 0)) {
                if(this.ignores.removeByKey(ignoreName, -1963617050)) {
                    SampleRecorder.syncLevel((byte) 3);
                    if(errorMsgAltered) {
                        PooledSprite packet = PooledSprite.createTextLayout(Opcode.ignoreRemovePacket, client.packetWriter.cipher, -2058360458);
                        packet.buffer.writeByte(TimeoutSetting.lengthPlusOne(name, (byte) -24), 1403208568);
                        packet.buffer.writeStringCheckedAlt(name, -1486319761);
                        client.packetWriter.queuePacket(packet, 31833196);
                    }
                }

                IgnoreListRefresher.refresh(229999459);
            }
        }
    }

    /**
     * The size byte is one more than in the plain name packets, matching the extra updateNumber
     * byte written before the string. If lengthPlusOne gives 6, the byte written is 7.
     * sendIgnoreNote and sendFriendNoteAlt build the same packet.
     */
    static final void sendFriendNote(String note, int updateNumber) {
        PooledSprite friendPacket = PooledSprite.createTextLayout(Opcode.nameValuePacket, client.packetWriter.cipher, -1766491483);
        friendPacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(note, (byte) -79) + 1, 1382603689);
        friendPacket.buffer.writeByte(updateNumber, -1053157108);
        friendPacket.buffer.writeStringCheckedAlt(note, -1486319761);
        client.packetWriter.queuePacket(friendPacket, 31833196);
    }

    static final void sendIgnoreNote(String note, int updateNumber) {
        PooledSprite ignorePacket = PooledSprite.createTextLayout(Opcode.nameValuePacket, client.packetWriter.cipher, -1985923945);
        ignorePacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(note, (byte) -70) + 1, 1751085901);
        ignorePacket.buffer.writeByte(updateNumber, -1288781792);
        ignorePacket.buffer.writeStringCheckedAlt(note, -1486319761);
        client.packetWriter.queuePacket(ignorePacket, 31833196);
    }

    /**
     * A null name returns false and a name found among ignores returns true; a guard of -1 throws
     * on either of those paths. A name not found returns false for any guard.
     */
    public static boolean isIgnoredStatic2(FriendManager instance, Name friend, byte guard) {
        if(instance == null) {
            instance.isIgnoredCheck(friend, guard);
        }

        try {
            if(friend == null) {
                if(guard == -1) {
                    throw new IllegalStateException();
                }

                return false;
            }

            if(NameTable.containsKeyStatic(instance.ignores, friend, 20786779)) {
                if(guard == -1) {
                    throw new IllegalStateException();
                }

                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.aj(" + ')');
        }
    }

    static final void sendFriendNoteAlt(String note, int updateNumber) {
        PooledSprite ignorePacket = PooledSprite.createTextLayout(Opcode.nameValuePacket, client.packetWriter.cipher, -1781122213);
        ignorePacket.buffer.writeByte(TimeoutSetting.lengthPlusOne(note, (byte) -57) + 1, 1655264343);
        ignorePacket.buffer.writeByte(updateNumber, -774507906);
        ignorePacket.buffer.writeStringCheckedAlt(note, -1486319761);
        client.packetWriter.queuePacket(ignorePacket, 31833196);
    }

    /**
     * The same type-30 chat post as sendFriendMessage.
     */
    static final void sendFriendsMessage(String message) {
        ChatBuffer.addMessage(30, "", message, 35640007);
    }

    /**
     * Shows friendsHint; showFriendHint and showIgnoreHint show listHint instead.
     */
    static final void showFriendsHint() {
        ChatSender.showMessage(ChatConstants.friendsHint, (byte) 40);
    }

    /**
     * The instance form of resetListsStatic: the state becomes 0 and both lists are emptied. The
     * guard is not read.
     */
    final void resetFriendState(int guard) {
        try {
            this.state = STATE_B * -1347884443;
            this.friends.clearAllEntries(-1784042173);
            this.ignores.clearAllEntries(-1784042173);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
        }
    }

    /**
     * The same expiry walk and guard rule as pruneFriends, but the chat lines use
     * loginNoticeSuffix and logoutNoticeSuffix.
     */
    final void pruneIgnoredEntries(int guard) {
        try {
            PendingLoginEntry pendingAdd = (PendingLoginEntry) ScaleMode.removeHead(this.friends.pendingLogins);

            for(; null != pendingAdd; pendingAdd = (PendingLoginEntry) this.friends.pendingLogins.next()) {
                if(guard != -47049186) {
                    throw new IllegalStateException();
                }

                if(-1337791449 * pendingAdd.timestamp < Clock.currentTimeMillis(-843417297) / 1000L - 5L) {
                    if(guard != -47049186) {
                        return;
                    }

                    if(pendingAdd.world > 0) {
                        if(guard != -47049186) {
                            throw new IllegalStateException();
                        }

                        ChatBuffer.addMessage(5, "", pendingAdd.user + ChatConstants.loginNoticeSuffix, 2032850800);
                    }

                    if(pendingAdd.world == 0) {
                        if(guard != -47049186) {
                            throw new IllegalStateException();
                        }

                        ChatBuffer.addMessage(5, "", pendingAdd.user + ChatConstants.logoutNoticeSuffix, 1798973984);
                    }

                    pendingAdd.unlink();
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ae(" + ')');
        }
    }

    /**
     * The instance form of isIgnoredStatic2, with the same guard rule.
     */
    final boolean isIgnoredCheck(Name friend, byte guard) {
        try {
            if(friend == null) {
                if(guard == -1) {
                    throw new IllegalStateException();
                }

                return false;
            } else if(NameTable.containsKeyStatic(this.ignores, friend, 20786779)) {
                if(guard == -1) {
                    throw new IllegalStateException();
                }

                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.aj(" + ')');
        }
    }

    /**
     * The same as addFriendChecked, except that the player's own name shows selfIgnoreNotice
     * instead of selfIgnoreMessage.
     */
    final void addFriendNamed(String name, int ioeHandler) {
        try {
            if(name == null) {
                if(ioeHandler == 939891042) {
                    return;
                }

            } else {
                Name friendName = new Name(name, this.nameContext);
                if(friendName.isValid((byte) 0)) {
                    if(this.isIgnoreListFull((byte) 10)) {
                        WindowManager.showIgnoreListFull(-142235310);
                    } else if(ModelLoaderConfig.localPlayer.username.equals(friendName)) {
                        if(ioeHandler == 939891042) {
                            return;
                        }

                        ChatSender.showMessage(ChatConstants.selfIgnoreNotice, (byte) 74);
                    } else if(isIgnoredStatic2(this, friendName, (byte) 84)) {
                        if(ioeHandler == 939891042) {
                            return;
                        }

                        IgnoredNotice.show(name, 403555616);
                    } else if(isFriendOrSelfStatic(this, friendName, false, -2087337666)) {
                        if(ioeHandler == 939891042) {
                            throw new IllegalStateException();
                        }

                        SortEntryComparator.sendMessage(name, -1967982200);
                    } else {
                        MapObjectElement.submitName(name, -1741981103);
                    }
                } else if(ioeHandler == 939891042) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.as(" + ')');
        }
    }

    /**
     * The same chain and order as addFriend.
     */
    public static void addFriendStatic(FriendManager instance, String name) {
        if(instance == null) {
            instance.isFriendsListEmpty();
        }

        if(name != null) {
            Name friendName = new Name(name, instance.nameContext);
            if(friendName.isValid((byte) 0)) {
                if(instance.isIgnoreListFull((byte) 93)) {
                    WindowManager.showIgnoreListFull(1637577541);
                } else if(ModelLoaderConfig.localPlayer.username.equals(friendName)) {
                    ChatSender.showMessage(ChatConstants.selfIgnoreMessage, (byte) -51);
                } else if(isIgnoredStatic2(instance, friendName, (byte) -17)) {
                    IgnoredNotice.show(name, 534999813);
                } else if(isFriendOrSelfStatic(instance, friendName, false, -2079826266)) {
                    SortEntryComparator.sendMessage(name, -1704281299);
                } else {
                    MapObjectElement.submitName(name, -794787948);
                }
            }
        }
    }

    /**
     * The same test as hasFriendEntry.
     */
    final boolean hasFriendEntryAlt(Name name) {
        FriendEntry entry = (FriendEntry) this.friends.findEntryChecked(name, 1976857029);
        return null != entry && entry.hasWorld(-905150932);
    }

    /**
     * Sets editable, and keeps active only if it was already active and enabled is true. Disabling
     * therefore clears active, while enabling never sets it.
     */
    public static void setEditable(TextEditor instance, boolean enabled) {
        if(instance == null) {
            instance.deleteWordForward();
        }

        instance.editable = enabled;
        instance.active = enabled && instance.active;
    }

    /**
     * Writes the same value as resetState.
     */
    final void clearState() {
        this.state = 479803918;
    }

    /**
     * The instance form of isFriendOrSelfStatic, with the same alt rule.
     */
    final boolean isFriendOrSelfAlt(Name name, boolean isOldschool, int alt) {
        try {
            if(name == null) {
                if(alt >= -2066339920) {
                    throw new IllegalStateException();
                }

                return false;
            } else if(name.equals(ModelLoaderConfig.localPlayer.username)) {
                return true;
            } else if(this.friends.containsChecked(name, isOldschool, (byte) 38)) {
                if(alt >= -2066339920) {
                    throw new IllegalStateException();
                }

                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cm.ac(" + ')');
        }
    }
}
