/*
 * Projects world geometry to the screen through one Mat4 and implements FloatProjection on the
 * same matrix. The tile methods scale tile indices by 128, read the four corner heights of a tile,
 * and transform each corner into the shared projected buffer. They force each depth odd, then pass
 * all twelve values to projectTileCore. The vertex methods transform each vertex and may record
 * raw camera-space values. They then divide by depth around Trig's centre and scale before calling
 * finishProjection. Every transform writes the same buffer, so each result must be read before the
 * next transform.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import net.runelite.api.FloatProjection;

public class TileProjector extends GameContext implements FloatProjection {
   /**
    * Scratch output for every matrix transform on this instance. Because project returns this same
    * array, the next transform overwrites values a caller still holds.
    */
   float[] projected = new float[3];
   /**
    * Static, so every instance shares it. Each call to getProjection overwrites it.
    */
   public static final float[] projectionMatrix = new float[16];
   Mat4 matrix;
   public static final int LIMIT = 1400;

   @Override
   void projectTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY, byte check) {
      try {
         // Each tile spans 128 world units: for example, tileX 3 runs from x 384 to 512.
         int x0 = tileX << 7;
         int z0 = tileY << 7;
         int x1 = x0 + 128;
         int z1 = z0 + 128;
         // The heights grid is read at tileX + 1 and tileY + 1, so it must extend one entry past
         // the last tile in each direction.
         int heightSw = entity.heights[plane][tileX][tileY];
         int heightSe = entity.heights[plane][tileX + 1][tileY];
         int heightNe = entity.heights[plane][tileX + 1][1 + tileY];
         int heightNw = entity.heights[plane][tileX][tileY + 1];
         this.matrix.transform(x0, heightSw, z0, this.projected, (byte) -16);
         int sx0 = (int) this.projected[0];
         int sy0 = (int) this.projected[1];
         // OR-ing with 1 makes the depth odd and never zero, so later division by it cannot fail.
         // For example, 0 becomes 1, 200 becomes 201 and -4 becomes -3.
         int sz0 = 1 | ((int) this.projected[2]);
         this.matrix.transform(x1, heightSe, z0, this.projected, (byte) -54);
         int sx1 = (int) this.projected[0];
         int sy1 = (int) this.projected[1];
         int sz1 = 1 | ((int) this.projected[2]);
         this.matrix.transform(x1, heightNe, z1, this.projected, (byte) 61);
         int sx2 = (int) this.projected[0];
         int sy2 = (int) this.projected[1];
         int sz2 = 1 | ((int) this.projected[2]);
         this.matrix.transform(x0, heightNw, z1, this.projected, (byte) 5);
         // The fourth corner is read directly from projected after the last transform. Inserting
         // another transform before this call would replace it.
         projectTileCore(entity, completedQuad, tileX, tileY, sx0, sx1, sx2, (int) this.projected[0], sy0, sy1, sy2, (int) this.projected[1], sz0, sz1, sz2, 1 | ((int) this.projected[2]), (byte) 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jg.aw(" + ')');
      }
   }

   @Override
   void submitRenderable(ModelEntity renderable, int orientation, int x, int y, int z, long tag) {
      // The renderable is submitted only when client.drawMode is 0. In any other mode this method
      // draws nothing.
      if (client.drawMode == 0) {
         renderable.submitTransformed(orientation, this.matrix, x, y, z, tag);
      }
   }

   @Override
   void transformVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY) {
      // The static VertexBuffer output arrays are indexed by vertex, so they must be at least as
      // long as vx.
      int count = vertexBuffer.vx.length;
      for (int index = 0; index < count; index++) {
         int x = vertexBuffer.vx[index];
         int y = vertexBuffer.vy[index];
         int z = vertexBuffer.vz[index];
         this.matrix.transform(x, y, z, this.projected, (byte) 106);
         int sx = (int) this.projected[0];
         int sy = (int) this.projected[1];
         int sz = (int) this.projected[2];
         // Raw camera-space values are recorded only when the buffer has screenCoords. The
         // perspective outputs below are written in every case.
         if (vertexBuffer.screenCoords != null) {
            VertexBuffer.screenX[index] = sx;
            VertexBuffer.screenY[index] = sy;
            VertexBuffer.screenZ[index] = sz;
         }
         int depth = 1 | sz;
         // Truncating perspective divide. For example, if centerX were 256 and scale 512, then sx
         // 100 at depth 201 gives 51200 / 201 = 254, so outX is 510.
         VertexBuffer.outX[index] = Trig.centerX() + ((sx * Trig.scale()) / depth);
         VertexBuffer.outY[index] = Trig.centerY() + ((sy * Trig.scale()) / depth);
         VertexBuffer.outDepth[index] = ColorUtil.pack(depth, -2021716183);
      }
      // Runs once, after every vertex has its output.
      finishProjection(entity, vertexBuffer, tileX, tileY, (byte) 1);
   }

   @Override
   void transformTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY) {
      int x0 = tileX << 7;
      int z0 = tileY << 7;
      int x1 = x0 + 128;
      int z1 = z0 + 128;
      int heightSw = entity.heights[plane][tileX][tileY];
      int heightSe = entity.heights[plane][tileX + 1][tileY];
      int heightNe = entity.heights[plane][tileX + 1][1 + tileY];
      int heightNw = entity.heights[plane][tileX][tileY + 1];
      this.matrix.transform(x0, heightSw, z0, this.projected, (byte) 66);
      int sx0 = (int) this.projected[0];
      int sy0 = (int) this.projected[1];
      int sz0 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x1, heightSe, z0, this.projected, (byte) 67);
      int sx1 = (int) this.projected[0];
      int sy1 = (int) this.projected[1];
      int sz1 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x1, heightNe, z1, this.projected, (byte) 11);
      int sx2 = (int) this.projected[0];
      int sy2 = (int) this.projected[1];
      int sz2 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x0, heightNw, z1, this.projected, (byte) 56);
      projectTileCore(entity, completedQuad, tileX, tileY, sx0, sx1, sx2, (int) this.projected[0], sy0, sy1, sy2, (int) this.projected[1], sz0, sz1, sz2, 1 | ((int) this.projected[2]), (byte) 1);
   }

   @Override
   void drawRenderable(ModelEntity renderable, int orientation, int x, int y, int z, long tag) {
      // Unlike submitRenderable, this draws regardless of client.drawMode.
      renderable.drawTransformed(orientation, this.matrix, x, y, z, tag);
   }

   @Override
   void renderRenderable(ModelEntity renderable, int orientation, int x, int y, int z, long tag) {
      renderable.drawTransformed(orientation, this.matrix, x, y, z, tag);
   }

   @Override
   void projectVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY, int check) {
      try {
         int count = vertexBuffer.vx.length;
         for (int index = 0; index < count; index++) {
            if (check != -1019162740) {
               throw new IllegalStateException();
            }
            int x = vertexBuffer.vx[index];
            int y = vertexBuffer.vy[index];
            int z = vertexBuffer.vz[index];
            this.matrix.transform(x, y, z, this.projected, (byte) 50);
            int sx = (int) this.projected[0];
            int sy = (int) this.projected[1];
            int sz = (int) this.projected[2];
            if (vertexBuffer.screenCoords != null) {
               if (check != -1019162740) {
                  return;
               }
               VertexBuffer.screenX[index] = sx;
               VertexBuffer.screenY[index] = sy;
               VertexBuffer.screenZ[index] = sz;
            }
            int depth = 1 | sz;
            VertexBuffer.outX[index] = Trig.centerX() + ((sx * Trig.scale()) / depth);
            VertexBuffer.outY[index] = Trig.centerY() + ((sy * Trig.scale()) / depth);
            VertexBuffer.outDepth[index] = ColorUtil.pack(depth, -1358779095);
         }
         finishProjection(entity, vertexBuffer, tileX, tileY, (byte) 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jg.at(" + ')');
      }
   }

   @Override
   void drawTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY) {
      int x0 = tileX << 7;
      int z0 = tileY << 7;
      int x1 = x0 + 128;
      int z1 = z0 + 128;
      int heightSw = entity.heights[plane][tileX][tileY];
      int heightSe = entity.heights[plane][tileX + 1][tileY];
      int heightNe = entity.heights[plane][tileX + 1][1 + tileY];
      int heightNw = entity.heights[plane][tileX][tileY + 1];
      this.matrix.transform(x0, heightSw, z0, this.projected, (byte) -3);
      int sx0 = (int) this.projected[0];
      int sy0 = (int) this.projected[1];
      int sz0 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x1, heightSe, z0, this.projected, (byte) 32);
      int sx1 = (int) this.projected[0];
      int sy1 = (int) this.projected[1];
      int sz1 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x1, heightNe, z1, this.projected, (byte) 32);
      int sx2 = (int) this.projected[0];
      int sy2 = (int) this.projected[1];
      int sz2 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x0, heightNw, z1, this.projected, (byte) 72);
      projectTileCore(entity, completedQuad, tileX, tileY, sx0, sx1, sx2, (int) this.projected[0], sy0, sy1, sy2, (int) this.projected[1], sz0, sz1, sz2, 1 | ((int) this.projected[2]), (byte) 1);
   }

   @Override
   void renderTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY) {
      int x0 = tileX << 7;
      int z0 = tileY << 7;
      int x1 = x0 + 128;
      int z1 = z0 + 128;
      int heightSw = entity.heights[plane][tileX][tileY];
      int heightSe = entity.heights[plane][tileX + 1][tileY];
      int heightNe = entity.heights[plane][tileX + 1][1 + tileY];
      int heightNw = entity.heights[plane][tileX][tileY + 1];
      this.matrix.transform(x0, heightSw, z0, this.projected, (byte) 98);
      int sx0 = (int) this.projected[0];
      int sy0 = (int) this.projected[1];
      int sz0 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x1, heightSe, z0, this.projected, (byte) -5);
      int sx1 = (int) this.projected[0];
      int sy1 = (int) this.projected[1];
      int sz1 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x1, heightNe, z1, this.projected, (byte) -30);
      int sx2 = (int) this.projected[0];
      int sy2 = (int) this.projected[1];
      int sz2 = 1 | ((int) this.projected[2]);
      this.matrix.transform(x0, heightNw, z1, this.projected, (byte) -25);
      projectTileCore(entity, completedQuad, tileX, tileY, sx0, sx1, sx2, (int) this.projected[0], sy0, sy1, sy2, (int) this.projected[1], sz0, sz1, sz2, 1 | ((int) this.projected[2]), (byte) 1);
   }

   @Override // net.runelite.api.FloatProjection
   public float[] getProjection() {
      // Copies the current matrix into the shared static array and returns that array. This is not
      // a private copy.
      this.matrix.copyTo(projectionMatrix);
      return projectionMatrix;
   }

   @Override
   void renderVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY) {
      int count = vertexBuffer.vx.length;
      for (int index = 0; index < count; index++) {
         int x = vertexBuffer.vx[index];
         int y = vertexBuffer.vy[index];
         int z = vertexBuffer.vz[index];
         this.matrix.transform(x, y, z, this.projected, (byte) -34);
         int sx = (int) this.projected[0];
         int sy = (int) this.projected[1];
         int sz = (int) this.projected[2];
         if (vertexBuffer.screenCoords != null) {
            VertexBuffer.screenX[index] = sx;
            VertexBuffer.screenY[index] = sy;
            VertexBuffer.screenZ[index] = sz;
         }
         int depth = 1 | sz;
         VertexBuffer.outX[index] = Trig.centerX() + ((sx * Trig.scale()) / depth);
         VertexBuffer.outY[index] = Trig.centerY() + ((sy * Trig.scale()) / depth);
         VertexBuffer.outDepth[index] = ColorUtil.pack(depth, -1547896171);
      }
      finishProjection(entity, vertexBuffer, tileX, tileY, (byte) 1);
   }

   // Barycentric interpolation of three vertex values at (px, py).
   public static float interpolate(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float v1, float v2, float v3, int check) {
      try {
         // The products are taken in int before the float division. Collinear points give a
         // denominator of 0, which yields infinity or NaN rather than an exception.
         float denominator = (y1 - y3) * (x3 - x2) + (y2 - y3) * (x1 - x3);
         float weight1 = ((y2 - y3) * (px - x3) + (py - y3) * (x3 - x2)) / denominator;
         float weight2 = ((py - y3) * (x1 - x3) + (y3 - y1) * (px - x3)) / denominator;
         // The third weight is whatever remains of 1. For example, with vertices (0,0), (10,0),
         // (0,10) and point (0,0), the denominator is 100 and weight1 is 1, so the result is v1.
         // At (10,0), weight2 becomes 1 and the result is v2.
         return (v1 * weight1) + (weight2 * v2) + ((1.0f - weight1) - weight2) * v3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jg.af(" + ')');
      }
   }

   @Override // net.runelite.api.FloatProjection
   public float[] project(float x, float y, float z) {
      // Returns the shared projected array itself, which the next transform on this instance will
      // overwrite.
      this.matrix.transformPoint(x, y, z, this.projected);
      return this.projected;
   }

   public static NetworkStream openSocket(Socket socket, int inputSize, int outputSize, byte check) throws IOException {
      try {
         // Only runtime failures are wrapped. An IOException passes to the caller unchanged.
         return new SocketStream(socket, inputSize, outputSize);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jg.ab(" + ')');
      }
   }

   @Override
   public void processVertices(Entity entity, VertexBuffer vertexBuffer, int tileX, int tileY) {
      // Supplies the check value that projectVertices requires.
      projectVertices(entity, vertexBuffer, tileX, tileY, -1019162740);
   }

   @Override
   public void processTile(Entity entity, RenderContext completedQuad, int plane, int tileX, int tileY) {
      projectTile(entity, completedQuad, plane, tileX, tileY, (byte) 36);
   }

   TileProjector(Mat4 matrix) {
      // Keeps a reference to the given matrix, so later changes to that Mat4 affect every
      // projection made here.
      this.matrix = matrix;
   }
}
