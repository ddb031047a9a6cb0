/* Stand-in for the host API's world entity (a moving part of the scene with its own world view). */
package net.runelite.api;

public interface WorldEntity {
	Object getWorldView();
}
