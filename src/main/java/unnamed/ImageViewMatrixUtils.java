/*
 * Forwards a matrix unchanged to the given ImageView's animateTransform method.
 */
package unnamed;

import android.graphics.Matrix;
import android.widget.ImageView;

public abstract class ImageViewMatrixUtils {

   public static void animateTransform(ImageView view, Matrix matrix) {
      view.animateTransform(matrix);
   }
}
