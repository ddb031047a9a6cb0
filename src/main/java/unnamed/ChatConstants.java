/*
 * Fixed English texts for the friends and ignore lists and for player menu entries. A name goes
 * between a prefix and a suffix; the level text sits inside brackets, e.g. levelPrefix with 3
 * gives (level-3).
 */
package unnamed;

/** Texts of the chat notices the friends and ignore lists show. */
public class ChatConstants {
	static final String loginSuffix = " has logged in.";
	static final String logoutSuffix = " has logged out.";
	/**
	 * Holds the same text as loginSuffix; logoutNoticeSuffix likewise matches logoutSuffix.
	 */
	static final String loginNoticeSuffix = " has logged in.";
	static final String logoutNoticeSuffix = " has logged out.";
	static final String alreadyFriendSuffix = " is already on your friend list.";
	static final String selfIgnoreMessage = "You can't add yourself to your own ignore list.";
	/**
	 * Same text as selfIgnoreMessage.
	 */
	static final String selfIgnoreNotice = "You can't add yourself to your own ignore list.";
	static final String addPrompt = "Enter a name to add";
	static final String friendsHint = "Your friend list is shown here.";
	static final String listHint = "Your ignore list is shown here.";
	static final String namePrefix = "Name: ";
	/**
	 * Empty, so a name built as namePrefix + name + nameSuffix ends at the name.
	 */
	static final String nameSuffix = "";
	/**
	 * Wraps a name, e.g. prefix + "X" + suffix gives "Please remove X from your friend list
	 * first."
	 */
	static final String prefix = "Please remove ";
	static final String suffix = " from your friend list first.";
	static final String selfFriendMessage = "You can't add yourself to your own friend list.";
	/**
	 * The ignore-list pair works the same way and shares the same opening words.
	 */
	static final String ignoredPrefix = "Please remove ";
	static final String ignoredSuffix = " from your ignore list first.";
	static final String alreadyIgnoredSuffix = " is already on your ignore list.";
	static final String friendListFull = "Your friend list is full.";
	static final String ignoreListFull = "Your ignore list is full.";

	// The menu's words (SessionTokenDef.addPlayerMenuEntries)
	static final String examineText = "Examine";
	static final String useText = "Use";
	static final String attackText = "Attack";
	/** Before the target's combat level, inside the brackets. */
	static final String levelPrefix = "level-";
}
