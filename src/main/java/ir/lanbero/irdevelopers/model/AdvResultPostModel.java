/*
 * Holds a post id, an error text and an image-upload flag, each marked with @Expose for Gson. Gson
 * reads and writes these fields directly, and the getters and setters offer the same values to
 * other code.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AdvResultPostModel implements Serializable {

    @Expose
    public int post_id;

    public AdvResultPostModel(int post_id, String error, boolean image_upload_ok) {
        this.post_id = post_id;
        this.error = error;
        this.image_upload_ok = image_upload_ok;
    }

    public AdvResultPostModel() {
    }

    @Expose
    public String error;

    /**
     * As a primitive boolean, this is false when the JSON leaves it out, so a missing value and an
     * explicit false look the same.
     */
    @Expose
    public boolean image_upload_ok;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isImage_upload_ok() {
        return image_upload_ok;
    }

    public void setImage_upload_ok(boolean image_upload_ok) {
        this.image_upload_ok = image_upload_ok;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }
}
