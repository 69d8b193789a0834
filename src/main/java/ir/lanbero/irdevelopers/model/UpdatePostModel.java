/*
 * Holds a user id, an error text and maxPostModified, each marked with @Expose so Gson maps them,
 * with accessors for all three fields.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdatePostModel implements Serializable {

    public UpdatePostModel() {
    }

    public UpdatePostModel(int user_id, String error, int maxPostModified) {
        this.user_id = user_id;
        this.error = error;
        this.maxPostModified = maxPostModified;
    }

    @Expose
    public int user_id;
    @Expose
    public String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getMaxPostModified() {
        return maxPostModified;
    }

    public void setMaxPostModified(int maxPostModified) {
        this.maxPostModified = maxPostModified;
    }

    /**
     * An int like postModified in PlantModel and PlantListModel, so the two can be compared
     * directly; it is 0 when not given.
     */
    @Expose
    public int maxPostModified;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
