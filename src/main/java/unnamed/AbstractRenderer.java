/*
 * Forms the shared base for triangle rasterisers. Subclasses implement the abstract raster
 * methods, each of which takes three screen vertices, three float depths and colours, and texture
 * coordinates in the textured forms. The draw helpers first blend a packed 16-bit colour through
 * packShadedColor or one of its copies. The flat paths then look the result up in the instance
 * palette, while the Gouraud paths pass it on as it is, before calling a raster method. The public
 * static methods forward 2D drawing, clipping and buffer calls unchanged to ColourTable,
 * Graphics2D2 and RenderState. A static level value, written by several setters, is shared by
 * every instance.
 */
package unnamed;

import net.runelite.api.Rasterizer;

public abstract class AbstractRenderer extends Graphics2D2 {
	static final int SHADE_BITS = 14;
	static final int UNITS_PER_TILE = 210;

	static final int MIN_SHADE = 50;

	static final int MAX_DEPTH = 3500;
	boolean dirty;
	static final float GAMMA = 1.5f;

	boolean alphaEnabled = false;

	static final int EDGE_COUNT = 3;

	/**
	 * A single static SoftwareRasterizer, created when the class is initialised and shared by
	 * every subclass instance.
	 */
	public static final Rasterizer RASTERIZER = new SoftwareRasterizer();

	/**
	 * The flat paths index this directly with the 16-bit value from packShadedColor, so it needs
	 * an entry for every packed value those calls can produce, up to 65535.
	 */
	int[] palette;
	SceneContext scene;

	/**
	 * Being static, this is one value for all renderers. setCurrentLevel, resetCurrentLevel and
	 * storeCurrentLevel write it directly, and the three setLevel methods write it through
	 * setCurrentLevel after scaling their input. getCurrentLevel, getCurrentLevelRaw and
	 * getCurrentLevelAlt all read it unchanged.
	 */
	static int currentLevel = 0;

	/**
	 * The palette array is assigned by reference, so writing into it changes it for every renderer
	 * still sharing ColourTable.defaultPalette. Replacing the field affects only this instance.
	 */
	AbstractRenderer(SceneContext sceneRef) {
		dirty = false;
		palette = ColourTable.defaultPalette;
		scene = sceneRef;
	}

	/**
	 * Blends the three fields of a packed 16-bit colour towards the given targets by the given amount;
	 * a target of -1 leaves that field unchanged.
	 */
	static int packShadedColor(int baseColor, byte faceShade, byte vertexShadeA,
							   byte vertexShadeB, byte lightIntensity) {
		// The colour is split into bits 10-15 (6 bits), bits 7-9 (3 bits) and bits 0-6 (7 bits).
		// For example, base 20928 splits into 20, 3 and 64.
		int r = baseColor >> 10 & 63;
		int g = baseColor >> 7 & 7;
		int b = baseColor & 127;
		// The mask turns the signed byte into 0..255, so each field moves by light/128 of its
		// distance to the target. At 64 it moves halfway, at 128 it lands on the target, and at
		// 255 it goes almost twice the distance. Example: r 20, faceShade 40, light 64 gives 20 +
		// (20*64 >> 7) = 30.
		int light = lightIntensity & 255;
		if (faceShade != -1)
			r += (faceShade - r) * light >> 7;
		if (vertexShadeA != -1)
			g += (vertexShadeA - g) * light >> 7;
		if (vertexShadeB != -1)
			b += (vertexShadeB - b) * light >> 7;
		// The fields are ORed back without re-masking, so a field pushed past its width overlaps
		// its neighbour before the final & 0xFFFF trims the result to 16 bits.
		return ((r << 10 | g << 7 | b) & 0xFFFF);
	}

	public static void flushRasterizer() {
		ColourTable.flushBuffer();
	}

	public static void drawFlat(int x1, int y1, int x2, int y2, int x3, int y3) {
		ColourTable.drawFlat(x1, y1, x2, y2, x3, y3);
	}

