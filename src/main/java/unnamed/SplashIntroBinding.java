package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** The views of layout activity_splash_intro that the intro screen binds. */
public final class SplashIntroBinding {
    public ConstraintLayout root;
    public LinearLayout bottomBar;
    public LinearLayout dots;
    public AppCompatTextView nextButton;
    public ViewPager2 pager;
    public AppCompatTextView skipButton;
}
