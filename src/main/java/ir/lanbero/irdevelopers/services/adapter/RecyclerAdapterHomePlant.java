/*
 * Adapts a list of PlantModel objects for a RecyclerView, one card per plant. onCreateViewHolder
 * inflates item_recycler_home_plant, and the holder caches the row's image, title and card views.
 * onBindViewHolder then fills those views from the plant at that position, and Picasso loads the
 * image from imgUrl. The item count is the list's size, so the list has to be set before the
 * adapter is attached.
 */
package ir.lanbero.irdevelopers.services.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.model.PlantModel;

import java.util.List;

public class RecyclerAdapterHomePlant extends RecyclerView.Adapter<RecyclerAdapterHomePlant.contactViewHolder> {
    public Fragment fragment;
    private Context context;
    private FragmentManager fragmentManager;
    private List<PlantModel> plantModels;

    /**
     * Sets only the context; plantModels stays null, and both getItemCount and onBindViewHolder
     * read it.
     */
    public RecyclerAdapterHomePlant(Context context) {
        this.context = context;
    }

    public RecyclerAdapterHomePlant(Context context, List<PlantModel> plantModels) {
        this.plantModels = plantModels;
        this.context = context;
    }

    @Override
    public contactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View plantModelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_plant, parent, false);
        return new contactViewHolder(plantModelView);
    }

    @Override
    public void onBindViewHolder(contactViewHolder holder, int position) {
        // Reads the caller's list itself rather than a copy, so edits to that list show once the
        // adapter is notified.
        final PlantModel plantModel = plantModels.get(position);
        // Picasso fetches the image asynchronously and puts it into this row's ImageView once it
        // has loaded.
        Picasso.with(context).load(plantModel.imgUrl).into(holder.image);
        holder.title.setText(plantModel.title);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        return plantModels.size();
    }

    /**
     * Looks each child view up once per inflated row, so later binds reuse the same references.
     */
    public class contactViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        CardView cardView;

        public contactViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_recyclerview_main_image);
            title = itemView.findViewById(R.id.item_recyclerview_main_title);
            cardView = itemView.findViewById(R.id.item_recyclerview_main_cardview);
        }
    }

}
