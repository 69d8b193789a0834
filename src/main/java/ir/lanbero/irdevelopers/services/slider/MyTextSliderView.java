/*
 * Builds each slide's view on request. It inflates render_my_text_slider, sets the description
 * text and starts a Picasso load of the slide's URL into the image. bindClick attaches the slider
 * library's click handling to the new view. The view is returned unattached, since inflation
 * passes no parent.
 */
package ir.lanbero.irdevelopers.services.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;

import ir.lanbero.irdevelopers.R;

/**
 * A slide showing its image with its description over it.
 */
public class MyTextSliderView extends BaseSliderView {

    public MyTextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_my_text_slider, null);
        ImageView image = view.findViewById(R.id.my_text_slider_image);
        TextView description = view.findViewById(R.id.my_text_slider_description);
        description.setText(getDescription());
        Picasso.with(getContext()).load(getUrl()).into(image);
        bindClick(view);
        return view;
    }
}
