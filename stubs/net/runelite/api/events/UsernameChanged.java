/* Stand-in for the host client API (no registry serves it): posted when the login screen's user name is edited. */
package net.runelite.api.events;

public class UsernameChanged {
}
