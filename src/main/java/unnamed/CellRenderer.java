/*
 * Draws one clipped box of text with a selection and a caret. The geometry setters store the box
 * origin, size, scroll offsets, selection ends and caret flag, and the color setters store four
 * colors. The draw methods read only those fields, a TextLayout and a TextPainter. Each field is
 * stored multiplied by a constant, and every read multiplies it by a fixed constant for that
 * field, so new code that touches a field must use the same constants as the existing reads and
 * writes. drawInstance, draw and drawLayout follow the same steps; draw also wraps runtime
 * failures.
 */
package unnamed;

public class CellRenderer {
   /**
    * One end of the selection and the caret position; unlike rangeStart it is also used unsorted
    * to place the caret.
    */
   int rangeEnd;
   int highlightColor;
   /**
    * Other end of the selection; it may be larger than rangeEnd, because the draw methods sort the
    * two before slicing.
    */
   int rangeStart;
   int offsetX;
   public static final int DEFAULT_CAPACITY = 91;
   int fillColor;
   int gridColor;
   /**
    * When true, the draw methods add a caret line after the text runs.
    */
   boolean selected;
   int cellHeight;
   /**
    * Left edge of the box; together with rowCount, which the code uses as the box width, it bounds
    * the clip rectangle.
    */
   int originX;
   int rowCount;
   int originY;
   int offsetY;
   int borderColor;
   static final float FILL_RATIO = 0.9F;

   // Draws the text before, inside and after the selected range, then the caret when selected.
   public static void drawInstance(CellRenderer renderer, TextLayout layout, TextPainter painter) {
      if(renderer == null) {
         renderer.drawLayout(layout, painter);
      } else {
         if(painter == null) {
            return;
         }

         // Stops before touching the clip when no painter is given, since every later step reads
         // font metrics from it.
         int textHeight = painter.height;
         // The caret is 90 percent of the text height, truncated, but never taller than the box: a
         // text height of 12 gives 10, and a cellHeight of 8 would cap it at 8.
         int caretHeight = Math.min(-1396624005 * renderer.cellHeight, (int)(0.9F * (float)textHeight));
         int lineOffset = TextLayout.alignOffsetStatic(layout, -1222692495 * renderer.rowCount, -1899822314);
         int verticalOffset = layout.alignOffset(-1396624005 * renderer.cellHeight, -2103148310);
         // x and y are where the text starts: box origin minus scroll offset plus the layout's
         // alignment offset, with y also adding the painter height, so the rectangles drawn later
         // subtract textHeight to get back to the top of a line.
         int x = lineOffset + (-933590689 * renderer.originX - renderer.offsetX * 1252504137);
         int y = 121947731 * renderer.originY - renderer.offsetY * 416241351 + verticalOffset + textHeight;
         // The last two arguments are the right and bottom edges (origin plus width or height),
         // not a size.
         Graphics2D2.setClipRect(-933590689 * renderer.originX, 121947731 * renderer.originY, renderer.rowCount * -1222692495 + -933590689 * renderer.originX, renderer.cellHeight * -1396624005 + 121947731 * renderer.originY);
         int start = renderer.rangeStart * 272589497;
         int end = renderer.rangeEnd * 1942659703;
         // Sorts the ends so a backwards selection still slices in order: rangeStart 7 and
         // rangeEnd 3 become start 3 and end 7.
         if(start > end) {
            int swap = end;
            end = start;
            start = swap;
         }

         TileRow before = TextLayout.rangeOfStatic(layout, 0, start, -1623175184);
         TileRow selection = TextLayout.rangeOfStatic(layout, start, end, -1623175184);
         TileRow after = TextLayout.rangeOfStatic(layout, end, layout.sizeOf(1940782889), -1623175184);
         // Uses the unsorted rangeEnd, so the caret sits at rangeEnd even when that is the lower
         // index.
         TileRow upToCaret = TextLayout.rangeOfStatic(layout, 0, renderer.rangeEnd * 1942659703, -1623175184);
         if(!selection.isEmpty((byte)96)) {
            // Background rectangles are painted before any text so the selected glyphs are drawn
            // over them; each rectangle spans the painter's ascent plus rowHeight.
            int glyphHeight = painter.ascent + painter.rowHeight;

            for(int index = 0; index < selection.length(524665508); ++index) {
               ColorTag tag = TileRow.tileAt(selection, index, 1779630656);
               // Each tile supplies its own x and row offsets from the text start, and its
               // character sets the rectangle width.
               int glyphX = x + tag.colorCode * -284920139;
               int width = painter.charWidth(tag.charValue);
               Graphics2D2.fillRect(glyphX, y + tag.index * -1757550375 - textHeight, width, glyphHeight, -466893115 * renderer.gridColor);
            }
         }

         // The three runs together cover the layout from 0 to its size; the unselected runs use
         // fillColor, the selection uses highlightColor, and all pass borderColor as the second
         // color.
         if(!before.isEmpty((byte)87)) {
            painter.drawRow(before, x, y, -1829854513 * renderer.fillColor, -997578333 * renderer.borderColor, -1);
         }

         if(!selection.isEmpty((byte)16)) {
            painter.drawRow(selection, x, y, renderer.highlightColor * -1689026881, renderer.borderColor * -997578333, -1);
         }

         if(!after.isEmpty((byte)78)) {
            painter.drawRow(after, x, y, -1829854513 * renderer.fillColor, -997578333 * renderer.borderColor, -1);
         }

         if(renderer.selected) {
            Pair point = upToCaret.pointFor(-736523283);
            int caretX = x + ((Integer)point.first).intValue();
            int caretY = y + ((Integer)point.second).intValue();
            int caretTop = caretY - caretHeight;
            // The caret runs upward from the end point of the text before it, and pointFor
            // supplies the x and y offsets that are added to the text start.
            Graphics2D2.drawLine(caretX, caretY, caretX, caretTop, -1829854513 * renderer.fillColor);
            // A borderColor of -1 means no second line; otherwise a line one pixel right and down
            // is drawn in that color.
            if(-997578333 * renderer.borderColor != -1) {
               Graphics2D2.drawLine(caretX + 1, caretY + 1, caretX + 1, caretTop + 1, renderer.borderColor * -997578333);
            }
         }

      }
   }

