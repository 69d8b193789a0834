/*
 * Groups three lists of PostListModel under the names homeList, sliderList and galleryList. The
 * fields are marked with @Expose so Gson maps them. The only constructor takes all three lists,
 * and the setters can replace each one afterwards.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PostHomeModel implements Serializable {

    public PostHomeModel(List<PostListModel> homeList, List<PostListModel> sliderList, List<PostListModel> galleryList) {
        this.homeList = homeList;
        this.sliderList = sliderList;
        this.galleryList = galleryList;
    }

    /**
     * The field is private, but Gson still reads and writes it through reflection, while other
     * code goes through the getter and setter.
     */
    @Expose
    private List<PostListModel> homeList;

    public List<PostListModel> getGalleryList() {
        return galleryList;
    }

    public void setGalleryList(List<PostListModel> galleryList) {
        this.galleryList = galleryList;
    }

    @Expose
    private List<PostListModel> sliderList;


    @Expose
    private List<PostListModel> galleryList;

    public List<PostListModel> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<PostListModel> homeList) {
        this.homeList = homeList;
    }

    public List<PostListModel> getSliderList() {
        return sliderList;
    }

    public void setSliderList(List<PostListModel> sliderList) {
        this.sliderList = sliderList;
    }
}
