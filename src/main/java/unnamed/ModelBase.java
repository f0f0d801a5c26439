/*
 * Base model class with empty render hooks for subclasses to override, a list that pickRandom
 * draws elements from, and a key-to-Point2 map that subclasses fill through putPosition.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class ModelBase {
   public float scale;
   public boolean visible;
   /**
    * pickRandom casts each element to ModelPart, so only ModelPart instances belong here.
    */
   public List recipes = new ArrayList();
   public boolean enabled = true;
   private Map positions = new HashMap();
   public int textureWidth = 64;
   public int textureHeight = 32;

   public void renderAt(Entity entity, float first, float second, float third, float fourth, float fifth, float sixth) {
   }

   public void renderMirrored(float first, float second, float third, float fourth, float fifth, float sixth, Entity entity) {
   }

   public void renderTextured(LivingEntity entity, float first, float second, float third) {
   }

   public ModelPart pickRandom(Random random) {
      // Throws on an empty list, since Random.nextInt(0) rejects a zero bound.
      return (ModelPart)this.recipes.get(random.nextInt(this.recipes.size()));
   }

   protected void putPosition(String key, int x, int y) {
      this.positions.put(key, new Point2(x, y));
   }

   public Point2 getPosition(String key) {
      // Returns null for a key never registered; putPosition with an existing key replaces its
      // point.
      return (Point2)this.positions.get(key);
   }
}
