package unnamed;

import android.content.Intent;

import com.jalrito.draw.SettingActivity;
import com.jalrito.draw.SplashActivity;

/**
 * The splash's way out, kind 16: opens the main screen and closes the splash. The minimal
 * interface posts it at once; the countdown runs it when the bar is full.
 */
public final class MainScreenStarter implements Runnable {
    public final int kind;
    public final SplashActivity splash;

    public MainScreenStarter(int kind, SplashActivity splash) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, SettingActivity.class));
        splash.finish();
    }
}
