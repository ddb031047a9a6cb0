/*
 * Holds the login screen's state in static fields that its input and drawing code share: the page
 * index, the name and password text with the focused field, toggle and hover flags, four message
 * strings, the world selector's open flag, page, hover and deadlines, the help and account-issue
 * values, and eight dobDigits slots with their cursor.
 */
package unnamed;

/**
 * The login screen's state: which page it shows (loginIndex), the credential fields and their
 * focus, the toggles, the message lines and the world selector's paging. Scaled fields are read
 * through the multipliers MouseHandler reads them with.
 */
public class LoginScreen {
	/** Read loginIndex * 1236758477; 0 welcome, 2 the login form. */
	static int loginIndex = 0;
	/** Read * 416222615: 0 the name field, 1 the password field. */
	static int focusedField = 0;
	static String username = "";
	static String password = "";
	/**
	 * Starts true, so the trust toggle is on until something clears it.
	 */
	static boolean trustDevice = true;
	static boolean rememberHovered;
	static boolean hideHovered;
	static String messageTitle = "";
	static String messageLine1 = "";
	static String messageLine2 = "";
	static String messageLine3 = "";
	static String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!\"$%^&*()-_=+[{]};:'@#~,<.>/?\\| ";
	/**
	 * Only the ten digits, a narrower set than allowedChars.
	 */
	static String codeChars = "0123456789";
	/** The login box's left edge, read * 1953712247: 202 in the 765-wide frame. */
	static int boxX = 202 * 172036423;
	/** The frame's left padding, read * -1261479289. */
	static int xPadding = 0;
	static boolean worldSelectOpen;
	/** Read * 2014905661 and * 1029848297. */
	static int worldSelectPage;
	static int worldSelectPageCount;
	/** Read * 150919367; -1 when no world is hovered. */
	static int hoveredWorld = -1 * -778802953;
	/** Read * 3181080941858413467L and * -3028978127159337269L; -1 when not set. */
	static long worldSelectDeadline = -1L * -571873613576433005L;
	static long loadCompleteTime = -1L * 3568589890006193891L;
	/** Read * -1461455765 and * -1476619585. */
	static int helpLinkType;
	static int accountIssue;
	/**
	 * Eight entries that start null until filled.
	 */
	static String[] dobDigits = new String[8];
	/** Read * 956097323. */
	static int dobCursor;
}
