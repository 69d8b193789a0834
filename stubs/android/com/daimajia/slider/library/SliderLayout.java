/*
 * Stand-in for the image slider library, which no registry serves: written from this app's calls.
 * It holds the added slides, shows one at a time and moves to the next every setDuration.
 */
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    /** How one slide gives way to the next; the stand-in only swaps them. */
    public enum Transformer {
        Default
    }

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private int current;
    private long duration = 4000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        removeCallbacks(next);
        postDelayed(next, duration);
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        if (sliders.size() == 1) {
            show(0);
        }
    }

    public void removeAllSliders() {
        sliders.clear();
        removeAllViews();
    }

    public BaseSliderView getCurrentSlider() {
        return sliders.isEmpty() ? null : sliders.get(current);
    }

    private void show(int position) {
        if (sliders.isEmpty()) {
            return;
        }
        current = position % sliders.size();
        removeAllViews();
        addView(sliders.get(current).getView());
    }
}
