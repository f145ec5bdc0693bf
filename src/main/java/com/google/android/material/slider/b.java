package com.google.android.material.slider;

import android.view.ViewTreeObserver;

/**
 * Sends each scroll change in the view tree to the slider's I().
 */
public final class b implements ViewTreeObserver.OnScrollChangedListener {

  public final BaseSlider z;

  public b(BaseSlider slider) {
    this.z = slider;
  }

  @Override
  public void onScrollChanged() {
    z.I();
  }
}
