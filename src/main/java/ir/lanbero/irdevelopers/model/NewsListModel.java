/*
 * Holds one news list entry: id, title, source, link, media, image address, type, favourite flag
 * and date, each marked with @Expose for Gson. Instances come either from Gson filling the fields
 * through the empty constructor or from the full constructor. Because the class is Serializable,
 * an entry can be handled with Java serialization as long as its field values are.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NewsListModel implements Serializable {

    /**
     * Six of the arguments are Strings in a row (titleNews, sourceNews, link, media, imgUrl,
     * newsType), so callers must keep this exact order, because the compiler cannot catch two of
     * them being swapped.
     */
    public NewsListModel(int post_id, String titleNews, String sourceNews, String link, String media, String imgUrl, String newsType, Boolean favPost, String postDate) {
        this.post_id = post_id;
        this.titleNews = titleNews;
        this.sourceNews = sourceNews;
        this.link = link;
        this.media = media;
        this.imgUrl = imgUrl;
        this.favPost = favPost;
        this.postDate = postDate;
        this.newsType = newsType;
    }

    public NewsListModel() {
    }

    @Expose
    public String newsType;
    /**
     * Boxed Boolean, so it stays null when not set; unboxing it into a boolean, as in `if
     * (getFavPost())`, then throws NullPointerException.
     */
    @Expose
    public Boolean favPost;
    /**
     * An int, so an entry built without an id has post_id 0.
     */
    @Expose
    public int post_id;
    @Expose
    public String titleNews;
    @Expose
    public String sourceNews;
    @Expose
    public String link;
    @Expose
    public String media;
    @Expose
    public String imgUrl;

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public Boolean getFavPost() {
        return favPost;
    }

    public void setFavPost(Boolean favPost) {
        this.favPost = favPost;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getSourceNews() {
        return sourceNews;
    }

    public void setSourceNews(String sourceNews) {
        this.sourceNews = sourceNews;
    }

    public String getTitleNews() {
        return titleNews;
    }

    public void setTitleNews(String titleNews) {
        this.titleNews = titleNews;
    }

    @Expose
    public String postDate;

    @Override
    public String toString() {
        // Builds a one-line summary for logging that puts single quotes around the String values;
        // for example, post_id 5 with favPost null gives "NewsListModel{favPost=null, post_id=5,
        // ...}".
        return "NewsListModel{" +
                "favPost=" + favPost +
                ", post_id=" + post_id +
                ", titleNews='" + titleNews + '\'' +
                ", sourceNews='" + sourceNews + '\'' +
                ", link='" + link + '\'' +
                ", media='" + media + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", postDate='" + postDate + '\'' +
                '}';
    }
}