   /**
    * Stores the same nine values as setGeometry, but rethrows any RuntimeException through
    * ErrorWrapper.wrap with a label; guard is not read. rangeEnd comes before rangeStart in the
    * argument list.
    */
   public void setGeometryChecked(int originX, int originY, int rowCount, int cellHeight, int offsetX, int offsetY, int rangeEnd, int rangeStart, boolean selected, int guard) {
      try {
         this.originX = 392434335 * originX;
         this.originY = originY * 138636763;
         this.rowCount = rowCount * -1934266479;
         this.cellHeight = -475242061 * cellHeight;
         this.offsetX = offsetX * 434561017;
         this.offsetY = offsetY * 1064602359;
         this.rangeEnd = rangeEnd * 1916655431;
         this.rangeStart = -917765239 * rangeStart;
         this.selected = selected;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "we.ab(" + ')');
      }
   }

   /**
    * Stores the four colors like setStyleColors, rethrowing any RuntimeException through
    * ErrorWrapper.wrap; guard is not read.
    */
   public void setColors(int fillColor, int borderColor, int highlightColor, int gridColor, int guard) {
      try {
         this.fillColor = fillColor * 1925522479;
         this.borderColor = borderColor * -536980981;
         this.highlightColor = -564203201 * highlightColor;
         this.gridColor = gridColor * 1817823245;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "we.aw(" + ')');
      }
   }

   /**
    * Same drawing steps as drawLayout, with every RuntimeException thrown along the way rethrown
    * through ErrorWrapper.wrap.
    */
   public void draw(TextLayout layout, TextPainter painter, int guard) {
      try {
         if(painter == null) {
            return;
         }

         int textHeight = painter.height;
         // Same caret cap as in drawInstance: 90 percent of the text height, but never more than
         // the box height.
         int caretHeight = Math.min(-1396624005 * this.cellHeight, (int)(0.9F * (float)textHeight));
         int lineOffset = TextLayout.alignOffsetStatic(layout, -1222692495 * this.rowCount, -1899822314);
         int verticalOffset = layout.alignOffset(-1396624005 * this.cellHeight, -1954513900);
         int x = lineOffset + (-933590689 * this.originX - this.offsetX * 1252504137);
         int y = 121947731 * this.originY - this.offsetY * 416241351 + verticalOffset + textHeight;
         Graphics2D2.setClipRect(-933590689 * this.originX, 121947731 * this.originY, this.rowCount * -1222692495 + -933590689 * this.originX, this.cellHeight * -1396624005 + 121947731 * this.originY);
         int start = this.rangeStart * 272589497;
         int end = this.rangeEnd * 1942659703;
         if(start > end) {
            int swap = end;
            end = start;
            start = swap;
         }

         TileRow before = TextLayout.rangeOfStatic(layout, 0, start, -1623175184);
         TileRow selection = TextLayout.rangeOfStatic(layout, start, end, -1623175184);
         TileRow after = TextLayout.rangeOfStatic(layout, end, layout.sizeOf(976217537), -1623175184);
         TileRow upToCaret = TextLayout.rangeOfStatic(layout, 0, this.rangeEnd * 1942659703, -1623175184);
         if(!selection.isEmpty((byte)105)) {
            if(guard == -1739840681) {
               throw new IllegalStateException();
            }

            int glyphHeight = painter.ascent + painter.rowHeight;

            for(int index = 0; index < selection.length(1994513588); ++index) {
               if(guard == -1739840681) {
                  throw new IllegalStateException();
               }

               ColorTag tag = TileRow.tileAt(selection, index, -1320467703);
               int glyphX = x + tag.colorCode * -284920139;
               int width = painter.charWidth(tag.charValue);
               // Selection backgrounds use gridColor, so changing it affects only these rectangles
               // and not the text.
               Graphics2D2.fillRect(glyphX, y + tag.index * -1757550375 - textHeight, width, glyphHeight, 0 + this.gridColor * -466893115);
            }
         }

         if(!before.isEmpty((byte)122)) {
            if(guard == -1739840681) {
               throw new IllegalStateException();
            }

            painter.drawRow(before, x, y, this.fillColor * -1829854513, -997578333 * this.borderColor, -1);
         }

         if(!selection.isEmpty((byte)57)) {
            painter.drawRow(selection, x, y, this.highlightColor * -1689026881, this.borderColor * -997578333, -1);
         }

         if(!after.isEmpty((byte)22)) {
            if(guard == -1739840681) {
               throw new IllegalStateException();
            }

            painter.drawRow(after, x, y, -1829854513 * this.fillColor, -997578333 * this.borderColor, -1);
         }

         if(this.selected) {
            if(guard == -1739840681) {
               throw new IllegalStateException();
            }

            Pair point = upToCaret.pointFor(-1562182602);
            int caretX = x + ((Integer)point.first).intValue();
            int caretY = y + ((Integer)point.second).intValue();
            int caretTop = caretY - caretHeight;
            Graphics2D2.drawLine(caretX, caretY, caretX, caretTop, -1829854513 * this.fillColor);
            if(-997578333 * this.borderColor != -1) {
               if(guard == -1739840681) {
                  return;
               }

               Graphics2D2.drawLine(caretX + 1, caretY + 1, caretX + 1, caretTop + 1, this.borderColor * -997578333);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "we.at(" + ')');
      }
   }

   /**
    * Stores geometry without error wrapping; each argument is multiplied by its field's storage
    * constant, and the new values take effect at the next draw call.
    */
   public void setGeometry(int originX, int originY, int rowCount, int cellHeight, int offsetX, int offsetY, int rangeEnd, int rangeStart, boolean selected) {
      this.originX = 392434335 * originX;
      this.originY = originY * 138636763;
      this.rowCount = rowCount * -1934266479;
      this.cellHeight = -475242061 * cellHeight;
      this.offsetX = offsetX * 434561017;
      this.offsetY = offsetY * 1064602359;
      this.rangeEnd = rangeEnd * 1916655431;
      this.rangeStart = -917765239 * rangeStart;
      this.selected = selected;
   }

   /**
    * Identical to setGeometry and applyGeometry, including the rangeEnd-before-rangeStart argument
    * order.
    */
   public void copyGeometry(int originX, int originY, int rowCount, int cellHeight, int offsetX, int offsetY, int rangeEnd, int rangeStart, boolean selected) {
      this.originX = 392434335 * originX;
      this.originY = originY * 138636763;
      this.rowCount = rowCount * -1934266479;
      this.cellHeight = -475242061 * cellHeight;
      this.offsetX = offsetX * 434561017;
      this.offsetY = offsetY * 1064602359;
      this.rangeEnd = rangeEnd * 1916655431;
      this.rangeStart = -917765239 * rangeStart;
      this.selected = selected;
   }

   /**
    * Sets the unselected-text, second, selected-text and selection-background colors; passing -1
    * as borderColor skips the caret's second line.
    */
   public void setStyleColors(int fillColor, int borderColor, int highlightColor, int gridColor) {
      this.fillColor = fillColor * 1925522479;
      this.borderColor = borderColor * -536980981;
      this.highlightColor = -564203201 * highlightColor;
      this.gridColor = gridColor * 1817823245;
   }

   /**
    * Same stores as setGeometry, so either can be called.
    */
   public void applyGeometry(int originX, int originY, int rowCount, int cellHeight, int offsetX, int offsetY, int rangeEnd, int rangeStart, boolean selected) {
      this.originX = 392434335 * originX;
      this.originY = originY * 138636763;
      this.rowCount = rowCount * -1934266479;
      this.cellHeight = -475242061 * cellHeight;
      this.offsetX = offsetX * 434561017;
      this.offsetY = offsetY * 1064602359;
      this.rangeEnd = rangeEnd * 1916655431;
      this.rangeStart = -917765239 * rangeStart;
      this.selected = selected;
   }

   /**
    * Instance form of the drawing steps, with no error wrapping; a null painter draws nothing, and
    * the clip rectangle stays set after the call returns.
    */
   public void drawLayout(TextLayout layout, TextPainter painter) {
      if(painter == null) {
         return;
      }

      int textHeight = painter.height;
      int caretHeight = Math.min(-1396624005 * this.cellHeight, (int)(0.9F * (float)textHeight));
      int lineOffset = TextLayout.alignOffsetStatic(layout, -1222692495 * rowCount, -1899822314);
      int verticalOffset = layout.alignOffset(-1396624005 * cellHeight, -2103148310);
      int x = lineOffset + (-933590689 * originX - offsetX * 1252504137);
      int y = 121947731 * originY - offsetY * 416241351 + verticalOffset + textHeight;
      // Clips to the box before any drawing, so text shifted by offsetX or offsetY is cut at the
      // box edges.
      Graphics2D2.setClipRect(-933590689 * originX, 121947731 * originY, rowCount * -1222692495 + -933590689 * originX, cellHeight * -1396624005 + 121947731 * originY);
      int start = rangeStart * 272589497;
      int end = rangeEnd * 1942659703;
      if(start > end) {
         int swap = end;
         end = start;
         start = swap;
      }

      TileRow before = TextLayout.rangeOfStatic(layout, 0, start, -1623175184);
      TileRow selection = TextLayout.rangeOfStatic(layout, start, end, -1623175184);
      TileRow after = TextLayout.rangeOfStatic(layout, end, layout.sizeOf(1940782889), -1623175184);
      TileRow upToCaret = TextLayout.rangeOfStatic(layout, 0, rangeEnd * 1942659703, -1623175184);
      // Highlights come first here too; moving this block after the drawRow calls would cover the
      // selected text.
      if(!selection.isEmpty((byte)96)) {
         int glyphHeight = painter.ascent + painter.rowHeight;

         for(int index = 0; index < selection.length(524665508); ++index) {
            ColorTag tag = TileRow.tileAt(selection, index, 1779630656);
            int glyphX = x + tag.colorCode * -284920139;
            int width = painter.charWidth(tag.charValue);
            Graphics2D2.fillRect(glyphX, y + tag.index * -1757550375 - textHeight, width, glyphHeight, gridColor * -466893115);
         }
      }

      if(!before.isEmpty((byte)87)) {
         painter.drawRow(before, x, y, fillColor * -1829854513, -997578333 * borderColor, -1);
      }

      if(!selection.isEmpty((byte)16)) {
         painter.drawRow(selection, x, y, highlightColor * -1689026881, borderColor * -997578333, -1);
      }

      if(!after.isEmpty((byte)78)) {
         painter.drawRow(after, x, y, -1829854513 * fillColor, -997578333 * borderColor, -1);
      }

      // With selected false no caret is drawn, but the selection highlight still is.
      if(this.selected) {
         Pair point = upToCaret.pointFor(-736523283);
         int caretX = x + ((Integer)point.first).intValue();
         int caretY = y + ((Integer)point.second).intValue();
         int caretTop = caretY - caretHeight;
         Graphics2D2.drawLine(caretX, caretY, caretX, caretTop, fillColor * -1829854513);
         if(-997578333 * borderColor != -1) {
            Graphics2D2.drawLine(caretX + 1, caretY + 1, caretX + 1, caretTop + 1, borderColor * -997578333);
         }
      }

   }
}
