package unnamed;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.ProgressBar;

import com.jalrito.draw.SplashActivity;

/**
 * The splash countdown: every tenth of a second it fills the progress bar (ten steps a second)
 * by the time passed since the splash's startTime, which the first tick sets when it is 0. When
 * the given seconds plus extraMillis are over, the bar is full and the main screen opens.
 */
public final class CountdownTimer extends CountDownTimer {
    public final SplashActivity splash;

    public CountdownTimer(SplashActivity splash, int seconds, long extraMillis) {
        super(seconds * 1000L + extraMillis, 100L);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (splash.startTime == 0L) {
            splash.startTime = SystemClock.uptimeMillis();
        }
        splash.binding.progressBar.setProgress((int) ((SystemClock.uptimeMillis() - splash.startTime) / 100L));
    }

    @Override
    public void onFinish() {
        ProgressBar progressBar = splash.binding.progressBar;
        progressBar.setProgress(progressBar.getMax());
        new MainScreenStarter(16, splash).run();
    }
}
