/*
 * Wires the service's menu and control views to the overlay's behaviour. The constructor reads
 * service.menuView and service.controlView, so both must be inflated before it runs. Taps on the
 * control and the draw button go out as broadcasts on main_service_api. The other buttons act
 * directly on service.drawingLayer. Moving the control writes service.controlParams and then calls
 * service.updateMenuWindow, so the menu follows it.
 */
package com.jalrito.draw.serviceApi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.jalrito.draw.R;
import com.jalrito.draw.SettingActivity;

/**
 * The pencil control of the overlay service: the floating control (a tap opens or closes the
 * menu, a drag moves it) and the menu's buttons (drawing on/off, settings, undo, redo, shape,
 * layer). {@link #refresh()} applies the settings that SettingsFragment broadcasts.
 */
public final class PencilControl implements View.OnClickListener, View.OnTouchListener {
    final MainService service;
    final View drawButton;
    final View settingButton;
    final View undoButton;
    final View redoButton;
    final View shapeButton;
    final View layerButton;
    /**
     * Set only by refresh(); until it runs, all three are false.
     */
    boolean vibrate;
    boolean showToast;
    boolean corner;
    /**
     * Raw screen position of the finger at ACTION_DOWN, plus the control window's x/y at that
     * moment.
     */
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    /**
     * Becomes true once a gesture leaves the touch slop, and stays true until the next
     * ACTION_DOWN.
     */
    private boolean dragged;

    /**
     * The control gets both a click and a touch listener. onTouch runs first, and its false return
     * lets the view's own handling turn a tap into onClick.
     */
    PencilControl(MainService service) {
        this.service = service;
        View menu = service.menuView;
        drawButton = menu.findViewById(R.id.menu_draw);
        settingButton = menu.findViewById(R.id.menu_setting);
        undoButton = menu.findViewById(R.id.menu_undo);
        redoButton = menu.findViewById(R.id.menu_redo);
        shapeButton = menu.findViewById(R.id.menu_shape);
        layerButton = menu.findViewById(R.id.menu_layer);
        for (View button : new View[]{drawButton, settingButton, undoButton, redoButton, shapeButton, layerButton, service.controlView}) {
            button.setOnClickListener(this);
        }
        service.controlView.setOnTouchListener(this);
    }

    /**
     * Changes only visibility and menuOpen; positioning is left to updateMenuWindow.
     */
    public void showMenu() {
        service.menuView.setVisibility(View.VISIBLE);
        service.menuOpen = true;
    }

    public void hideMenu() {
        service.menuView.setVisibility(View.GONE);
        service.menuOpen = false;
    }

    public void enableDraw() {
        setDrawing(true);
    }

    public void disableDraw() {
        setDrawing(false);
    }

    /**
     * Reads the overlay settings: which menu buttons show, a short vibration on control taps, a
     * toast when drawing turns on or off, and whether the control keeps to the screen's corners.
     */
    public void refresh() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
        settingButton.setVisibility(preferences.getBoolean("setting_check", true) ? View.VISIBLE : View.GONE);
        undoButton.setVisibility(preferences.getBoolean("undo_check", true) ? View.VISIBLE : View.GONE);
        // Redo starts hidden unless its setting is on; the other buttons start visible.
        redoButton.setVisibility(preferences.getBoolean("redo_check", false) ? View.VISIBLE : View.GONE);
        shapeButton.setVisibility(preferences.getBoolean("shape_check", true) ? View.VISIBLE : View.GONE);
        layerButton.setVisibility(preferences.getBoolean("layer_check", true) ? View.VISIBLE : View.GONE);
        vibrate = preferences.getBoolean("vib_check", false);
        showToast = preferences.getBoolean("show_toast", true);
        corner = preferences.getBoolean("corner_check", false);
        // Runs before updateMenuWindow, so the menu is placed beside the control's corner
        // position.
        if (corner) {
            moveToCorner();
        }
        service.updateMenuWindow();
    }

    private void setDrawing(boolean on) {
        // Compared before the assignment, so calling enableDraw twice toasts only once, though the
        // window is updated both times.
        boolean changed = service.drawing != on;
        service.drawing = on;
        drawButton.setSelected(on);
        service.updateOverlayWindow();
        if (changed && showToast) {
            Toast.makeText(service, on ? R.string.drawing_on : R.string.drawing_off, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        DrawingLayer layer = service.drawingLayer;
        if (view == service.controlView) {
            if (vibrate) {
                vibrate();
            }
            // The control tap takes the same broadcast route as outside commands instead of
            // toggling the menu here.
            sendCommand("MENU");
        } else if (view == drawButton) {
            sendCommand("DRAW");
        } else if (view == settingButton) {
            service.startActivity(new Intent(service, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (view == undoButton) {
            layer.undo();
        } else if (view == redoButton) {
            layer.redo();
        } else if (view == shapeButton) {
            layer.nextShape();
        } else if (view == layerButton) {
            // Toggles between VISIBLE and INVISIBLE. The strokes and the window stay in place;
            // only drawing is hidden.
            layer.setVisibility(layer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Drags move the control (to the nearest corner when it keeps to corners); taps go on to onClick. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        WindowManager.LayoutParams params = service.controlParams;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, because the window itself moves during the drag and
                // view-relative coordinates would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragged = false;
                // Not consumed, so the view still sees the press and can produce a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a slop of 24 px, a move of 10 px right and 10 px down gives a
                // distance of about 14, so the gesture is still a tap.
                if (!dragged && Math.hypot(dx, dy) < ViewConfiguration.get(service).getScaledTouchSlop()) {
                    return false;
                }
                dragged = true;
                // The new position is computed from the start position plus the total offset, not
                // from step increments, so int truncation never accumulates.
                params.x = startX + (int) dx;
                params.y = startY + (int) dy;
                service.windowManager.updateViewLayout(view, params);
                service.updateMenuWindow();
                // Consuming the move keeps the view from treating the drag as a click.
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    return false;
                }
                // The view saw ACTION_DOWN and shows pressed, but this consumed ACTION_UP never
                // reaches it, so the pressed state is cleared here.
                view.setPressed(false);
                if (corner) {
                    moveToCorner();
                }
                service.updateMenuWindow();
                return true;
            default:
                return false;
        }
    }

    /** Puts the control into the screen corner nearest to it, clear of the display cutout. */
    void moveToCorner() {
        View control = service.controlView;
        WindowManager.LayoutParams params = service.controlParams;
        DisplayMetrics metrics = service.getResources().getDisplayMetrics();
        Rect safeArea = service.cutoutSafeArea;
        control.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = control.getMeasuredWidth();
        int height = control.getMeasuredHeight();
        // The corner is chosen from the control's centre. Example: width 100 on a 1080 px screen;
        // x=400 gives centre 450 < 540, so safeArea.left; x=600 gives 650, so
        // 1080-100-safeArea.right.
        params.x = params.x + width / 2 < metrics.widthPixels / 2 ? safeArea.left : metrics.widthPixels - width - safeArea.right;
        params.y = params.y + height / 2 < metrics.heightPixels / 2 ? safeArea.top : metrics.heightPixels - height - safeArea.bottom;
        service.windowManager.updateViewLayout(control, params);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 30 ms pulse at default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(30);
        }
    }

    /** Sends a command to the service's ControlReceiver, inside this app. */
    private void sendCommand(String command) {
        Intent intent = new Intent("main_service_api");
        // Limited to this package; ControlReceiver is registered as not exported.
        intent.setPackage(service.getPackageName());
        intent.putExtra("CONTROL_SERVICE", command);
        service.sendBroadcast(intent);
    }
}
