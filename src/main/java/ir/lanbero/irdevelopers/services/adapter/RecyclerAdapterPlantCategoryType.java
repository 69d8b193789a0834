/*
 * Shows a list of TermModel entries as rows that hold only the term's name. onCreateViewHolder
 * inflates the category-type row layout, the holder caches its title view, and onBindViewHolder
 * writes the name of the term at that position. The row count is the list's size.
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
import android.widget.TextView;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.model.TermModel;

import java.util.List;

public class RecyclerAdapterPlantCategoryType extends RecyclerView.Adapter<RecyclerAdapterPlantCategoryType.plantViewHolder> {
    public Fragment fragment;
    private Context context;
    private FragmentManager fragmentManager;
    private List<TermModel> termModels;

    /**
     * Keeps the caller's list itself, so later changes to it appear once the adapter is notified.
     */
    public RecyclerAdapterPlantCategoryType(Context context, List<TermModel> termModels) {
        this.termModels = termModels;
        this.context = context;
    }

    @Override
    public plantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View termModelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_filter_plant_category_type, parent, false);
        return new plantViewHolder(termModelView);
    }

    @Override
    public void onBindViewHolder(plantViewHolder holder, int position) {
        final TermModel termModel = termModels.get(position);
        // Reads the name field directly; a null name leaves the TextView showing empty text.
        holder.name.setText(termModel.name);
    }

    @Override
    public int getItemCount() {
        return termModels.size();
    }

    public class plantViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        CardView cardView;

        /**
         * Looks the title and card views up once per inflated row, so each bind only sets text.
         */
        public plantViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_recycler_filter_plant_category_type_title);
            cardView = itemView.findViewById(R.id.item_recycler_filter_plant_category_type_cv);
        }
    }

}
