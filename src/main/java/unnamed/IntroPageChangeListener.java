package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.jalrito.draw.SplashIntroActivity;

/** Brings the intro's dots, colours and next button to the page the pager selects. */
public final class IntroPageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final SplashIntroActivity activity;

    public IntroPageChangeListener(SplashIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateDots(position);
        activity.updateBackgroundColor(position);
        activity.updateNextButton(position);
    }
}
