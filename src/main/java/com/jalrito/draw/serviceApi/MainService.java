package com.jalrito.draw.serviceApi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import com.jalrito.draw.DrawOverLaysActivity;
import com.jalrito.draw.R;
import com.jalrito.draw.SettingActivity;

import unnamed.ControlReceiver;

/**
 * The drawing overlay. With the overlay permission it runs in the foreground and lays three
 * windows over other apps: the drawing layer (full screen; it takes touches only while drawing is
 * on), the menu, and the small control above both, clear of the display cutout. While it runs,
 * ControlReceiver carries the commands sent with action main_service_api to it; its start and end
 * go out to this app as ACTION_STATUS_SERVICE. Without the permission it hands over to
 * DrawOverLaysActivity and ends.
 */
public class MainService extends Service {
    static final String CHANNEL_ID = "main_service";
    static final int NOTIFICATION_ID = 1;

    public boolean menuOpen;
    public boolean drawing;
    public boolean adsShown;
    public View controlView;
    public PencilControl pencilControl;

    WindowManager windowManager;
    DrawingLayer drawingLayer;
    View menuView;
    WindowManager.LayoutParams layerParams;
    WindowManager.LayoutParams menuParams;
    WindowManager.LayoutParams controlParams;
    final Rect cutoutSafeArea = new Rect();
    ControlReceiver controlReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(this, DrawOverLaysActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            stopSelf();
        } else if (controlView == null) {
            Rect safeArea = IntentCompat.getParcelableExtra(intent, "cutout_safe_area", Rect.class);
            if (safeArea != null) {
                cutoutSafeArea.set(safeArea);
            }
            addWindows();
            controlReceiver = new ControlReceiver(this);
            ContextCompat.registerReceiver(this, controlReceiver, new IntentFilter("main_service_api"), ContextCompat.RECEIVER_NOT_EXPORTED);
            sendStatus("STATUS_STARTED");
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (controlReceiver != null) {
            unregisterReceiver(controlReceiver);
        }
        if (controlView != null) {
            windowManager.removeView(controlView);
            windowManager.removeView(menuView);
            windowManager.removeView(drawingLayer);
        }
        sendStatus("STATUS_FINISHED");
        super.onDestroy();
    }

    /** Puts the menu window beside the control, on the side where it fits on the screen. */
    public void updateMenuWindow() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int controlWidth = measuredWidth(controlView);
        int menuWidth = measuredWidth(menuView);
        boolean fitsRight = controlParams.x + controlWidth + menuWidth <= screenWidth;
        menuParams.x = fitsRight ? controlParams.x + controlWidth : controlParams.x - menuWidth;
        menuParams.y = controlParams.y;
        windowManager.updateViewLayout(menuView, menuParams);
    }

    /** Gives the drawing layer's window the drawing state: it takes touches while drawing, else they pass through. */
    public void updateOverlayWindow() {
        if (drawing) {
            layerParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            layerParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        drawingLayer.setEnabled(drawing);
        windowManager.updateViewLayout(drawingLayer, layerParams);
    }

    /** The drawing layer at the bottom, the closed menu above it and the control on top. */
    private void addWindows() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        drawingLayer = new DrawingLayer(this);
        drawingLayer.setEnabled(false);
        layerParams = windowParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // From Android 12 an untouchable overlay passes touches on only at or below this opacity.
        layerParams.alpha = 0.8f;
        windowManager.addView(drawingLayer, layerParams);

        LayoutInflater inflater = LayoutInflater.from(this);
        menuView = inflater.inflate(R.layout.service_menu, null);
        menuView.setVisibility(View.GONE);
        menuParams = windowParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        windowManager.addView(menuView, menuParams);

        controlView = inflater.inflate(R.layout.service_control, null);
        controlParams = windowParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        controlParams.x = cutoutSafeArea.left;
        controlParams.y = cutoutSafeArea.top;
        windowManager.addView(controlView, controlParams);

        pencilControl = new PencilControl(this);
        pencilControl.refresh();
    }

    private static WindowManager.LayoutParams windowParams(int size, int flags) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    private static int measuredWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getText(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        PendingIntent openSettings = PendingIntent.getActivity(this, 0, new Intent(this, SettingActivity.class), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getText(R.string.app_name))
                .setContentText(getText(R.string.service_running))
                .setContentIntent(openSettings)
                .setOngoing(true)
                .build();
    }

    private void sendStatus(String status) {
        Intent intent = new Intent("ACTION_STATUS_SERVICE");
        intent.setPackage(getPackageName());
        intent.putExtra("STATUS", status);
        sendBroadcast(intent);
    }
}