	/** Scales the low 7 bits of a packed colour by factor / 128, clamped to 2..126. */
	static final int scaleShade(int shade, int factor) {
		// Example: shade 0x1234 has low bits 52, and factor 192 gives 192*52 >> 7 = 78, so the
		// result is 0x1200 + 78 = 0x124E. A factor of 0 still yields 2 because of the lower clamp.
		int v = factor * (shade & 0x7F) >> 7;
		if (v < 2)
			v = 2;
		else if (v > 126)
			v = 126;
		// The 0xFF80 mask keeps bits 7-15 as they are and drops anything above bit 15.
		return (shade & 0xFF80) + v;
	}

	abstract void rasterTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC);

	public static void drawPixelRow(int x, int y, int length, int colour, int alpha) {
		Graphics2D2.drawPixelRowRaw(x, y, length, colour, alpha);
	}

	abstract void rasterFlat(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colour);

	public static void drawPixelColumn(int x, int y, int length, int colour, int alpha) {
		Graphics2D2.drawPixelColumnRaw(x, y, length, colour, alpha);
	}

	abstract void rasterTextured(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

	abstract void rasterMapped(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

	static final int getCurrentLevel() {
		return currentLevel;
	}

	/**
	 * Uses the same arithmetic as packShadedColor, field for field. drawPalettedGouraudFog uses it
	 * for its first and third vertices.
	 */
	static int packShadedColorAlt(int base, byte shade1, byte shade2,
								  byte shade3, byte intensity) {
		int c1 = base >> 10 & 63;
		int c2 = base >> 7 & 7;
		int c3 = base & 127;
		int factor = intensity & 255;
		if (shade1 != -1)
			c1 += (shade1 - c1) * factor >> 7;
		if (shade2 != -1)
			c2 += (shade2 - c2) * factor >> 7;
		if (shade3 != -1)
			c3 += (shade3 - c3) * factor >> 7;
		return ((c1 << 10 | c2 << 7 | c3) & 0xFFFF);
	}

	/**
	 * Stores level times UNITS_PER_TILE, so level 2 becomes 420. setLevelScaledAlt does exactly
	 * the same.
	 */
	static void setLevelScaled(int level) {
		AbstractRenderer.setCurrentLevel(level * UNITS_PER_TILE);
	}

	abstract void rasterTexturedDepth(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

	abstract void rasterGouraud(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC);

	static void setLevelScaledAlt(int level) {
		AbstractRenderer.setCurrentLevel(level * UNITS_PER_TILE);
	}

	public static void setClip(int left, int top, int right, int bottom) {
		Graphics2D2.setClipRect(left, top, right, bottom);
	}

	/**
	 * Uses the same arithmetic as packShadedColor. drawPalettedGouraudFog uses it for the second
	 * vertex only.
	 */
	static int packShadedColorWide(int base, byte shade1, byte shade2,
								   byte shade3, byte intensity) {
		int c1 = base >> 10 & 63;
		int c2 = base >> 7 & 7;
		int c3 = base & 127;
		int factor = intensity & 255;
		if (shade1 != -1)
			c1 += (shade1 - c1) * factor >> 7;
		if (shade2 != -1)
			c2 += (shade2 - c2) * factor >> 7;
		if (shade3 != -1)
			c3 += (shade3 - c3) * factor >> 7;
		return ((c1 << 10 | c2 << 7 | c3) & 0xFFFF);
	}

	/**
	 * Uses the same arithmetic as scaleShade. scaleShadeClamped, scaleShadeMasked (where 0x7E
	 * equals 126) and scaleShadeAlt repeat it as well.
	 */
	static final int scaleShadeWide(int shade, int factor) {
		int v = factor * (shade & 0x7F) >> 7;
		if (v < 2)
			v = 2;
		else if (v > 126)
			v = 126;
		return (shade & 0xFF80) + v;
	}

	static final int scaleShadeClamped(int shade, int factor) {
		int v = factor * (shade & 0x7F) >> 7;
		if (v < 2)
			v = 2;
		else if (v > 126)
			v = 126;
		return (shade & 0xFF80) + v;
	}

	static final int scaleShadeMasked(int shade, int factor) {
		int v = factor * (shade & 0x7F) >> 7;
		if (v < 2)
			v = 2;
		else if (v > 0x7E)
			v = 126;
		return (shade & 0xFF80) + v;
	}

	public static void drawBox(int x, int y, int width, int height, int colour) {
		Graphics2D2.drawBoxRaw(x, y, width, height, colour);
	}

	static final int scaleShadeAlt(int shade, int factor) {
		int v = factor * (shade & 0x7F) >> 7;
		if (v < 2)
			v = 2;
		else if (v > 126)
			v = 126;
		return (shade & 0xFF80) + v;
	}

	public static void renderWithPalette(AbstractRenderer target, int[] palette, int start, int length, float[] depths) {
		if (target == null) {
			target.setPalette(palette, start, start, depths);
			return;
		}
		// The target itself is not used on this path: the arrays go straight to setRaster, the
		// same call that setPalette makes.
		setRaster(palette, start, length, depths);
	}

	abstract void rasterFlatColored(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int col);

	/**
	 * Packs the shade into a 16-bit colour, then passes the palette entry for that value, not the
	 * packed value, to rasterFlatColored. drawPalettedFlat does the same.
	 */
	void drawPalettedFlatSimple(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int palIdx, byte fMode, byte rMode, byte gMode, byte bMode) {
		int col = packShadedColor(palIdx, fMode, rMode, gMode, bMode);
		rasterFlatColored(x1, y1, x2, y2, x3, y3, z1, z2, z3, palette[col]);
	}

	abstract void rasterFlatFog(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC);

	/**
	 * Multiplies level by a negative constant in int arithmetic, which wraps on overflow, and
	 * stores the product.
	 */
	static void setLevelInverse(int level) {
		AbstractRenderer.setCurrentLevel(level * -1158481007);
	}

	abstract void rasterGouraudFog(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC);

	public static void drawRasterTile(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC) {
		ColourTable.drawRasterTileImpl(x1, y1, x2, y2, x3, y3, z1, z2, z3, colourA, colourB, colourC);
	}

	static final int getCurrentLevelRaw() {
		return currentLevel;
	}

	public static void drawRasterSprite(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colour) {
		ColourTable.drawRasterSpriteImpl(x1, y1, x2, y2, x3, y3, z1, z2, z3, colour);
	}

	/**
	 * This is equivalent to 1.0075567 - 75.56675 / (10075 - value). Value 75 gives about 1.0 and
	 * value 0 about 1.0000563. Value 10075 divides by zero, which in float arithmetic yields
	 * -Infinity instead of throwing.
	 */
	public static float computeGamma(int value) {
		float remaining = 10075.0F - value;
		return (1.0075567F * remaining - 75.56675F) / remaining;
	}

	static void setCurrentLevel(int level) {
		currentLevel = level;
	}

	public static void fillRect(int x, int y, int width, int height) {
		ColourTable.fillRect(x, y, width, height);
	}

	public static void drawFlatShaded(AbstractRenderer target, int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int palIdx,
									  byte fMode, byte rMode, byte gMode, byte bMode) {
		if (target == null) {
			target.drawPalettedFlatSimple(x1, x1, x1, x1, x1, x1, z1, z1, z1, x1, fMode, fMode, fMode, fMode);
		}
		// Looks the packed colour up in the target's own palette, so two renderer instances can
		// map the same shade to different entries.
		int col = packShadedColor(palIdx, fMode, rMode, gMode, bMode);
		target.rasterFlatColored(x1, y1, x2, y2, x3, y3, z1, z2, z3, target.palette[col]);
	}

	public static void copyRegion(int x, int y, int width, int height, int colour) {
		ColourTable.copyRegion(x, y, width, height, colour);
	}

	void setPalette(int[] palette, int start, int length, float[] depths) {
		setRaster(palette, start, length, depths);
	}

	abstract void rasterGouraudLit(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC);

	abstract void rasterTexturedTinted(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

	abstract void rasterTexturedLit(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

	public static void resetRenderState() {
		RenderState.instance.reset();
	}

	abstract void rasterTexturedFog(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

	abstract void rasterTexturedBlended(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId);

	public static void blendSpans(int x, int y, int length, int[] colours, int[] alphas) {
		Graphics2D2.blendSpansRaw(x, y, length, colours, alphas);
	}

	public static void clearRect(int x, int y, int width, int height) {
		Graphics2D2.clearRectRaw(x, y, width, height);
	}

	static final int getCurrentLevelAlt() {
		return currentLevel;
	}

	public static void blitRegion(int x, int y, int width, int height, int colour) {
		ColourTable.blitRegion(x, y, width, height, colour);
	}

	static void resetCurrentLevel(int level) {
		currentLevel = level;
	}

	public static void drawRasterTextured(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colourA, int colourB, int colourC, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId) {
		ColourTable.drawRasterTexturedImpl(x1, y1, x2, y2, x3, y3, z1, z2, z3, colourA, colourB, colourC, texX1, texY1, texZ1, texX2, texY2, texZ2, texX3, texY3, texZ3, textureId);
	}

	public static void drawOutline(int x1, int y1, int x2, int y2, int x3, int y3) {
		ColourTable.drawOutline(x1, y1, x2, y2, x3, y3);
	}

	public static void drawGouraudShaded(AbstractRenderer target, int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int iA,
										 int iB, int iC, byte fMode, byte rMode, byte gMode, byte bMode) {
		if (target == null) {
			target.drawPalettedGouraudFog(x1, x1, x1, x1, x1, x1, z1, z1, z1, x1, x1, x1, fMode, fMode, fMode, fMode);
		}
		// Unlike the flat paths, this passes the three packed 16-bit colours to rasterGouraud as
		// they are, with no palette lookup, so the subclass receives packed values rather than
		// palette entries.
		target.rasterGouraud(x1, y1, x2, y2, x3, y3, z1, z2, z3, packShadedColor(iA, fMode, rMode, gMode, bMode),
				packShadedColor(iB, fMode, rMode, gMode, bMode), packShadedColor(iC, fMode, rMode, gMode, bMode));
	}

	public static void resetColourTable() {
		ColourTable.reset();
	}

	static void storeCurrentLevel(int level) {
		currentLevel = level;
	}

	public static void drawFlatShadedAlt(AbstractRenderer target, int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int palIdx,
										 byte fMode, byte rMode, byte gMode, byte bMode) {
		if (target == null) {
			target.drawPalettedFlat(x1, x1, x1, x1, x1, x1, z1, z1, z1, x1, fMode, fMode, fMode, fMode);
		}
		// For a non-null target, this does exactly what drawFlatShaded does.
		int col = packShadedColor(palIdx, fMode, rMode, gMode, bMode);
		target.rasterFlatColored(x1, y1, x2, y2, x3, y3, z1, z2, z3, target.palette[col]);
	}

	abstract void rasterFlatAlpha(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int colour);

	void drawPalettedFlat(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int palIdx, byte fMode, byte rMode, byte gMode, byte bMode) {
		int col = packShadedColor(palIdx, fMode, rMode, gMode, bMode);
		rasterFlatColored(x1, y1, x2, y2, x3, y3, z1, z2, z3, palette[col]);
	}

	/**
	 * Forwards to the same Graphics2D2 call as drawPixelRow, with the same arguments.
	 */
	public static void drawHorizontalLine(int x, int y, int length, int colour, int alpha) {
		Graphics2D2.drawPixelRowRaw(x, y, length, colour, alpha);
	}

	public static void drawScaledRegion(int x, int y, int width, int height, int sourceX, int sourceY, int sourceWidth, int sourceHeight) {
		Graphics2D2.drawScaledRaw(x, y, width, height, sourceX, sourceY, sourceWidth, sourceHeight);
	}

	/**
	 * All three vertices get the same blending arithmetic, since the Alt and Wide variants match
	 * packShadedColor. The packed values reach rasterGouraudFog without a palette lookup.
	 */
	void drawPalettedGouraudFog(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int iA, int iB, int iC, byte fMode, byte rMode, byte gMode, byte bMode) {
		int colA = packShadedColorAlt(iA, fMode, rMode, gMode, bMode);
		int colB = packShadedColorWide(iB, fMode, rMode, gMode, bMode);
		int colC = packShadedColorAlt(iC, fMode, rMode, gMode, bMode);
		rasterGouraudFog(x1, y1, x2, y2, x3, y3, z1, z2, z3, colA, colB, colC);
	}
}
