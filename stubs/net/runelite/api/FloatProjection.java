/* Stand-in for the host API's float projection (the scene's camera matrix). */
package net.runelite.api;

public interface FloatProjection {
	float[] getProjection();

	float[] project(float x, float y, float z);
}
