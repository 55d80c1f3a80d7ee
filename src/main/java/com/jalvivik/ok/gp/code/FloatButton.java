/*
 * TextView drawn as a white glyph on a translucent black oval; a click calls onFinishRequest on
 * the listener set through setListener.
 */
package com.jalvivik.ok.gp.code;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** The round close button over the offer page. */
public class FloatButton extends TextView {
    private ActivityListener listener;

    public FloatButton(Context context) {
        super(context);
        setText("\u00D7");
        setTextSize(22);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // ARGB colour; alpha 0xB3 is 179 of 255, about 70 percent opaque.
        background.setColor(0xB3000000);
        setBackground(background);
        setOnClickListener(v -> {
            // Clicks before setListener is called, or after it is given null, do nothing.
            if (listener != null) listener.onFinishRequest();
        });
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }
}
