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
	/**
	 * One title shared by the risk warnings below; each of those warnings has the same question as
	 * its third line.
	 */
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
	/** Login page 3 (a pasted password held a character a password can't have): the help link is characters 25 up to 9 before the end. */
	static String recoveryText = "That text can't be used; the help pages tell you why.";
	/** Login page 12: its links are characters 0-30, 32-64 and 70-104 of the first line and 0-34 of the second. */
	static String termsLine1 = "the terms of use of this world, the privacy notice of this world, and the end-user licence agreement for";
	static String termsLine2 = "this world's software and services.";
	// The pages a login answer leads to (LoginPacket.showAnswer)
	static String authenticatorLine1 = "Authenticator";
	static String authenticatorLine2 = "Type the six-digit code";
	static String authenticatorLine3 = "your authenticator shows.";
	static String recoveryLine1 = "This account is locked.";
	static String recoveryLine2 = "Type its name to get it back.";
	static String recoveryLine3 = "";
	static String dobLine1 = "";
	static String dobLine2 = "Please give your date of birth";
	static String dobLine3 = "before you play.";
	static String privacyLine1 = "";
	static String privacyLine2 = "Please read the privacy notice";
	static String privacyLine3 = "before you go on.";
	/**
	 * The update message fills all three lines and has no empty line.
	 */
	static String updatingLine1 = "The server is being updated.";
	static String updatingLine2 = "Please wait a few minutes";
	static String updatingLine3 = "and try again.";
	static String clickToPlayLine1 = "";
	static String clickToPlayLine2 = "Your last session has ended.";
	static String clickToPlayLine3 = "Click to play again.";
	static String termsTitleLine1 = "";
	static String termsTitleLine2 = "The terms have changed.";
	static String termsTitleLine3 = "Please read them before you play:";
	static String accountIssueLine1 = "";
	static String accountIssueLine2 = "There is an issue with this account.";
	static String accountIssueLine3 = "Open the page to see it.";
	static String worldFullLine1 = "";
	static String worldFullLine2 = "This world is full.";
	static String worldFullLine3 = "Please use another world.";
	static String setDobLine1 = "";
	static String setDobLine2 = "Your date of birth must be set";
	static String setDobLine3 = "on the web site before you play.";
	static String helpLine1 = "";
	static String helpLine2 = "We could not log you in.";
	static String helpLine3 = "The help pages can tell you more.";
	static String chooseWorldLine1 = "";
	static String chooseWorldLine2 = "This account can't use this world.";
	static String chooseWorldLine3 = "Please choose another world.";
	/** Login page 13: the terms were declined. */
	static String declinedLine1 = "";
	static String declinedLine2 = "You need to accept the terms";
	static String declinedLine3 = "to play.";
	/**
	 * The two addresses stand apart from the trios; as written, both name the local host.
	 */
	static String helpUrl = "http://localhost/help";
	static String supportUrl = "http://localhost/support";

	// The menu's target text (SessionTokenDef.addPlayerMenuEntries)
	/** Around the target's level. */
	static String levelOpen = "(";
	/**
	 * levelOpen and levelClose form one pair of brackets around the level.
	 */
	static String levelClose = ")";
	/** Between the selected item or spell and the target. */
	static String targetSeparator = "->";
}
