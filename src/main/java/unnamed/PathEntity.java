/*
 * A route of points with a cursor. Callers read the current point, call incrementPathIndex as each
 * point is reached, and stop once isFinished reports the cursor at or past pathLength. pathLength
 * starts at the array length and can be changed with setCurrentPathLength, which moves both the
 * finish and the final point while the points array stays fixed. Points become vectors centred for
 * an entity's width, and paths compare equal by block coordinates alone.
 */
package unnamed;

public class PathEntity {
   private final PathPoint[] points;
   private int currentPathIndex;
   private int pathLength;

   public PathEntity(PathPoint[] points) {
      this.points = points;
      // pathLength can later differ from points.length. Setting it above the array length makes
      // getFinalPathPoint index past the end.
      this.pathLength = points.length;
   }

   public void incrementPathIndex() {
      ++this.currentPathIndex;
   }

   public boolean isFinished() {
      return this.currentPathIndex >= this.pathLength;
   }

   public PathPoint getFinalPathPoint() {
      // Uses pathLength rather than the array length, so a shortened path ends at the cut. A
      // length of 0 or less gives null.
      return this.pathLength > 0?this.points[this.pathLength - 1]:null;
   }

   public PathPoint getPathPointFromIndex(int index) {
      return this.points[index];
   }

   public int getCurrentPathLength() {
      return this.pathLength;
   }

   public void setCurrentPathLength(int length) {
      this.pathLength = length;
   }

   public int getCurrentPathIndex() {
      return this.currentPathIndex;
   }

   public void setCurrentPathIndex(int index) {
      this.currentPathIndex = index;
   }

   public Vec3 getVectorPositionAt(Entity entity, int index) {
      // Adds half of (int)(width + 1) to x and z. For example, width 0.6 gives 1 and an offset of
      // 0.5 (the block centre), while width 1.4 gives 2 and an offset of 1.0. y stays the block's
      // base.
      double x = (double)this.points[index].blockX + (double)((int)(entity.width + 1.0F)) * 0.5D;
      double y = (double)this.points[index].blockY;
      double z = (double)this.points[index].blockZ + (double)((int)(entity.width + 1.0F)) * 0.5D;
      return entity.world.getVec3Pool().create(x, y, z);
   }

   public Vec3 getCurrentPosition(Entity entity) {
      return this.getVectorPositionAt(entity, this.currentPathIndex);
   }

   public boolean isSamePath(PathEntity other) {
      if(other == null) {
         return false;
      } else {
         // Compares the whole arrays and ignores pathLength and the cursor of either path.
         if(other.points.length != this.points.length) {
            return false;
         } else {
            for(int i = 0; i < this.points.length; ++i) {
               if(this.points[i].blockX != other.points[i].blockX || this.points[i].blockY != other.points[i].blockY || this.points[i].blockZ != other.points[i].blockZ) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public boolean isDestinationReached(Vec3 target) {
      PathPoint last = this.getFinalPathPoint();
      // Checks only x and z of the final point against the target cast to int, which truncates
      // toward zero, and ignores y. For example, x -0.5 becomes 0, not -1.
      return last == null?false:last.blockX == (int)target.x && last.blockZ == (int)target.z;
   }
}
