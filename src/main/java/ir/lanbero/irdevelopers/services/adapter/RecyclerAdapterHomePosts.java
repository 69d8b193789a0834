/*
 * Binds a list of PostListModel posts to home-screen news cards and opens NewsDetailActivity when
 * a card is tapped. Each bind sets a media badge from the post type, loads a larger version of the
 * thumbnail with Picasso, and renders the title as HTML. The click listener captures the bound
 * post and passes its fields to the detail screen as string extras.
 */
package ir.lanbero.irdevelopers.services.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.activity.NewsDetailActivity;
import ir.lanbero.irdevelopers.model.PostListModel;

import java.util.List;

public class RecyclerAdapterHomePosts extends RecyclerView.Adapter<RecyclerAdapterHomePosts.plantViewHolder> {
    public Fragment fragment;
    private Context context;
    private List<PostListModel> postListModels;

    public RecyclerAdapterHomePosts(Context context, List<PostListModel> postListModels) {
        this.postListModels = postListModels;
        this.context = context;
    }

    @Override
    public plantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newsModelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_news, parent, false);
        return new plantViewHolder(newsModelView);
    }

    @Override
    public void onBindViewHolder(plantViewHolder holder, int position) {
        final PostListModel newsModel = postListModels.get(position);
        // Every branch sets both badge views' visibility, because a recycled holder may still show
        // the badge of an earlier audio or video post. The match is case-sensitive, so any other
        // value, including "Video", hides the badge.
        if (newsModel.getPostType().equals("audio")) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.iconbg.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_audio);
        } else if (newsModel.getPostType().equals("video")){
            holder.icon.setVisibility(View.VISIBLE);
            holder.iconbg.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }else {
            holder.icon.setVisibility(View.GONE);
            holder.iconbg.setVisibility(View.GONE);
        }

        try {
            // Strips the -150x150 thumbnail suffix so the full image loads; for example
            // .../rose-150x150.jpg becomes .../rose.jpg, and a URL without that suffix passes
            // through unchanged. A null imgUrl throws here, and the catch shows splash_logo
            // instead.
            Picasso.with(context).load(newsModel.imgUrl.replace("-150x150.jpg",".jpg")).into(holder.image);

        } catch (Exception ignored) {
            Picasso.with(context).load(R.drawable.splash_logo).into(holder.image);
        }
        // Html.fromHtml decodes entities and tags in the title so that they render as text rather
        // than as raw markup.
        holder.title.setText(Html.fromHtml(newsModel.getPostTitle()));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                // The numeric post id is sent as a String, as is every other extra, including the
                // newsIsShare flag below.
                intent.putExtra("newsPostId", String.valueOf(newsModel.getPost_id()));
                intent.putExtra("newsTitle", newsModel.getPostTitle());
                intent.putExtra("newsDate", newsModel.getPostDate());
                intent.putExtra("newsType", newsModel.getPostType());
                intent.putExtra("newsTax", newsModel.getTaxonomy());
                intent.putExtra("newsMedia", newsModel.getMediaUrl());
                intent.putExtra("newsSource", newsModel.getSource());
                // A missing image URL is sent as an empty string; otherwise it gets the same
                // suffix rewrite used for loading.
                if (newsModel.getImgUrl() == null) {
                    intent.putExtra("newsImgUrl", "");
                } else {
                    intent.putExtra("newsImgUrl", newsModel.getImgUrl().replace("-150x150.jpg",".jpg"));
                }
                // Card taps send "false" here; the share button in the news list adapter sends
                // "true" instead.
                intent.putExtra("newsIsShare", "false");
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return postListModels.size();
    }

    /**
     * Only image, title, icon, iconbg and cardView are looked up here, and these are the only
     * views the bind code uses.
     */
    public class plantViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView icon;
        public ImageView iconbg;
        public TextView title;
        public TextView date;
        ImageButton favorite_button, share_button;
        CardView cardView;

        public plantViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_recyclerview_home_news_image);
            title = itemView.findViewById(R.id.item_recyclerview_home_news_title);
            icon = itemView.findViewById(R.id.item_recyclerview_home_news_icon);
            iconbg = itemView.findViewById(R.id.item_recyclerview_home_news_iconbg);
            cardView = itemView.findViewById(R.id.item_recyclerview_home_news_cardview);
        }
    }
}
