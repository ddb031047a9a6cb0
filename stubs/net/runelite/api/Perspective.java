/*
 * Stand-in for the host API's projection helpers (scene to canvas, minimap, tile areas). The
 * client's files call them only to answer the host's queries; this plain version works on flat
 * ground seen straight from above: a local unit is one pixel, tile heights are 0.
 */
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
	public static final int LOCAL_TILE_SIZE = 128;

	public static int getTileHeight(Client client, LocalPoint point, int plane) {
		return 0;
	}

	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int size) {
		return getCanvasTileAreaPoly(client, point, size, size, 0, 0);
	}

	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int width, int height, int plane, int zOffset) {
		if (point == null) {
			return null;
		}
		int x = point.getX() - width * LOCAL_TILE_SIZE / 2;
		int y = point.getY() - height * LOCAL_TILE_SIZE / 2;
		return new Polygon(new int[] {x, x + width * LOCAL_TILE_SIZE, x + width * LOCAL_TILE_SIZE, x},
				new int[] {y, y, y + height * LOCAL_TILE_SIZE, y + height * LOCAL_TILE_SIZE}, 4);
	}

	public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset) {
		return point == null ? null : new Point(point.getX(), point.getY() - zOffset);
	}

	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset) {
		Point at = localToCanvas(client, point, 0, zOffset);
		if (at == null || graphics == null) {
			return at;
		}
		return new Point(at.getX() - graphics.getFontMetrics().stringWidth(text) / 2, at.getY());
	}

	public static Point localToMinimap(Client client, LocalPoint point) {
		// The real helper measures from the local player, turns with the camera and gives null off
		// the minimap; this stub only divides by 32.
		return point == null ? null : new Point(point.getX() / 32, point.getY() / 32);
	}

	public static Shape getClickbox(Client client, Object model, int orientation, int x, int y, int z) {
		return model == null ? null : new Rectangle(x - LOCAL_TILE_SIZE / 2, y - LOCAL_TILE_SIZE / 2, LOCAL_TILE_SIZE, LOCAL_TILE_SIZE);
	}
}
