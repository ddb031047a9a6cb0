/*
 * Collects 2D points into fixed-size coordinate arrays and renders them as a colour-mapped density
 * image. Each point stamps a cached integer kernel, weighted by MathUtil.gaussian, into a target
 * bitmap's pixel sums, and the sums are then mapped through Palette.colors to opaque colours. The
 * add methods and the render methods share xs, ys and the encoded count, and clear or resetCount
 * empties the list. Kernels are built lazily per radius and kept in the kernels map, so repeated
 * renders at one scale reuse them. Rendering reads Palette.colors, which initPalette fills.
 */
package unnamed;

import java.util.HashMap;

public class BlurCache {

   /**
    * Y coordinates of the stored points, parallel to xs, so slot i holds the y of the i-th added
    * point.
    */
   int[] ys;
   /**
    * X coordinates, with 2048 slots set in the constructor; the add methods stop storing once the
    * decoded count reaches this length.
    */
   int[] xs;
   // stored in encoded form; -71437587 * count gives the number of points
   int count;
   /**
    * Raw map from an autoboxed integer radius to the Bitmap kernel built for it. The kernel
    * builders fill it, and nothing here clears it, so one entry persists for each distinct radius
    * used.
    */
   final HashMap kernels;
   /**
    * Fixed-point one, matching the literal 256.0 the kernel builders scale by, so a kernel's
    * centre cell holds exactly 256; renderPoints and renderPointsChecked divide sums by 256 to get
    * palette levels.
    */
   static final int FIXED_ONE = 256;
   /**
    * Shared scratch square placed at each point during rendering; each render resizes it to the
    * kernel size once and then moves it for every point.
    */
   Rectangle region;

   /**
    * Starts with no points and no kernels; both coordinate arrays have room for 2048 points.
    */
   public BlurCache() {
      this.region = new Rectangle(0, 0);
      this.kernels = new HashMap();
      this.xs = new int[2048];
      this.ys = new int[2048];
      this.count = 0;
      Diagnostics.record(-161328997);
   }

   /**
    * Empties the point list by zeroing the encoded count; old coordinates stay in the arrays and
    * later adds overwrite them.
    */
   public final void clear() {
      this.count = 0;
   }

   public final void addPoint(int x, int y) {
      // A full list drops the new point silently instead of growing the arrays.
      if(-71437587 * this.count >= this.xs.length) {
         return;
      }

      this.xs[-71437587 * this.count] = x;
      this.ys[-71437587 * this.count] = y;
      // Advances the encoded counter; the slot index is always recovered by multiplying by
      // -71437587, so this step and that multiplier must change together.
      this.count -= 524535067;
   }

