package ir.lanbero.irdevelopers.services.response;

import com.google.gson.annotations.Expose;

/**
 * The answer of singlePost: the post's text, in HTML.
 */
public class NewsPostModelResponse {

    @Expose
    private String newsPostModelResponse;

    public String getNewsPostModelResponse() {
        return newsPostModelResponse;
    }
}
