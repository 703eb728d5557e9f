// Stands in for the MorphingButton library (not served): a Button that morphs its size, corner
// radius, colours, text and icon to the given parameters over a duration.
package com.dd.morphingbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

public class MorphingButton extends Button {
    private float radius;
    private ValueAnimator animator;

    public MorphingButton(Context context) { super(context); }

    public MorphingButton(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Morph parameters. */
    public static class b_2 {
        int duration, radius, width, height, color, pressedColor, icon;
        String text;

        public static b_2 a() { return new b_2(); }

        public b_2 g(int duration) { this.duration = duration; return this; }

        public b_2 b(int cornerRadius) { radius = cornerRadius; return this; }

        public b_2 c(int width) { this.width = width; return this; }

        public b_2 d(int height) { this.height = height; return this; }

        public b_2 e(int color) { this.color = color; return this; }

        public b_2 f(int pressedColor) { this.pressedColor = pressedColor; return this; }

        public b_2 a(int iconResId) { icon = iconResId; return this; }

        public b_2 a(String text) { this.text = text; return this; }
    }

    private static int from(int set, int laidOut, int target) {
        return set > 0 ? set : laidOut > 0 ? laidOut : target;
    }

    private b_2 to;
    private GradientDrawable normal, pressed;
    private int w0, h0;
    private float r0;

    /** Morphs to the parameters over their duration (at once when it is 0). */
    public void a(b_2 p) {
        if (animator != null) animator.cancel();
        to = p;
        normal = new GradientDrawable();
        pressed = new GradientDrawable();
        // Both colours are set at once here, while the library's morph fades the background colour
        // over the duration along with size and radius.
        normal.setColor(p.color);
        pressed.setColor(p.pressedColor);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[0], normal);
        setBackground(bg);
        setText(p.text);
        setCompoundDrawablesWithIntrinsicBounds(p.icon, 0, 0, 0);
        ViewGroup.LayoutParams lp = getLayoutParams();
        w0 = lp == null ? p.width : from(lp.width, getWidth(), p.width);
        h0 = lp == null ? p.height : from(lp.height, getHeight(), p.height);
        r0 = radius;
        if (p.duration <= 0) {
            step(1f);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(p.duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                step(a.getAnimatedFraction());
            }
        });
        animator.start();
    }

    private void step(float f) {
        radius = r0 + (to.radius - r0) * f;
        normal.setCornerRadius(radius);
        pressed.setCornerRadius(radius);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = Math.round(w0 + (to.width - w0) * f);
            lp.height = Math.round(h0 + (to.height - h0) * f);
            setLayoutParams(lp);
        }
    }
}
