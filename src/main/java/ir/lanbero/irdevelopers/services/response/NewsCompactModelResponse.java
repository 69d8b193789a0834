package ir.lanbero.irdevelopers.services.response;

import com.google.gson.annotations.Expose;

import ir.lanbero.irdevelopers.model.PostListModel;

import java.util.ArrayList;

/**
 * The answer of compactList: the posts of a term, or those matching a search.
 */
public class NewsCompactModelResponse {

    @Expose
    private ArrayList<PostListModel> newsCompactModelResponse;

    public ArrayList<PostListModel> getNewsCompactModelResponse() {
        return newsCompactModelResponse;
    }
}
