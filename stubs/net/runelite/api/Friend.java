/* Stand-in for the host client API (no registry serves it): only the members the client's files use. */
package net.runelite.api;

public interface Friend extends ChatPlayer {
}
