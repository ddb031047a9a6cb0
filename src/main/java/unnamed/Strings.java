package unnamed;

/**
 * Text the login screen shows; each message is three lines.
 */
public class Strings {
	/** Between the two numbers of a packet-length error. */
	static String separator = " ";
	static String emptyInputLine1 = "";
	static String emptyInputLine2 = "Please type your user name";
	static String emptyInputLine3 = "before you go on.";
	static String connectingLine1 = "";
	static String connectingLine2 = "Connecting to the server...";
	static String connectingLine3 = "";
	static String enterNameLine1 = "";
	static String enterNameLine2 = "Type your user name and password.";
	static String enterNameLine3 = "";
	static String invalidLine1 = "";
	static String invalidLine2 = "That user name or password";
	static String invalidLine3 = "was not accepted.";
	static String refusedLine1 = "";
	static String refusedLine2 = "The server refused this account.";
	static String refusedLine3 = "";
	static String noAnswerLine1 = "";
	static String noAnswerLine2 = "The server could not be reached.";
	static String noAnswerLine3 = "Please try again later.";
	static String errorLine1 = "";
	static String errorLine2 = "Something went wrong.";
	static String errorLine3 = "Please try again.";
	static String wrongLine1 = "";
	static String wrongLine2 = "The details you gave";
	static String wrongLine3 = "do not match.";
	static String reloadLine1 = "";
	static String reloadLine2 = "The client needs a restart.";
	static String reloadLine3 = "";
	static String offlineLine1 = "";
	static String offlineLine2 = "This service is offline.";
	static String offlineLine3 = "";
	static String socialAccountLine1 = "";
	static String socialAccountLine2 = "Not available for";
	static String socialAccountLine3 = "this kind of account.";
	static String appealSentLine1 = "";
	static String appealSentLine2 = "Your request was sent.";
	static String appealSentLine3 = "";
	static String webPageLine1 = "";
	static String webPageLine2 = "A web page has been opened.";
	static String webPageLine3 = "";
	static String warningTitle = "Warning";
	static String safetyWarningLine1 = "This world has";
	static String safetyWarningLine2 = "special rules.";
	static String safetyWarningLine3 = "Go on?";
	static String riskLine1 = "On this world";
	static String riskLine2 = "you can lose items.";
	static String riskLine3 = "Go on?";
	static String extraRiskLine1 = "On this world";
	static String extraRiskLine2 = "you can lose more.";
	static String extraRiskLine3 = "Go on?";
	static String combinedRiskLine1 = "On this world you can";
	static String combinedRiskLine2 = "lose items, and more.";
	static String combinedRiskLine3 = "Go on?";
	static String recoveryText = "Can't log in? The help pages have what you need.";
	static String termsLine1 = "By going on you accept the terms, the privacy notice and the";
	static String termsLine2 = "end-user licence.";
	static String helpUrl = "http://localhost/help";
	static String supportUrl = "http://localhost/support";

	// The menu's target text (SessionTokenDef.addPlayerMenuEntries)
	/** Around the target's level. */
	static String levelOpen = "(";
	static String levelClose = ")";
	/** Between the selected item or spell and the target. */
	static String targetSeparator = "->";
}
