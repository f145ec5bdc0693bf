package com.google.android.material.slider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewOverlay;

import unnamed.SliderLabelDrawable;
import unnamed.ViewHelper;

public final class e extends AnimatorListenerAdapter {

  public final BaseSlider a;

  public e(BaseSlider slider) {
    super();
    this.a = slider;
  }

  /**
   * Once the animation ends, removes every marker in the slider's K collection from the content
   * view's overlay.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // With no content view there is no overlay, and the markers are left where they are.
    View contentView = ViewHelper.getContentView(a);
    ViewOverlay contentViewOverlay =
        contentView == null ? null : contentView.getOverlay();
    if (contentViewOverlay != null) {
      for (SliderLabelDrawable marker : a.K) {
        contentViewOverlay.remove(marker);
      }
    }
  }
}
