/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface. Each method returns an
 * unexecuted Call, which the caller runs with execute() or enqueue() to get the parsed response
 * type. Paths are relative, so they resolve against the base URL of the Retrofit instance that
 * builds this interface. @Body objects are serialized by that instance's converter. Several
 * endpoints share one request model, so changing a field in UserModel or FavPostModel changes the
 * body of every call that takes it.
 */
package ir.lanbero.irdevelopers.services.api;

import ir.lanbero.irdevelopers.model.FavPostModel;
import ir.lanbero.irdevelopers.model.NewsPostSendModel;
import ir.lanbero.irdevelopers.model.TermModel;
import ir.lanbero.irdevelopers.model.UpdatePostModel;
import ir.lanbero.irdevelopers.model.UserModel;
import ir.lanbero.irdevelopers.services.response.AppVerModelResponse;
import ir.lanbero.irdevelopers.services.response.FavPlantCompactModelResponse;
import ir.lanbero.irdevelopers.services.response.FavSetResponse;
import ir.lanbero.irdevelopers.services.response.HomePostModelResponse;
import ir.lanbero.irdevelopers.services.response.InsertPostResualtResponse;
import ir.lanbero.irdevelopers.services.response.NewsCompactModelResponse;
import ir.lanbero.irdevelopers.services.response.NewsModelResponse;
import ir.lanbero.irdevelopers.services.response.NewsPostModelResponse;
import ir.lanbero.irdevelopers.services.response.PlantCompactModelResponse;
import ir.lanbero.irdevelopers.services.response.PlantUpdateModelResponse;
import ir.lanbero.irdevelopers.services.response.TermsResponse;
import ir.lanbero.irdevelopers.services.response.UserModelResponse;
import ir.lanbero.irdevelopers.services.response.UserRegisterResponse;
import ir.lanbero.irdevelopers.services.response.UserUpdateResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Api methods
 */
public interface APIService {

    /**
     * Registration, login and profile update all send the same UserModel body; only the path tells
     * the server which action to take.
     */
    @POST("InsertUser")
    Call<UserRegisterResponse> getUserRegisterResponse(
            @Body UserModel userModel
    );

    @POST("GetTerms")
    Call<TermsResponse> getTermsResponse(
            @Body TermModel termModel
    );

    /**
     * A plain GET with no parameters; the converter must still be able to parse the appver.html
     * reply into AppVerModelResponse.
     */
    @GET("appver.html")
    Call<AppVerModelResponse> getAppVerModelResponse();

    @POST("compactplantsmodel")
    Call<PlantCompactModelResponse> getPlantCompactModelResponse(
            @Body FavPostModel favPostModel
    );

    @POST("updateplantsmodel")
    Call<PlantUpdateModelResponse> getPlantUpdateModelResponse(
            @Body UpdatePostModel updatePostModel
    );

    @POST("SinglePlantsModel")
    Call<NewsModelResponse> getNewsModels(
            @Body FavPostModel favPostModel
    );

    @POST("loginUser")
    Call<UserModelResponse> getUserModelsResponse(@Body UserModel userModel);

    @POST("UpdateUser")
    Call<UserUpdateResponse> getUserUpdateResponse(@Body UserModel userModel);

    @POST("setFav")
    Call<FavSetResponse> getFavSetResponse(@Body FavPostModel favPostModel);

    @POST("favCompactPlantModel")
    Call<FavPlantCompactModelResponse> getFavPlantCompactModelResponse(@Body FavPostModel favPostModel);

    @POST("compactList")
    Call<NewsCompactModelResponse> getNewsCompactModelResponse(@Body FavPostModel favPostModel);

    @POST("singlePost")
    Call<NewsPostModelResponse> getNewsPostModelResponse(@Body NewsPostSendModel newsPostSendModel);

    @POST("homeList")
    Call<HomePostModelResponse> getHomePostModelResponse();

    /**
     * The image part has no name in its annotation, so the MultipartBody.Part passed in must carry
     * its own form name and file name. Each other field is sent as a named text part built from
     * its RequestBody.
     */
    @Multipart
    @POST("insertPost")
    Call<InsertPostResualtResponse> getInsertPostResualtRespons(
            @Part MultipartBody.Part post_image,
            @Part("post_author") RequestBody post_author,
            @Part("post_title") RequestBody post_title,
            @Part("post_content") RequestBody post_content,
            @Part("post_status") RequestBody post_status,
            @Part("post_type") RequestBody post_type
    );
}
