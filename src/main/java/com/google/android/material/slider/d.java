package com.google.android.material.slider;

public final class d implements Runnable {

  public final BaseSlider z;

  public d(BaseSlider slider) {
    this.z = slider;
  }

  /**
   * Sets the active thumb index to -1, then invalidates so that state gets drawn.
   */
  @Override
  public void run() {
    z.setActiveThumbIndex(-1);
    z.invalidate();
  }
}
