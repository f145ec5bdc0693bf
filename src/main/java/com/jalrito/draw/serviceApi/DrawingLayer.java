package com.jalrito.draw.serviceApi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalrito.draw.R;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The drawing layer over other apps. While enabled it takes touches and draws each drag as a
 * stroke: free-hand, or the current shape (line, rectangle, oval) from the drag's start to its
 * end. The shown strokes are the undo stack; an undone stroke waits on the redo stack until a new
 * stroke starts.
 */
public final class DrawingLayer extends View {
    static final int FREE = 0;
    static final int LINE = 1;
    static final int RECTANGLE = 2;
    static final int OVAL = 3;

    final ArrayList<Path> strokes = new ArrayList<>();
    final ArrayDeque<Path> undone = new ArrayDeque<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int shape = FREE;
    private Path stroke;
    private float startX;
    private float startY;

    public DrawingLayer(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color.pen_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Path();
                stroke.moveTo(x, y);
                startX = x;
                startY = y;
                strokes.add(stroke);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (stroke == null) {
                    return true;
                }
                if (shape == FREE) {
                    stroke.lineTo(x, y);
                } else {
                    stroke.reset();
                    RectF bounds = new RectF(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                    if (shape == LINE) {
                        stroke.moveTo(startX, startY);
                        stroke.lineTo(x, y);
                    } else if (shape == RECTANGLE) {
                        stroke.addRect(bounds, Path.Direction.CW);
                    } else {
                        stroke.addOval(bounds, Path.Direction.CW);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    stroke = null;
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Path path : strokes) {
            canvas.drawPath(path, paint);
        }
    }

    /** Takes back the last stroke. */
    void undo() {
        if (!strokes.isEmpty()) {
            undone.push(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /** Restores the last stroke taken back. */
    void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.pop());
            invalidate();
        }
    }

    /** Switches what a drag draws: free-hand, line, rectangle, oval, and round again. */
    void nextShape() {
        shape = (shape + 1) % 4;
    }
}
