/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api;

/** The chat message types by the type number the game sends. */
public enum ChatMessageType {
	GAMEMESSAGE(0), MODCHAT(1), PUBLICCHAT(2), PRIVATECHAT(3), ENGINE(4), LOGINLOGOUTNOTIFICATION(5), PRIVATECHATOUT(6),
	MODPRIVATECHAT(7), FRIENDSCHAT(9), FRIENDSCHATNOTIFICATION(11), BROADCAST(14), CONSOLE(99),
	CLAN_CHAT(41), CLAN_MESSAGE(44), CLAN_GIM_CHAT(-1), CLAN_GIM_MESSAGE(-2), UNKNOWN(-3);

	private final int type;

	ChatMessageType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public static ChatMessageType of(int type) {
		for (ChatMessageType t : values()) {
			if (t.type == type) {
				return t;
			}
		}
		// Type numbers the real enum names but this stub lacks also give UNKNOWN.
		return UNKNOWN;
	}
}
