/*
 * Keeps an int pixel array wrapped in a BufferedImage that shares it, and copies that image onto a
 * canvas component. Some draw methods place the whole image at an offset. Others narrow the
 * Graphics clip to a rectangle, draw the image at the origin, and then restore the old clip. If
 * drawing throws, the canvas is asked to repaint instead. setCanvas and assignCanvas swap the
 * target component and drop the cached Graphics, so the next fillRow fetches it again before
 * handing the buffer to the client callbacks.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

import net.runelite.api.MainBufferProvider;

public final class GraphicsBuffer extends AbstractRaster implements MainBufferProvider {
	
	/**
	 * Graphics cached lazily by fillRow; set to null whenever the canvas changes so a stale
	 * context is not reused.
	 */
	public Graphics graphics;
	
	/**
	 * Target component: drawn onto, passed as the ImageObserver, and repainted when a draw fails.
	 */
	Component canvas;
	
	/**
	 * Image that every draw method copies; after setImage replaces it, drawing uses the new image.
	 */
	Image image;

	@Override
	public final void blitRegion(int x, int y, int width, int height) {
		// Takes a fresh Graphics from the canvas on each call; paintClipped never reads the mode
		// byte.
		paintClipped(this, this.canvas.getGraphics(), x, y, width, height, (byte)87);
	}

	@Override
	public final void fillRow(int x, int y, int colour) {
		// The cast throws ClassCastException if the canvas is a Component that is not a Canvas.
		if(graphics == null)
			graphics = ((Canvas)getCanvas()).getGraphics();
		// The colour argument is not used; the client callbacks receive this buffer and the
		// offset.
		ChangeSet.client.getCallbacks().draw(this , graphics, x, y);
	}

	final void drawBuffer(Graphics graphics, int x, int y, int unused) {
		// The inner catch takes every Exception, so the outer wrap only sees a RuntimeException
		// thrown by repaint itself, such as a null canvas.
		try {
			try {
				graphics.drawImage(this.image, x, y, this.canvas);
			} catch (Exception e) {
				this.canvas.repaint();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ba.ae(" + ')');
		}
	}

	@Override
	public final void mirrorVertical(int x, int y) {
		// Draws the whole image with its top-left corner at (x, y); plotPixel, mirrorHorizontal
		// and clearRegion do exactly the same.
		this.drawBuffer(this.canvas.getGraphics(), x, y, 1682655471);
	}

	@Override
	public final void plotPixel(int x, int y) {
		this.drawBuffer(this.canvas.getGraphics(), x, y, 1682655471);
	}

	@Override
	public final void mirrorHorizontal(int x, int y) {
		this.drawBuffer(this.canvas.getGraphics(), x, y, 1682655471);
	}

	public static void blitClipped(GraphicsBuffer buffer, Graphics graphics, int x, int y, int width, int height) {
		if(buffer == null) {
			buffer.mirrorVertical( x, x);
		}
		try {
			// The old clip is saved first so later drawing on the same Graphics is not limited to
			// this rectangle; if drawImage throws, setClip is skipped and the clip stays narrowed.
			Shape clip = graphics.getClip();
			graphics.clipRect(x, y, width, height);
			// Drawing at the origin while clipped updates only the rectangle; for x=10, y=20,
			// width=100, height=50 only canvas pixels (10,20) through (109,69) change.
			graphics.drawImage(buffer.image, 0, 0, buffer.canvas);
			graphics.setClip(clip);
		} catch (Exception exception) {
			buffer.canvas.repaint();
		}
	}

	@Override
	public final void clearRegion(int x, int y) {
		this.drawBuffer(this.canvas.getGraphics(), x, y, 1682655471);
	}

	public static void blitClippedNullable(GraphicsBuffer buffer, Graphics graphics, int x, int y, int width, int height) {
		if(buffer == null) {
			buffer.paintClip( graphics, x, x, x, x);
			return;
		}
		try {
			Shape clip = graphics.getClip();
			graphics.clipRect(x, y, width, height);
			graphics.drawImage(buffer.image, 0, 0, buffer.canvas);
			graphics.setClip(clip);
		} catch (Exception exception) {
			buffer.canvas.repaint();
		}
	}

	public static void blitAt(GraphicsBuffer buffer, Graphics graphics, int x, int y) {
		try {
			graphics.drawImage(buffer.image, x, y, buffer.canvas);
		} catch (Exception exception) {
			buffer.canvas.repaint();
		}
	}

	@Override
	public final void drawScaled(int x, int y, int width, int height) {
		// Copies the clipped region unscaled, just like blitRegion.
		paintClipped(this, this.canvas.getGraphics(), x, y, width, height, (byte)72);
	}

	@Override
	public final void drawTransparent(int x, int y, int width, int height) {
		// No transparency handling here; same clipped copy as blitRegion.
		paintClipped(this, this.canvas.getGraphics(), x, y, width, height, (byte)89);
	}

	public static void paintClipped(GraphicsBuffer buffer, Graphics graphics, int x, int y, int width, int height, byte mode) {
		if(buffer == null) {
			buffer.paintRegionFallback( graphics, x, x, x, x, mode);
			return;
		}
		try {
			try {
				Shape clip = graphics.getClip();
				// clipRect intersects with any existing clip, so the visible area can be smaller
				// than the rectangle given.
				graphics.clipRect(x, y, width, height);
				graphics.drawImage(buffer.image, 0, 0, buffer.canvas);
				graphics.setClip(clip);
			} catch (Exception exception) {
				buffer.canvas.repaint();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ba.ao(" + ')');
		}
	}

	/**
	 * Same clipped copy as paintClipped, without wrapping runtime errors.
	 */
	final void paintRegion(Graphics graphics, int x, int y, int width, int height) {
			try {
				Shape clip = graphics.getClip();
				graphics.clipRect(x, y, width, height);
				graphics.drawImage(this.image, 0, 0, this.canvas);
				graphics.setClip(clip);
			} catch (Exception e) {
				this.canvas.repaint();
			}
	}

	public Component getCanvas() {
		return this.canvas;
	}

	@Override
	public Image getImage() {
		return this.image;
	}

	@Override
	public final void fillRegion(int x, int y, int width, int height, short unused) {
		try {
			paintClipped(this, this.canvas.getGraphics(), x, y, width, height, (byte)3);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ba.at(" + ')');
		}
	}

	GraphicsBuffer(int width, int height, Component canvas, boolean withDepth) {
		this.width = width * 1864728699;
		this.height = height * 594498449;
		// One int more than width*height; for 4x3 the array holds 13 ints.
		this.pixels = new int[width * height + 1];
		boolean gpu = ChangeSet.client.isGpu();
		// A depth buffer exists only when requested and the client is not in GPU mode.
		if(withDepth && !gpu) {
			this.depthBuffer = new float[width * height + 1];
		}
		DataBufferInt dataBuffer = new DataBufferInt(this.pixels, this.pixels.length);
		DirectColorModel model;
		if(gpu) {
			// GPU mode adds an alpha mask and marks alpha as premultiplied.
			model = new DirectColorModel(ColorSpace.getInstance(1000), 32, 16711680, 65280, 255, -16777216, true, 3);
		} else {
			// Without GPU the model has red, green and blue masks and no alpha.
			model = new DirectColorModel(32, 16711680, 65280, 255);
		} 
		// The raster wraps dataBuffer directly, so writes into pixels show up in the image without
		// copying.
		WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.width * -1867620685, this.height * -866005647), dataBuffer, (Point)null);
		this.image = new BufferedImage(model, raster, false, new Hashtable());
		this.canvas = canvas;
		this.drawDefault(); 
	}

	final void setCanvas(Component canvas, int unused) {
		try {
			this.canvas = canvas;
			// Forces fillRow to fetch Graphics from the new component.
			this.graphics = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ba.ab(" + ')');
		}
	}

	public static void assignCanvas(GraphicsBuffer buffer, Component canvas, int unused) { 
		if(buffer == null) {
			buffer.setCanvas( canvas, unused);
			return;
		}
		try {
			// Same effect as setCanvas, applied to the given buffer.
			buffer.canvas = canvas;
			buffer.graphics = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ba.ab(" + ')');
		}
	}

	public void setImage(Image image) {
		this.image = image;
	}

	final void paintRegionFallback(Graphics graphics, int x, int y, int width, int height, byte mode) {
		try {
			try {
				Shape clip = graphics.getClip();
				graphics.clipRect(x, y, width, height);
				graphics.drawImage(this.image, 0, 0, this.canvas);
				graphics.setClip(clip);
			} catch (Exception e) {
				this.canvas.repaint();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ba.ao(" + ')');
		}
	}

	final void paintClip(Graphics graphics, int x, int y, int width, int height) {
		try {
			Shape clip = graphics.getClip();
			graphics.clipRect(x, y, width, height);
			graphics.drawImage(this.image, 0, 0, this.canvas);
			graphics.setClip(clip);
		} catch (Exception e) {
			this.canvas.repaint();
		}
	}

	final void drawImageAt(Graphics graphics, int x, int y) {
		try {
			// Same as drawBuffer, but errors from repaint are not wrapped.
			graphics.drawImage(this.image, x, y, this.canvas);
		} catch (Exception e) {
			this.canvas.repaint();
		}
	}
}
