/*
 * Stand-in for SparkButton: com.varunest:sparkbutton is not served here. An image button
 * whose tap flips its checked state and reports the new state to its listener, without the
 * animation. Checked shows on a red ground, unchecked on a light grey one.
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SparkButton extends ImageView {
    private boolean checked;
    private SparkEventListener listener;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                // Only onEvent fires here; the library also calls onEventAnimationStart and
                // onEventAnimationEnd around its animation.
                if (listener != null) {
                    listener.onEvent(SparkButton.this, checked);
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? 0xFFE53935 : 0xFFE0E0E0);
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }
}
