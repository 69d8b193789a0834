/*
 * Stand-in for the image slider library, which no registry serves: written from this app's calls.
 * A slide: its description, its image URL and what a tap on it does; a subclass makes its view.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private String description;
    private String url;
    private OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    /** A tap on the view calls the slide's listener, when it has one. */
    protected void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
    }

    public abstract View getView();
}
