/*
 * Reads the Motion styleable attributes from an AttributeSet into public fields, and can copy part
 * of that state from another instance. A static table maps each styleable index to a small case
 * number. loadAttributes walks only the attributes actually present in the set and switches on
 * that number, so each one updates one field. Fields absent from the set keep their earlier
 * values, because most reads pass the current field as the default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

/**
 * Holds the attributes read from the Motion styleable.
 */
public final class MotionAttributes {

  /**
   * Keys are styleable indexes and values are the case numbers 1 to 10 used by the switch in
   * loadAttributes. get returns 0 for an unmapped index, and no case handles 0, so unknown
   * attributes are ignored.
   */
  public static final SparseIntArray ATTR_INDEX_MAP = new SparseIntArray();
  public boolean hasMotionAttrs;
  public int relativeToId;
  public String easing;
  public int drawPath;
  public float rotation;
  public float stagger;
  public int circleAngleTo;
  public float quantizePhase;
  public int quantizeSteps;
  public int arcMode;

  public String quantizeInterpolatorStr;
  public int QuantizeInterpolatorID;
  /**
   * -2 means the interpolator is the resource held in QuantizeInterpolatorID, and -1 means it is
   * the string in quantizeInterpolatorStr. Any other value is read directly from an integer
   * attribute.
   */
  public int mQuantizeInterpolatorType;

  static {
    ATTR_INDEX_MAP.append(StyleableIds.Motion_motionPathRotate, 1);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_pathMotionArc, 2);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_transitionEasing, 3);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_drawPath, 4);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_animateRelativeTo, 5);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_animateCircleAngleTo, 6);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_motionStagger, 7);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_quantizeMotionSteps, 8);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_quantizeMotionPhase, 9);
    ATTR_INDEX_MAP.append(StyleableIds.Motion_quantizeMotionInterpolator, 10);
  }

  /**
   * Copies seven fields from the argument into this instance. circleAngleTo and the quantize
   * fields keep their current values.
   */
  public final void copyFrom(MotionAttributes destinationMotion) {
    hasMotionAttrs = destinationMotion.hasMotionAttrs;
    relativeToId = destinationMotion.relativeToId;
    easing = destinationMotion.easing;
    arcMode = destinationMotion.arcMode;
    drawPath = destinationMotion.drawPath;
    rotation = destinationMotion.rotation;
    stagger = destinationMotion.stagger;
  }

  public final void loadAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.Motion);
    // Set before the loop, so it becomes true even when the set holds none of these attributes.
    hasMotionAttrs = true;
    for (int i = 0, nAttrs = a.getIndexCount(); i < nAttrs; i++) {
      int attr = a.getIndex(i);
      switch (ATTR_INDEX_MAP.get(attr)) {
        case 1:
          rotation = a.getFloat(attr, rotation);
          break;
        case 2:
          arcMode = a.getInt(attr, arcMode);
          break;
        case 3:
          // A string value is stored as given. Otherwise the integer is used as an index into
          // EasingNames.NAMES, so an enum value of 2 yields NAMES[2].
          int type = a.peekValue(attr).type;
          if (type == TypedValue.TYPE_STRING) { // This is a String
            easing = a.getString(attr);
          } else { // This is an Enum
            easing = EasingNames.NAMES[a.getInteger(attr, 0)];
          }
          break;
        case 4:
          // Unlike most other cases, the fallback here is 0 rather than the current field value.
          drawPath = a.getInt(attr, 0);
          break;
        case 5:
          relativeToId = androidx.constraintlayout.widget.d.l(a, attr, relativeToId);
          break;
        case 6:
          circleAngleTo = a.getInteger(attr, circleAngleTo);
          break;
        case 7:
          stagger = a.getFloat(attr, stagger);
          break;
        case 8:
          quantizeSteps = a.getInteger(attr, quantizeSteps);
          break;
        case 9:
          quantizePhase = a.getFloat(attr, quantizePhase);
          break;
        case 10:
          int quantizeInterpolatorType = a.peekValue(attr).type;
          if (quantizeInterpolatorType == TypedValue.TYPE_REFERENCE) {
            this.QuantizeInterpolatorID = a.getResourceId(attr, -1);
            if (this.QuantizeInterpolatorID != -1) {
              mQuantizeInterpolatorType = -2;
            }
          } else if (quantizeInterpolatorType == TypedValue.TYPE_STRING) {
            this.quantizeInterpolatorStr = a.getString(attr);
            // A string with a slash after its first character, as in a type/name resource form, is
            // resolved to a resource id with type -2. Any other string gets type -1 and is kept as
            // text.
            if ((this.quantizeInterpolatorStr.indexOf("/")) > 0) {
              this.QuantizeInterpolatorID = a.getResourceId(attr, -1);
              mQuantizeInterpolatorType = -2;
            } else {
              mQuantizeInterpolatorType = -1;
            }
          } else {
            // Any other value type is read as an integer type code, with QuantizeInterpolatorID as
            // the fallback.
            mQuantizeInterpolatorType = a.getInteger(attr, this.QuantizeInterpolatorID);
          }
          break;
      }
    }
    // Recycled only after every index has been read; the TypedArray must not be used after this.
    a.recycle();
  }
}
