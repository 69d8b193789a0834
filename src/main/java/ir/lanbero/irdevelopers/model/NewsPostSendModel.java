/*
 * Pairs a post id with an error text, both marked with @Expose so Gson maps them. The two
 * accessors for each field read and write the public fields directly.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NewsPostSendModel implements Serializable {

    @Expose
    public int post_id;

    /**
     * The id comes first here, but the fields are assigned in the other order; that order has no
     * effect.
     */
    public NewsPostSendModel(int post_id, String error) {
        this.error = error;
        this.post_id = post_id;
    }

    public NewsPostSendModel() {
    }

    public String getError() {
        return error;
    }

    @Expose
    public String error;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setError(String error) {
        this.error = error;
    }
}
