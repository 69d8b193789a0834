/*
 * Holds the short form of a plant entry for lists: id, title, image address, favourite flag and a
 * postModified int. Every field is marked with @Expose for Gson. An instance comes either from the
 * full constructor or from the empty one followed by field assignment.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PlantListModel implements Serializable {

    /**
     * Takes the arguments in the order id, title, imgUrl, favPost, postModified, which differs
     * from the order the fields are declared in.
     */
    public PlantListModel(int post_id, String title, String imgUrl, Boolean favPost, int postModified) {
        this.post_id = post_id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.favPost = favPost;
        this.postModified = postModified;
    }

    @Expose
    public int post_id;
    /**
     * Boxed Boolean, so null means it was never set; unboxing a null value throws
     * NullPointerException.
     */
    @Expose
    public Boolean favPost;


    /**
     * An int, so it reads 0 when the value is not given.
     */
    @Expose
    public int postModified;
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

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getPostModified() {
        return postModified;
    }

    public void setPostModified(int postModified) {
        this.postModified = postModified;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Expose
    public String title;

    @Expose
    public String imgUrl;

    public PlantListModel() {
    }

    @Override
    public String toString() {
        // The labels postid, imgurl and favpost are written differently from the field names; for
        // example, post_id 3 and title "a" give "PlantListModel{postid=3, title='a', ...}".
        return "PlantListModel{" +
                "postid=" + post_id +
                ", title='" + title + '\'' +
                ", imgurl='" + imgUrl + '\'' +
                ", favpost=" + favPost +
                ", postModified=" + postModified +
                '}';
    }
}
