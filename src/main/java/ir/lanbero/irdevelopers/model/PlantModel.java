/*
 * Holds the full record of one plant post: id, title and name, four lists of TermModel, a set of
 * String text fields, image address, publish date, author, favourite flag and postModified. Every
 * field is marked with @Expose for Gson. Gson fills an instance through the empty constructor, and
 * other code uses the 23-argument constructor. The getters return the stored list references
 * directly, so a caller that changes a returned list changes the model too. toString prints only
 * the id and title.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PlantModel implements Serializable {

    /**
     * Most of the 23 arguments are Strings or List<TermModel> in long runs, so callers must follow
     * this exact order; for example, swapping brewed and sodden compiles without error.
     */
    public PlantModel(int post_id, String title, List<TermModel> mazaj, String postname, List<TermModel> features, List<TermModel> effective_treatment, List<TermModel> contraindications, String ehtiat, String shenakht, String brewed, String sodden, String seed, String dry, String newplant, String sweat, String oil, String edibleoil, String description, String imgUrl, String publish_date, String author, Boolean favPost, int postModified) {
        this.post_id = post_id;
        this.title = title;
        this.mazaj = mazaj;
        this.postname = postname;
        this.features = features;
        this.effective_treatment = effective_treatment;
        this.contraindications = contraindications;
        this.ehtiat = ehtiat;
        this.shenakht = shenakht;
        this.brewed = brewed;
        this.sodden = sodden;
        this.seed = seed;
        this.dry = dry;
        this.newplant = newplant;
        this.sweat = sweat;
        this.oil = oil;
        this.edibleoil = edibleoil;
        this.description = description;
        this.imgUrl = imgUrl;
        this.publish_date = publish_date;
        this.author = author;
        this.favPost = favPost;
        this.postModified = postModified;
    }

    @Expose
    public int post_id;
    @Expose
    public String title;
    /**
     * Like features, effective_treatment and contraindications, this stays null when not set, so
     * code must check for null before looping over it.
     */
    @Expose
    public List<TermModel> mazaj;
    @Expose
    public String postname;
    @Expose
    public List<TermModel> features;
    @Expose
    public List<TermModel> effective_treatment;
    @Expose
    public List<TermModel> contraindications;
    /**
     * Each String field from here to imgUrl is null when not set, so check for null before calling
     * a String method on it.
     */
    @Expose
    public String ehtiat;
    @Expose
    public String shenakht;
    @Expose
    public String brewed;
    @Expose
    public String sodden;
    @Expose
    public String seed;
    @Expose
    public String dry;
    @Expose
    public String newplant;
    @Expose
    public String sweat;
    @Expose
    public String oil;
    @Expose
    public String edibleoil;
    @Expose
    public String description;
    @Expose
    public String imgUrl;

    /**
     * Reads the same int that the constructor's last argument sets.
     */
    public int getPostModified() {
        return postModified;
    }

    public void setPostModified(int postModified) {
        this.postModified = postModified;
    }

    @Expose
    public String publish_date;
    @Expose
    public String author;
    /**
     * Boxed Boolean, null until set; unboxing it without a null check throws NullPointerException.
     */
    @Expose
    public Boolean favPost;

    /**
     * An int, so it is 0 when not given; PlantListModel keeps a field of the same name and type.
     */
    @Expose
    public int postModified;

    public String getBrewed() {
        return brewed;
    }

    public void setBrewed(String brewed) {
        this.brewed = brewed;
    }

    public List<TermModel> getContraindications() {
        // Returns the stored list itself, not a copy, so adding to or removing from the result
        // changes this model.
        return contraindications;
    }

    public void setContraindications(List<TermModel> contraindications) {
        this.contraindications = contraindications;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDry() {
        return dry;
    }

    public void setDry(String dry) {
        this.dry = dry;
    }

    public String getEdibleoil() {
        return edibleoil;
    }

    public void setEdibleoil(String edibleoil) {
        this.edibleoil = edibleoil;
    }

    public List<TermModel> getEffective_treatment() {
        return effective_treatment;
    }

    public void setEffective_treatment(List<TermModel> effective_treatment) {
        this.effective_treatment = effective_treatment;
    }

    public String getEhtiat() {
        return ehtiat;
    }

    public void setEhtiat(String ehtiat) {
        this.ehtiat = ehtiat;
    }

    public List<TermModel> getFeatures() {
        return features;
    }

    public void setFeatures(List<TermModel> features) {
        this.features = features;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<TermModel> getMazaj() {
        return mazaj;
    }

    public void setMazaj(List<TermModel> mazaj) {
        this.mazaj = mazaj;
    }

    public String getNewplant() {
        return newplant;
    }

    public void setNewplant(String newplant) {
        this.newplant = newplant;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getPostname() {
        return postname;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getShenakht() {
        return shenakht;
    }

    public void setShenakht(String shenakht) {
        this.shenakht = shenakht;
    }

    public String getSodden() {
        return sodden;
    }

    public void setSodden(String sodden) {
        this.sodden = sodden;
    }

    public String getSweat() {
        return sweat;
    }

    public void setSweat(String sweat) {
        this.sweat = sweat;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getFavPost() {
        return favPost;
    }

    public void setFavPost(Boolean favPost) {
        this.favPost = favPost;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    /**
     * Gson and other code that fills fields one at a time need this no-argument constructor.
     */
    public PlantModel() {
    }

    @Override
    public String toString() {
        // Prints only post_id and title, each on its own line; for example, id 7 and title "x"
        // give "\nPlantModel{\npostid=7\n, title='x'\n}\n", so entries printed in a list show up
        // as separate blocks.
        return "\nPlantModel{" +
                "\npostid=" + post_id +
                "\n, title='" + title + '\'' +
                "\n}\n";
    }
}
