/* Stand-in for the host API's NPC model/recolour override interface. */
package net.runelite.api;

public interface NpcOverrides {
	int[] getModelIds();

	short[] getColorToReplaceWith();

	short[] getTextureToReplaceWith();

	boolean useLocalPlayer();
}
