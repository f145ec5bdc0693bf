/*
 * Builds an onboarding screen: it inflates a layout, binds five child views into a
 * SplashIntroBinding and fills a ViewPager2 with slides from a lazily built list. The same slide
 * list drives the adapter, the number of indicator dots, the background colour and the last-page
 * check. After creating one dot per slide, it brings page 0 to its starting state through three
 * public update methods that each take a page index. The page-change callback and both click
 * listeners are handed the activity itself.
 */
package com.jalrito.draw;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.Preconditions;
import unnamed.InsetsListener;
import unnamed.IntroAdapter;
import unnamed.IntroClickListener;
import unnamed.IntroPageChangeListener;
import unnamed.IntroSlide;
import unnamed.R;
import unnamed.SlideFactory;
import unnamed.SplashIntroBinding;
import unnamed.WorkerUtils;

public final class SplashIntroActivity extends AppCompatActivity {

    public static final int DEFAULT_PAGE = 0;

    public SplashIntroBinding binding;

    /**
     * Read from the bottom bar once, before the insets listener is attached, so it holds the
     * padding the layout itself declares.
     */
    public int bottomPadding;

    /**
     * The list is built on the first getValue call and reused by every later call.
     */
    public final Lazy<List<IntroSlide>> slides = LazyKt.lazy(new SlideFactory(7));

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both system bars start transparent; updateBackgroundColor later paints them the same
        // colour as the current slide.
        EdgeToEdge.enable(
                this,
                SystemBarStyle.dark(Color.TRANSPARENT),
                SystemBarStyle.dark(Color.TRANSPARENT)
        );

        View root = getLayoutInflater().inflate(R.layout.activity_splash_intro, null, false);
        // Each lookup updates missingId so a failed one reports the right view
        int missingId = R.id.intro_bottom_bar;
        LinearLayout bottomBar = (LinearLayout) WorkerUtils.findView(missingId, root);
        if (bottomBar != null) {
            missingId = R.id.intro_dots;
            LinearLayout dots = (LinearLayout) WorkerUtils.findView(missingId, root);
            if (dots != null) {
                missingId = R.id.intro_next;
                AppCompatTextView nextButton = (AppCompatTextView) WorkerUtils.findView(missingId, root);
                if (nextButton != null) {
                    missingId = R.id.intro_pager;
                    ViewPager2 pager = (ViewPager2) WorkerUtils.findView(missingId, root);
                    if (pager != null) {
                        // No lookup guards this cast, so the layout's root view must be a
                        // ConstraintLayout.
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        missingId = R.id.intro_skip;
                        AppCompatTextView skipButton = (AppCompatTextView) WorkerUtils.findView(missingId, root);
                        if (skipButton != null) {
                            SplashIntroBinding introBinding = new SplashIntroBinding();
                            introBinding.root = rootLayout;
                            introBinding.bottomBar = bottomBar;
                            introBinding.dots = dots;
                            introBinding.nextButton = nextButton;
                            introBinding.pager = pager;
                            introBinding.skipButton = skipButton;
                            binding = introBinding;
                            setContentView(rootLayout);

                            // Captured before the insets listener is set, so inset handling has
                            // the original value to start from.
                            bottomPadding = ((LinearLayout) binding.bottomBar).getPaddingBottom();

                            ViewCompat.setOnApplyWindowInsetsListener(
                                    (ConstraintLayout) binding.root,
                                    new InsetsListener(21, this)
                            );

                            IntroAdapter adapter = new IntroAdapter((List) slides.getValue());
                            ((ViewPager2) binding.pager).setAdapter(adapter);

                            ((LinearLayout) binding.dots).removeAllViews();
                            // The dots were cleared just above, so child i corresponds to page i,
                            // which updateDots relies on.
                            int dotCount = ((List) slides.getValue()).size();
                            for (int i = 0; i < dotCount; i++) {
                                View dot = new View(this);
                                // Size and margin are read again on each pass but give the same
                                // values, so every dot is a square of equal size and spacing.
                                int size = getResources().getDimensionPixelSize(R.dimen.intro_dot_size);
                                int margin = getResources().getDimensionPixelSize(R.dimen.intro_dot_margin);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                                params.setMarginStart(margin);
                                params.setMarginEnd(margin);

                                dot.setLayoutParams(params);
                                ((LinearLayout) binding.dots).addView(dot);
                            }

                            // Page 0 is set up directly here, before the page-change callback is
                            // registered.
                            updateDots(DEFAULT_PAGE);
                            updateBackgroundColor(DEFAULT_PAGE);
                            updateNextButton(DEFAULT_PAGE);

                            ((ViewPager2) binding.pager).registerOnPageChangeCallback(new IntroPageChangeListener(this));

                            ((AppCompatTextView) binding.skipButton).setOnClickListener(new IntroClickListener(this, 0));

                            ((AppCompatTextView) binding.nextButton).setOnClickListener(new IntroClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId then holds the ID of the first view not
        // found.
        Preconditions.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Gives the child at position the selected drawable and every other child the default one; a
     * position with no matching child, such as 5 with 3 dots, leaves all dots default.
     */
    public final void updateDots(final int position) {
        int childCount = ((LinearLayout) binding.dots).getChildCount();
        for (int i = 0; i < childCount; i++) {
            View dot = ((LinearLayout) binding.dots).getChildAt(i);
            dot.setBackgroundResource(
                    i == position ? R.drawable.intro_dot_selected : R.drawable.intro_dot_default
            );
        }
    }

    public final void updateBackgroundColor(final int position) {
        // backgroundRes is a colour resource ID resolved through getColor; a position outside the
        // list fails in List.get.
        int colorRes = ((IntroSlide) ((List) slides.getValue()).get(position)).backgroundRes;
        int color = getColor(colorRes);

        ((ConstraintLayout) binding.root).setBackgroundColor(color);

        // The window background and both bars take the slide colour, so the area behind the
        // edge-to-edge content matches the page.
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
        getWindow().setStatusBarColor(color);
        getWindow().setNavigationBarColor(color);
    }

    public final void updateNextButton(final int position) {
        // With 4 slides the last index is 3, so position 3 hides skip and shows the done text; an
        // empty list gives -1, so page 0 already counts as last.
        boolean isLastPage = position >= ((List) slides.getValue()).size() - 1;

        ((AppCompatTextView) binding.skipButton).setVisibility(
                isLastPage ? View.INVISIBLE : View.VISIBLE
        );

        ((AppCompatTextView) binding.nextButton).setText(isLastPage ? R.string.intro_done : R.string.intro_next);
    }
}
