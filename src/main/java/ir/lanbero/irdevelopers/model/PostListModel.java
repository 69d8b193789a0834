/*
 * Holds one post row as it arrives in compactList answers and as it is built for favourites, with
 * one getter per field. Every field carries @Expose because RetroClient's Gson reads and writes
 * only exposed fields, so a field without it would stay at its default after parsing.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PostListModel implements Serializable {

    /**
     * The argument order is the one of FavListTbl: id, title, type, taxonomy, media, source,
     * image URL, date.
     */
    public PostListModel(int post_id, String postTitle, String postType, String taxonomy, String mediaUrl, String source, String imgUrl, String postDate) {
        // The arguments are stored as given, with no null or empty checks, so callers are
        // responsible for the values they pass.
        this.post_id = post_id;
        this.postTitle = postTitle;
        this.postType = postType;
        this.taxonomy = taxonomy;
        this.mediaUrl = mediaUrl;
        this.source = source;
        this.imgUrl = imgUrl;
        this.postDate = postDate;
    }

    @Expose
    public int post_id;
    @Expose
    public String postTitle;
    @Expose
    public String postType;
    @Expose
    public String taxonomy;
    @Expose
    public String mediaUrl;
    @Expose
    public String source;
    /**
     * Null when the post has no image.
     */
    @Expose
    public String imgUrl;
    @Expose
    public String postDate;

    public int getPost_id() {
        return post_id;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostType() {
        return postType;
    }

    public String getTaxonomy() {
        return taxonomy;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getSource() {
        return source;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPostDate() {
        return postDate;
    }
}
