/*
 * Interpolates x, y and z separately with CommonUtils.lerp at the given fraction and writes them
 * into one Vec3 owned by the evaluator. Every call returns that same object, so a caller must copy
 * it before the next evaluate. All users of the shared INSTANCE get one result object.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class Vec3Evaluator implements TypeEvaluator {

   public static final Vec3Evaluator INSTANCE = new Vec3Evaluator();
   public final Vec3 result = new Vec3();

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      float startX = ((Vec3) startValue).x;
      float endX = ((Vec3) endValue).x;
      float x = CommonUtils.lerp(startX, endX, fraction);
      float startY = ((Vec3) startValue).y;
      float endY = ((Vec3) endValue).y;
      float y = CommonUtils.lerp(startY, endY, fraction);
      float startZ = ((Vec3) startValue).z;
      float endZ = ((Vec3) endValue).z;
      float z = CommonUtils.lerp(startZ, endZ, fraction);
      // Reusing result avoids a new Vec3 for each call, but it overwrites the previously returned
      // value.
      Vec3 out = this.result;
      out.x = x;
      out.y = y;
      out.z = z;
      return out;
   }
}
