package com.google.android.material.slider;

public final class f implements Runnable {
  public int z;
  public final BaseSlider A;

  public f(BaseSlider slider) {
    this.A = slider;
    // z starts at -1, and run() passes whatever z holds when it runs.
    this.z = -1;
  }

  @Override
  public void run() {
    // Event type 4 is sent for the thumb index held in z.
    A.G.w(z, 4);
  }
}
