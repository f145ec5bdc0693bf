package com.google.android.material.slider;

import android.view.ViewTreeObserver;

/**
 * Sends each global layout pass to the slider's I(), as b does for scrolls.
 */
public final class c implements ViewTreeObserver.OnGlobalLayoutListener {

  public final BaseSlider z;

  public c(BaseSlider slider) {
    this.z = slider;
  }

  @Override
  public void onGlobalLayout() {
    z.I();
  }
}
