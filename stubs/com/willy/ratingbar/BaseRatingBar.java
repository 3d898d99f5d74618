/*
 * Replacement for SimpleRatingBar's base view (com.willy.ratingbar, not served here), written from
 * the app's callers: a row of five stars drawn as shapes, filled up to the rating (partly filled
 * for a fraction). A tap or drag picks a rating in steps of half a star; the listener hears it once
 * the finger lifts (fromUser true), and hears setRating calls that change the value (fromUser false).
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Fixed at five stars and half-star steps; the library lets layout attributes and setters
     * choose the star count and step size, which this view lacks.
     */
    private static final int NUM_STARS = 5;
    private static final float STEP_SIZE = 0.5f;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float rating;
    private float ratingBeforeTouch;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes reach only View here, so the library's rating-bar attributes (star drawables,
     * counts, sizes, starting rating) have no effect.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Stars are drawn as shapes in these two fixed colours, where the library draws filled and
        // empty star drawables that the layout can choose.
        filledPaint.setColor(Color.parseColor("#FFFFB300"));
        emptyPaint.setColor(Color.parseColor("#FFD6D6D6"));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        value = Math.max(0f, Math.min(NUM_STARS, value));
        boolean changed = value != rating;
        rating = value;
        invalidate();
        if (listener != null && (changed || fromUser)) {
            listener.onRatingChange(this, value, fromUser);
        }
    }

    private float gap() {
        return 4 * density;
    }

    private float starSize() {
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (NUM_STARS - 1)) / NUM_STARS;
        return Math.max(0f, Math.min(byWidth, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * density);
        int width = getPaddingLeft() + getPaddingRight() + size * NUM_STARS + Math.round(gap() * (NUM_STARS - 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            starPath(left, top, size);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, filledPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the square at (left, top). */
    private void starPath(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2, cy = top + size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    /** The rating under x: whole steps up to the touched point, at least one step. */
    private float ratingAt(float x) {
        float size = starSize();
        float stars = (x - getPaddingLeft() + gap() / 2) / (size + gap());
        float steps = (float) Math.ceil(stars / STEP_SIZE);
        return Math.max(STEP_SIZE, Math.min(NUM_STARS, steps * STEP_SIZE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ratingBeforeTouch = rating;
                // fall through
            case MotionEvent.ACTION_MOVE:
                rating = ratingAt(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()), true);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                rating = ratingBeforeTouch;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

}
