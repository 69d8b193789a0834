package ir.lanbero.irdevelopers.services.response;

import com.google.gson.annotations.Expose;

import ir.lanbero.irdevelopers.model.AppVerModel;

/**
 * The answer of appver.html: the version of the app that is served.
 */
public class AppVerModelResponse {

    @Expose
    private AppVerModel appVerModelResponse;

    public AppVerModel getAppVerModelResponse() {
        return appVerModelResponse;
    }
}
