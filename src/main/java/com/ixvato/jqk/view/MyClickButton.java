/*
 * Draws a rounded track, orange when on and grey when off, with a white knob at the right or left
 * end. The one checked flag drives both the drawing and what a tap reports. Taps arrive through
 * the view's own OnClickListener, which the constructor sets to the view itself.
 */
package com.ixvato.jqk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off slide switch. A tap flips it and reports to the listener; setOncheck only shows a state.
 * It starts on, as ChangeBankCardActivity's bank form (on) shows before any state is set.
 */
public class MyClickButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyClickButton myClickButton, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked = true;
    private OnCheckedChangeListener listener;

    public MyClickButton(Context context) {
        this(context, null);
    }

    public MyClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnClickListener call replaces this listener and with it the toggling.
        setOnClickListener(this);
    }

    public void setOncheck(boolean check) {
        checked = check;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the listener runs, so isChecked is the new state.
        setOncheck(!checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×30 dp, which is 150×90 px at density 3. resolveSize still lets an exact or
        // smaller size from the parent win.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? Color.parseColor("#e9712e") : Color.parseColor("#dddddd"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? getWidth() - radius : radius;
        // The knob radius is half the height minus h/15, which leaves a rim of track around it.
        // For example, h = 90 gives a track radius of 45 and a knob radius of 39.
        canvas.drawCircle(cx, radius, radius - h / 15, paint);
    }
}
