package com.google.android.material.slider;

import android.animation.ValueAnimator;

import unnamed.AnimationMath;
import unnamed.SliderLabelDrawable;

/**
 * Animator listener that applies one animated value to every marker in the slider's K collection.
 */
public final class a implements ValueAnimator.AnimatorUpdateListener {

  public final BaseSlider a;

  public a(BaseSlider slider) {
    this.a = slider;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The same value sets both scale axes, so markers grow evenly, and it also drives opacity.
    float value = (float) animation.getAnimatedValue();
    for (SliderLabelDrawable marker : a.K) {
      marker.revealScaleX = value;
      marker.revealScaleY = value;
      marker.revealOpacity = AnimationMath.lerp(0.0f, 1.0f, 0.19f, 1.0f, value);
      marker.invalidateSelf();
    }
    // Asks the slider itself to redraw on the next frame, not just each marker.
    a.postInvalidateOnAnimation();
  }
}