   /**
    * Returns the kernel for radius, building and caching it with createKernel on the first
    * request. A guard of 4 turns a cache miss into an IllegalStateException instead of a build,
    * and any RuntimeException leaves wrapped by ErrorWrapper. The renderers pass guards other than
    * 4, so a miss always gets built for them.
    */
   public static Bitmap lookupKernel(BlurCache cache, int radius, byte guard) {
      if(cache == null) {
         return cache.fetchKernel(radius, guard);
      } else {
         try {
            if(!cache.kernels.containsKey(radius)) {
               if(guard == 4) {
                  throw new IllegalStateException();
               }

               createKernel(cache, radius, -1507753105);
            }

            return (Bitmap)cache.kernels.get(radius);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pa.at(" + ')');
         }
      }
   }

   /**
    * Unchecked form of the same lookup: on a miss it builds with createKernel, then returns the
    * cached entry.
    */
   Bitmap getKernel(int radius) {
      if(!this.kernels.containsKey(radius)) {
         createKernel(this, radius, -1507753105);
      }

      return (Bitmap)this.kernels.get(radius);
   }

   /**
    * Instance form of lookupKernel, with identical guard and wrapping behaviour.
    */
   Bitmap fetchKernel(int radius, byte guard) {
      try {
         if(!this.kernels.containsKey(radius)) {
            if(guard == 4) {
               throw new IllegalStateException();
            }

            createKernel(this, radius, -1507753105);
         }

         return (Bitmap)this.kernels.get(radius);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.at(" + ')');
      }
   }

   /**
    * Builds a (2r+1)-square integer kernel for radius r and stores it in cache.kernels under r,
    * replacing any earlier entry. The guard must equal -1507753105 or the first loop step throws.
    * One weight per offset comes from MathUtil.gaussian. Each 2D cell is the product of its row
    * and column weights, normalised so the centre is 256 and then truncated to int.
    */
   public static void createKernel(BlurCache cache, int radius, int guard) {
      if(cache == null) {
         cache.makeKernel(radius, radius);
      }

      try {
         // Example: radius 18 (scale 1 in the renderers) gives size 37 and sigma 6.
         int size = 1 + radius * 2;
         // Sigma is a third of the radius, so the outermost offsets evaluate gaussian at about ±3.
         double sigma = (double)((float)radius / 3.0F);
         // one weight per offset from -radius to radius
         double[] weights = new double[radius * 2 + 1];
         int offset = -radius;

         int index;
         for(index = 0; offset <= radius; ++index) {
            if(guard != -1507753105) {
               throw new IllegalStateException();
            }

            // Index runs 0..2r while offset runs -r..r, so weights[r] is the centre; for radius 1,
            // sigma is 1/3 and the arguments are -3, 0 and 3.
            weights[index] = MathUtil.gaussian((double)(offset - 0) / sigma) / sigma;
            ++offset;
         }

         // Dividing each product by the centre's squared weight makes the centre cell exactly 256
         // whatever sigma is, the fixed-point one that the render step later divides by.
         double centerSquared = weights[radius] * weights[radius];
         int[] values = new int[size * size];
         boolean nonZero = false;

         for(int row = 0; row < size; ++row) {
            if(guard != -1507753105) {
               throw new IllegalStateException();
            }

            for(int column = 0; column < size; ++column) {
               if(guard != -1507753105) {
                  throw new IllegalStateException();
               }

               // Row-major fill; the cast truncates toward zero, so any product below 1/256 of the
               // centre's becomes 0.
               int value = (int)(weights[row] * weights[column] / centerSquared * 256.0D);
               values[column + row * size] = value;
               if(!nonZero) {
                  if(guard != -1507753105) {
                     throw new IllegalStateException();
                  }

                  if(value > 0) {
                     if(guard != -1507753105) {
                        throw new IllegalStateException();
                     }

                     nonZero = true;
                  }
               }
            }
         }

         Bitmap kernel = new Bitmap(values, size, size);
         // Autoboxes the radius as the key; lookups box it the same way, so hits match by value.
         cache.kernels.put(radius, kernel);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.aw(" + ')');
      }
   }

   /**
    * Instance copy of createKernel with the same guard rule; the guard is its second argument.
    */
   void makeKernel(int radius, int guard) {
      try {
         int size = 1 + radius * 2;
         double sigma = (double)((float)radius / 3.0F);
         double[] weights = new double[radius * 2 + 1];
         int offset = -radius;

         int index;
         for(index = 0; offset <= radius; ++index) {
            if(guard != -1507753105) {
               throw new IllegalStateException();
            }

            weights[index] = MathUtil.gaussian((double)(offset - 0) / sigma) / sigma;
            ++offset;
         }

         double centerSquared = weights[radius] * weights[radius];
         int[] values = new int[size * size];
         boolean nonZero = false;

         for(int row = 0; row < size; ++row) {
            if(guard != -1507753105) {
               throw new IllegalStateException();
            }

            for(int column = 0; column < size; ++column) {
               if(guard != -1507753105) {
                  throw new IllegalStateException();
               }

               int value = (int)(weights[row] * weights[column] / centerSquared * 256.0D);
               values[column + row * size] = value;
               if(!nonZero) {
                  if(guard != -1507753105) {
                     throw new IllegalStateException();
                  }

                  if(value > 0) {
                     if(guard != -1507753105) {
                        throw new IllegalStateException();
                     }

                     nonZero = true;
                  }
               }
            }
         }

         Bitmap kernel = new Bitmap(values, size, size);
         this.kernels.put(radius, kernel);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.aw(" + ')');
      }
   }

   /**
    * Builds and caches the kernel for radius with the same arithmetic as createKernel, without
    * guard checks or exception wrapping.
    */
   void generateKernel(int radius) {
      int size = 1 + radius * 2;
      double sigma = (double)((float)radius / 3.0F);
      double[] weights = new double[radius * 2 + 1];
      int offset = -radius;

      int index;
      for(index = 0; offset <= radius; ++index) {
         weights[index] = MathUtil.gaussian((double)(offset - 0) / sigma) / sigma;
         ++offset;
      }

      double centerSquared = weights[radius] * weights[radius];
      int[] values = new int[size * size];
      boolean nonZero = false;

      for(int row = 0; row < size; ++row) {
         for(int column = 0; column < size; ++column) {
            int value = (int)(weights[row] * weights[column] / centerSquared * 256.0D);
            values[column + row * size] = value;
            if(!nonZero && value > 0) {
               nonZero = true;
            }
         }
      }

      Bitmap kernel = new Bitmap(values, size, size);
      this.kernels.put(radius, kernel);
   }

   /**
    * Same unguarded kernel build as generateKernel, storing into this instance's map.
    */
   void storeKernel(int radius) {
      int size = 1 + radius * 2;
      double sigma = (double)((float)radius / 3.0F);
      double[] weights = new double[radius * 2 + 1];
      int offset = -radius;

      int index;
      for(index = 0; offset <= radius; ++index) {
         weights[index] = MathUtil.gaussian((double)(offset - 0) / sigma) / sigma;
         ++offset;
      }

      double centerSquared = weights[radius] * weights[radius];
      int[] values = new int[size * size];
      boolean nonZero = false;

      for(int row = 0; row < size; ++row) {
         for(int column = 0; column < size; ++column) {
            int value = (int)(weights[row] * weights[column] / centerSquared * 256.0D);
            values[column + row * size] = value;
            if(!nonZero && value > 0) {
               nonZero = true;
            }
         }
      }

      Bitmap kernel = new Bitmap(values, size, size);
      this.kernels.put(radius, kernel);
   }

   /**
    * Static form of the unguarded kernel build, storing into cache.kernels.
    */
   public static void computeKernel(BlurCache cache, int radius) {
      if(cache == null) {
         cache.storeKernel(radius);
      }

      int size = 1 + radius * 2;
      double sigma = (double)((float)radius / 3.0F);
      double[] weights = new double[radius * 2 + 1];
      int offset = -radius;

      int index;
      for(index = 0; offset <= radius; ++index) {
         weights[index] = MathUtil.gaussian((double)(offset - 0) / sigma) / sigma;
         ++offset;
      }

      double centerSquared = weights[radius] * weights[radius];
      int[] values = new int[size * size];
      boolean nonZero = false;

      for(int row = 0; row < size; ++row) {
         for(int column = 0; column < size; ++column) {
            int value = (int)(weights[row] * weights[column] / centerSquared * 256.0D);
            values[column + row * size] = value;
            if(!nonZero && value > 0) {
               nonZero = true;
            }
         }
      }

      Bitmap kernel = new Bitmap(values, size, size);
      cache.kernels.put(radius, kernel);
   }

   /**
    * Static add that, unlike addPoint, can report a full list. With a guard at or below 1410355425
    * a full list throws, wrapped by ErrorWrapper; above it the point is dropped silently.
    */
   public static void addPointTo(BlurCache cache, int x, int y, int guard) {
      if(cache == null) {
         cache.addPointChecked(x, x, x);
         return;
      }

      try {
         if(-71437587 * cache.count >= cache.xs.length) {
            if(guard <= 1410355425) {
               throw new IllegalStateException();
            }

            return;
         }

         cache.xs[-71437587 * cache.count] = x;
         cache.ys[-71437587 * cache.count] = y;
         cache.count -= 524535067;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.ae(" + ')');
      }
   }

   /**
    * Instance form of addPointTo; it checks bounds against ys.length, which equals xs.length
    * because the constructor allocates both with 2048 slots.
    */
   public final void addPointChecked(int x, int y, int guard) {
      try {
         if(-71437587 * this.count >= this.ys.length) {
            if(guard <= 1410355425) {
               throw new IllegalStateException();
            }

            return;
         }

         this.xs[-71437587 * this.count] = x;
         this.ys[-71437587 * this.count] = y;
         this.count -= 524535067;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.ae(" + ')');
      }
   }

   /**
    * Same effect as clear; the guard argument is not read.
    */
   public final void resetCount(int guard) {
      try {
         this.count = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.ao(" + ')');
      }
   }

   /**
    * Adds source pixel values into target over area, which is the kernel square already clipped to
    * the target bounds. When the area starts at the target's left or top edge, the start in source
    * moves inward by the clipped-off amount, so the kernel's right or bottom part is summed. An
    * empty area does nothing.
    */
   void accumulateRegion(Bitmap source, Bitmap target, Rectangle area) {
      if(0 != -1247655169 * area.height && area.width * -1427117167 != 0) {
         int sourceX = 0;
         int sourceY = 0;
         if(0 == 522181415 * area.x) {
            sourceX = source.width - area.height * 1860135658;
         }

         if(0 == area.y * 57455536) {
            sourceY = source.height - area.width * 338190707;
         }

         // Row-major start offsets; both indexes then advance one pixel per column.
         int sourceIndex = sourceY * source.width + sourceX;
         int targetIndex = target.width * (area.y * 1296286857) + 522181415 * area.x;

         for(int row = 0; row < area.width * 338190707; ++row) {
            for(int column = 0; column < -1247655169 * area.height; ++column) {
               int[] targetPixels = target.pixels;
               // Sums rather than overwrites, so overlapping kernels from nearby points build up
               // larger totals.
               targetPixels[targetIndex++] += source.pixels[sourceIndex++];
            }

            // Skips the rest of the current row in each bitmap, so the next row starts at the same
            // column as this one.
            sourceIndex += source.width - -1630837965 * area.height;
            targetIndex += target.width - area.height * -1247655169;
         }
      }
   }

   /**
    * Stamps every stored point into target, then converts target's pixels to opaque palette
    * colours. Kernels are added with +=, so target's pixels should start at zero unless existing
    * sums are meant to be kept. A guard of -1 or lower throws as soon as a point or a pixel is
    * processed.
    */
   public final void renderPointsChecked(int originX, int originY, Bitmap target, float scale, byte guard) {
      try {
         // The kernel radius scales with zoom: scale 1 gives 18 and scale 0.5 gives 9. The cast
         // truncates, so any scale below 1/18 gives radius 0.
         int radius = (int)(scale * 18.0F);
         // Guard 48 is not 4, so a missing kernel is built here rather than rejected.
         Bitmap kernel = lookupKernel(this, radius, (byte)48);
         int size = 1 + radius * 2;
         Rectangle bounds = new Rectangle(0, 0, target.width, target.height);
         Rectangle clipped = new Rectangle(0, 0);
         // The shared region is sized to the kernel square once; each point only moves it.
         Rectangle.setDimensions(this.region, size, size, -953197059);
         System.nanoTime();

         for(int i = 0; i < -71437587 * this.count; ++i) {
            if(guard <= -1) {
               throw new IllegalStateException();
            }

            int pointX = this.xs[i];
            int pointY = this.ys[i];
            // Example: with scale 1, origin (0,0) and point x 10, left is -8, so the kernel centre
            // lands on column 10.
            int left = (int)((float)(pointX - originX) * scale) - radius;
            // Y is flipped, so a larger point y sits higher in the target. With height 100, scale
            // 1, origin (0,0) and point y 20, top is 100-20-18 = 62 and the centre row is 80.
            int top = (int)((float)target.height - (float)(pointY - originY) * scale) - radius;
            Rectangle.moveTo(this.region, left, top, -1971543018);
            // Writes the part of the moved square inside the target bounds into clipped, which is
            // the area then stamped.
            this.region.clipTo(bounds, clipped, 2079400311);
            this.accumulateRegionChecked(kernel, target, clipped, (byte)-2);
         }

         System.nanoTime();
         System.nanoTime();

         // map accumulated weights to opaque palette colours
         for(int p = 0; p < target.pixels.length; ++p) {
            if(target.pixels[p] == 0) {
               if(guard <= -1) {
                  throw new IllegalStateException();
               }

               // A zero sum means no kernel touched this pixel, so it becomes opaque black
               // (0xFF000000).
               target.pixels[p] = -16777216;
            } else {
               // Turns the sum into a level in 256ths with a bias of 63: a lone kernel centre
               // (256) gives (256+63)/256 = 1, the first palette entry, while sums up to 192 give
               // 0 and stay black.
               int level = (target.pixels[p] + 64 - 1) / 256;
               if(level <= 0) {
                  if(guard <= -1) {
                     throw new IllegalStateException();
                  }

                  target.pixels[p] = -16777216;
               } else {
                  // Sums beyond the palette's range clamp to its last colour instead of indexing
                  // past the array.
                  if(level > Palette.colors.length) {
                     if(guard <= -1) {
                        throw new IllegalStateException();
                     }

                     level = Palette.colors.length;
                  }

                  int color = Palette.colors[level - 1];
                  // Level n uses palette entry n-1; OR-ing in 0xFF000000 forces full alpha over
                  // the palette's RGB.
                  target.pixels[p] = -16777216 | color;
               }
            }
         }

         System.nanoTime();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.ac(" + ')');
      }
   }

   /**
    * Guarded accumulate step used by every renderer. A guard of 3 or more throws where the other
    * variants go on, except at the top-edge adjustment, where it returns without adding anything.
    * The renderers pass negative guards, so they always take the summing path.
    */
   void accumulateRegionChecked(Bitmap source, Bitmap target, Rectangle area, byte guard) {
      try {
         if(0 != -1247655169 * area.height) {
            if(guard >= 3) {
               throw new IllegalStateException();
            }

            if(area.width * 338190707 != 0) {
               int sourceX = 0;
               int sourceY = 0;
               if(0 == 522181415 * area.x) {
                  if(guard >= 3) {
                     throw new IllegalStateException();
                  }

                  // Example: a 37-column kernel clipped to 30 columns at the left edge reads from
                  // source column 37-30 = 7, so its right-hand 30 columns are summed.
                  sourceX = source.width - area.height * -1247655169;
               }

               if(0 == area.y * 815856049) {
                  if(guard >= 3) {
                     return;
                  }

                  // Same for the top edge: rows are skipped from the top of the kernel.
                  sourceY = source.height - area.width * 338190707;
               }

               int sourceIndex = sourceY * source.width + sourceX;
               // The target start is the clipped area's top-left, read through the same
               // multipliers as the edge checks.
               int targetIndex = target.width * (area.y * 815856049) + 522181415 * area.x;

               for(int row = 0; row < area.width * 338190707; ++row) {
                  if(guard >= 3) {
                     throw new IllegalStateException();
                  }

                  for(int column = 0; column < -1247655169 * area.height; ++column) {
                     int[] targetPixels = target.pixels;
                     targetPixels[targetIndex++] += source.pixels[sourceIndex++];
                  }

                  sourceIndex += source.width - -1247655169 * area.height;
                  targetIndex += target.width - area.height * -1247655169;
               }

               return;
            }

            if(guard >= 3) {
               throw new IllegalStateException();
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "pa.aj(" + ')');
      }
   }

   /**
    * Stamps points the same way as renderPoints, but the level step divides by a different
    * constant, and low and high levels get different constants written, so only zero sums become
    * opaque black.
    */
   public final void renderPointsTinted(int originX, int originY, Bitmap target, float scale) {
      int radius = (int)(scale * 18.0F);
      Bitmap kernel = lookupKernel(this, radius, (byte)78);
      int size = 1 + radius * 2;
      Rectangle bounds = new Rectangle(0, 0, target.width, target.height);
      Rectangle clipped = new Rectangle(0, 0);
      Rectangle.setDimensions(this.region, size, size, -94067419);
      System.nanoTime();

      for(int i = 0; i < -71437587 * this.count; ++i) {
         int pointX = this.xs[i];
         int pointY = this.ys[i];
         int left = (int)((float)(pointX - originX) * scale) - radius;
         int top = (int)((float)target.height - (float)(pointY - originY) * scale) - radius;
         Rectangle.moveTo(this.region, left, top, -1971543018);
         this.region.clipTo(bounds, clipped, 1857503083);
         this.accumulateRegionChecked(kernel, target, clipped, (byte)-19);
      }

      System.nanoTime();
      System.nanoTime();

      for(int p = 0; p < target.pixels.length; ++p) {
         if(target.pixels[p] == 0) {
            target.pixels[p] = -16777216;
         } else {
            int level = (target.pixels[p] + 64 - 1) / 1443739753;
            if(level <= 0) {
               target.pixels[p] = 1817596160;
            } else {
               if(level > Palette.colors.length) {
                  level = Palette.colors.length;
               }

               int color = Palette.colors[level - 1];
               target.pixels[p] = 0xc3be600b | color;
            }
         }
      }

      System.nanoTime();
   }

   /**
    * Unguarded render: stamps each stored point's kernel into target, then maps each summed pixel
    * to opaque black or to a palette colour by the same level rule as renderPointsChecked. Call it
    * after adding points and once Palette.colors is filled; it adds to target's existing pixel
    * values rather than clearing them.
    */
   public final void renderPoints(int originX, int originY, Bitmap target, float scale) {
      int radius = (int)(scale * 18.0F);
      Bitmap kernel = lookupKernel(this, radius, (byte)6);
      int size = 1 + radius * 2;
      Rectangle bounds = new Rectangle(0, 0, target.width, target.height);
      Rectangle clipped = new Rectangle(0, 0);
      Rectangle.setDimensions(this.region, size, size, -1246961363);
      System.nanoTime();

      for(int i = 0; i < -71437587 * this.count; ++i) {
         int pointX = this.xs[i];
         int pointY = this.ys[i];
         int left = (int)((float)(pointX - originX) * scale) - radius;
         int top = (int)((float)target.height - (float)(pointY - originY) * scale) - radius;
         Rectangle.moveTo(this.region, left, top, -1971543018);
         this.region.clipTo(bounds, clipped, -1388821314);
         this.accumulateRegionChecked(kernel, target, clipped, (byte)-83);
      }

      System.nanoTime();
      System.nanoTime();

      for(int p = 0; p < target.pixels.length; ++p) {
         if(target.pixels[p] == 0) {
            target.pixels[p] = -16777216;
         } else {
            int level = (target.pixels[p] + 64 - 1) / 256;
            if(level <= 0) {
               target.pixels[p] = -16777216;
            } else {
               if(level > Palette.colors.length) {
                  level = Palette.colors.length;
               }

               int color = Palette.colors[level - 1];
               target.pixels[p] = -16777216 | color;
            }
         }
      }

      System.nanoTime();
   }

   /**
    * Same pipeline as renderPoints except for the divisor in the level step.
    */
   public final void renderPointsScaled(int originX, int originY, Bitmap target, float scale) {
      int radius = (int)(scale * 18.0F);
      Bitmap kernel = lookupKernel(this, radius, (byte)50);
      int size = 1 + radius * 2;
      Rectangle bounds = new Rectangle(0, 0, target.width, target.height);
      Rectangle clipped = new Rectangle(0, 0);
      Rectangle.setDimensions(this.region, size, size, 407381022);
      System.nanoTime();

      for(int i = 0; i < -71437587 * this.count; ++i) {
         int pointX = this.xs[i];
         int pointY = this.ys[i];
         int left = (int)((float)(pointX - originX) * scale) - radius;
         int top = (int)((float)target.height - (float)(pointY - originY) * scale) - radius;
         Rectangle.moveTo(this.region, left, top, -1971543018);
         this.region.clipTo(bounds, clipped, 1276042326);
         this.accumulateRegionChecked(kernel, target, clipped, (byte)-97);
      }

      System.nanoTime();
      System.nanoTime();

      for(int p = 0; p < target.pixels.length; ++p) {
         if(target.pixels[p] == 0) {
            target.pixels[p] = -16777216;
         } else {
            int level = (target.pixels[p] + 64 - 1) / -2136667575;
            if(level <= 0) {
               target.pixels[p] = -16777216;
            } else {
               if(level > Palette.colors.length) {
                  level = Palette.colors.length;
               }

               int color = Palette.colors[level - 1];
               target.pixels[p] = -16777216 | color;
            }
         }
      }

      System.nanoTime();
   }

   /**
    * Fills Palette.colors with 2000 colours: 16 entries of rising lightness, then bands of a
    * single colour, each band as long as all the entries before it.
    */
   static void initPalette() {
      Palette.colors = new int[2000];
      int index = 0;
      int hue;
      int step;

      // first 16 entries ramp up in lightness
      for(hue = 240; index < 16; hue -= step) {
         step = 12;
         // Hue falls from 240 by 12 per entry while lightness rises from 0.075 by 0.425/16, so
         // entry 15 has hue 60 and lightness about 0.473, at saturation just under 1.
         int color = client.hslToRgb((float)hue / 360.0F, 0.9998999834060669D, (double)(0.075F + 0.425F * (float)index / 16.0F));
         Palette.colors[index++] = color;
      }

      // The bands start at hue 48 and step down by 48/6 = 8.
      hue = 48;

      // remaining entries in bands that double in length
      for(step = hue / 6; index < Palette.colors.length; hue -= step) {
         // Each band runs up to twice its start index: 16-31 at hue 48, 32-63 at 40, 64-127 at 32,
         // and so on to 1024-1999 at hue 0, where the array end cuts it short.
         int end = index * 2;
         int color = client.hslToRgb((float)hue / 360.0F, 0.9998999834060669D, 0.5D);
         for(; index < end && index < Palette.colors.length; ++index) {
            Palette.colors[index] = color;
         }
      }

   }

   /**
    * Same banded layout as initPalette, built from different size and starting-hue constants.
    */
   static void buildPalette() {
      Palette.colors = new int[-1149902404];
      int index = 0;
      int hue;
      int step;

      for(hue = 240; index < 16; hue -= step) {
         step = 12;
         int color = client.hslToRgb((float)hue / 360.0F, 0.9998999834060669D, (double)(0.075F + 0.425F * (float)index / 16.0F));
         Palette.colors[index++] = color;
      }

      hue = -665935822;

      for(step = hue / 6; index < Palette.colors.length; hue -= step) {
         int end = index * 2;
         int color = client.hslToRgb((float)hue / 360.0F, 0.9998999834060669D, 0.5D);
         for(; index < end && index < Palette.colors.length; ++index) {
            Palette.colors[index] = color;
         }
      }

   }

   /**
    * Unguarded form of accumulateRegionChecked, with the same source-offset and stride logic; it
    * returns early on an empty area.
    */
   void accumulateRegionAlt(Bitmap source, Bitmap target, Rectangle area) {
      if(0 == -1247655169 * area.height || area.width * 338190707 == 0) {
         return;
      }

      int sourceX = 0;
      int sourceY = 0;
      if(0 == 522181415 * area.x) {
         sourceX = source.width - area.height * -1247655169;
      }

      if(0 == area.y * 815856049) {
         sourceY = source.height - area.width * 338190707;
      }

      int sourceIndex = sourceY * source.width + sourceX;
      int targetIndex = target.width * (area.y * 815856049) + 522181415 * area.x;

      for(int row = 0; row < area.width * 338190707; ++row) {
         for(int column = 0; column < -1247655169 * area.height; ++column) {
            int[] targetPixels = target.pixels;
            targetPixels[targetIndex++] += source.pixels[sourceIndex++];
         }

         sourceIndex += source.width - -1247655169 * area.height;
         targetIndex += target.width - area.height * -1247655169;
      }

   }
}
