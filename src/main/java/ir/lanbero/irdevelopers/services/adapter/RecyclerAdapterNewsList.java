/*
 * Binds PostListModel posts to news-list rows that show a title, date, image, media badge, share
 * button and a favorite toggle backed by the FavListTbl table. Each bind queries FavListTbl by
 * post id to choose the heart icon, and tapping the heart adds or removes that row and swaps the
 * icon at once. The card and the share button both open NewsDetailActivity with the same post
 * extras and differ only in the newsIsShare flag. The listeners capture the holder and the post of
 * the current bind, and each rebind replaces them.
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
import ir.lanbero.irdevelopers.database.FavListTbl;
import ir.lanbero.irdevelopers.model.PostListModel;

import java.util.List;

public class RecyclerAdapterNewsList extends RecyclerView.Adapter<RecyclerAdapterNewsList.plantViewHolder> {
    public Fragment fragment;
    private Context context;
    private List<PostListModel> postListModels;

    public RecyclerAdapterNewsList(Context context, List<PostListModel> postListModels) {
        this.postListModels = postListModels;
        this.context = context;
    }

    @Override
    public plantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View newsModelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_news_list, parent, false);
        return new plantViewHolder(newsModelView);
    }

    @Override
    public void onBindViewHolder(final plantViewHolder holder, int position) {
        // Captured as final by the three listeners below, so each click acts on the post that was
        // bound at that moment.
        final PostListModel newsModel = postListModels.get(position);

        try {
            // The icon is set in both states because holders are recycled. If the query throws,
            // the post is shown as not a favorite.
            if (FavListTbl.find(FavListTbl.class, "postid = ?", String.valueOf(newsModel.post_id)).size() > 0) {
                holder.favorite_button.setImageResource(R.drawable.ic_favorite);
            } else {
                holder.favorite_button.setImageResource(R.drawable.ic_favorite_border_w_24dp);
            }
        } catch (Exception e) {
            holder.favorite_button.setImageResource(R.drawable.ic_favorite_border_w_24dp);
        }

        // Hides the badge first, so that a non-media post, or a post whose type check throws,
        // leaves a recycled row without a stale badge.
        holder.icon.setVisibility(View.GONE);
        holder.iconbg.setVisibility(View.GONE);
        try {
        if (newsModel.getPostType().equals("video")) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.iconbg.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else if (newsModel.getPostType().equals("audio")) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.iconbg.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_audio);

        }

        }catch (Exception e){

        }
        // Shows the date string exactly as received, with no formatting.
        holder.date.setText(newsModel.getPostDate());
        try{
            // Loads imgUrl unchanged; only the extras sent on click use the full-size rewrite. Any
            // exception thrown here is ignored.
            Picasso.with(context).load(newsModel.imgUrl).into(holder.image);

        }catch (Exception e){
        }
        holder.title.setText(Html.fromHtml(newsModel.getPostTitle()));
        holder.share_button.setImageResource(R.drawable.ic_share);
        // Opens the detail screen in normal mode with the post's fields. A null image URL is sent
        // as an empty string; otherwise the -150x150 thumbnail suffix is removed.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                intent.putExtra("newsPostId", String.valueOf(newsModel.getPost_id()));
                intent.putExtra("newsTitle", newsModel.getPostTitle());
                intent.putExtra("newsDate", newsModel.getPostDate());
                intent.putExtra("newsType", newsModel.getPostType());
                intent.putExtra("newsTax", newsModel.getTaxonomy());
                intent.putExtra("newsMedia", newsModel.getMediaUrl());
                intent.putExtra("newsSource", newsModel.getSource());
                if (newsModel.getImgUrl() == null) {
                    intent.putExtra("newsImgUrl", "");
                } else {
                    intent.putExtra("newsImgUrl", newsModel.getImgUrl().replace("-150x150.jpg",".jpg"));
                }
                intent.putExtra("newsIsShare", "false");
                v.getContext().startActivity(intent);
            }
        });

        // Sends the same extras as the card click, except that newsIsShare is "true", so the
        // detail screen receives the share flag.
        holder.share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                intent.putExtra("newsPostId", String.valueOf(newsModel.getPost_id()));
                intent.putExtra("newsTitle", newsModel.getPostTitle());
                intent.putExtra("newsDate", newsModel.getPostDate());
                intent.putExtra("newsType", newsModel.getPostType());
                intent.putExtra("newsTax", newsModel.getTaxonomy());
                intent.putExtra("newsMedia", newsModel.getMediaUrl());
                intent.putExtra("newsSource", newsModel.getSource());
                if (newsModel.getImgUrl() == null) {
                    intent.putExtra("newsImgUrl", "");
                } else {
                    intent.putExtra("newsImgUrl", newsModel.getImgUrl().replace("-150x150.jpg",".jpg"));
                }
                intent.putExtra("newsIsShare", "true");
                v.getContext().startActivity(intent);
            }
        });

        // Uses the final holder, so the icon change lands on the row that was tapped.
        holder.favorite_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFav();
            }

            // Toggles the post in the favorites table and updates the button icon
            private void setFav() {
                try {
                    // Looks the post up twice: once to test whether a row exists and once to fetch
                    // the first match. Only that first row is deleted, so if several rows share
                    // the post id, the rest remain.
                    if (FavListTbl.find(FavListTbl.class, "postid = ?", String.valueOf(newsModel.post_id)).size() > 0) {
                        FavListTbl favTbl = FavListTbl.find(FavListTbl.class, "postid = ?", String.valueOf(newsModel.post_id)).get(0);
                        favTbl.delete();
                        holder.favorite_button.setImageResource(R.drawable.ic_favorite_border_w_24dp);
                    } else {
                        // The arguments run in this order: id, title, type, taxonomy, media URL,
                        // source, image URL, date. The image URL is stored as the unmodified
                        // thumbnail URL.
                        FavListTbl favTbl = new FavListTbl(
                                newsModel.getPost_id(), newsModel.getPostTitle(), newsModel.getPostType(), newsModel.getTaxonomy(), newsModel.getMediaUrl(), newsModel.getSource(), newsModel.getImgUrl(),newsModel.getPostDate());
                        favTbl.save();
                        holder.favorite_button.setImageResource(R.drawable.ic_favorite);
                    }
                } catch (Exception e) {
                    FavListTbl favTbl = new FavListTbl(
                            newsModel.getPost_id(), newsModel.getPostTitle(), newsModel.getPostType(), newsModel.getTaxonomy(), newsModel.getMediaUrl(), newsModel.getSource(), newsModel.getImgUrl(),newsModel.getPostDate());
                    favTbl.save();
                    holder.favorite_button.setImageResource(R.drawable.ic_favorite);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return postListModels.size();
    }

    /**
     * Looks each child view up once per inflated row, and onBindViewHolder uses every one of these
     * fields.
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
            image = itemView.findViewById(R.id.item_recycler_news_list_image);
            icon = itemView.findViewById(R.id.item_recycler_news_list_icon);
            iconbg = itemView.findViewById(R.id.item_recycler_news_list_iconbg);
            title = itemView.findViewById(R.id.item_recycler_news_list_title);
            date = itemView.findViewById(R.id.item_recycler_news_list_date);
            favorite_button = itemView.findViewById(R.id.item_recycler_news_list_fav_btn);
            share_button = itemView.findViewById(R.id.item_recycler_news_list_share_btn);
            cardView = itemView.findViewById(R.id.item_recycler_news_list_cardview);
        }
    }
}
