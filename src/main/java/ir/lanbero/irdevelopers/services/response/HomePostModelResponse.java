package ir.lanbero.irdevelopers.services.response;

import com.google.gson.annotations.Expose;

import ir.lanbero.irdevelopers.model.PostHomeModel;

import java.util.List;

/**
 * The answer of homeList: one PostHomeModel with the news, slider and gallery lists.
 */
public class HomePostModelResponse {

    @Expose
    private List<PostHomeModel> homePostModelResponse;

    public List<PostHomeModel> getHomePostModelResponse() {
        return homePostModelResponse;
    }
}
