/*
 * Searches posts by free text and shows the matches in a scrolling list, or an empty message when
 * a search fails. The search button, the keyboard's search action, pull-to-refresh and typing
 * three or more characters all call showPostList with the box's current text. showPostList starts
 * the refresh indicator, cancels the search still held in searchCall, and sends a new asynchronous
 * request whose callbacks switch between the list and the message. Because searchCall always holds
 * the latest call, only the newest search updates the screen.
 */
package ir.lanbero.irdevelopers.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.model.FavPostModel;
import ir.lanbero.irdevelopers.model.PostListModel;
import ir.lanbero.irdevelopers.services.adapter.RecyclerAdapterNewsList;
import ir.lanbero.irdevelopers.services.api.APIService;
import ir.lanbero.irdevelopers.services.api.RetroClient;
import ir.lanbero.irdevelopers.services.response.NewsCompactModelResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FragmentSearch extends Fragment {
    public View rootView;
    RecyclerView recyclerView;
    Fragment fragment;
    ProgressDialog pb = null;
    public SwipeRefreshLayout swipeRefreshLayout;
    Button search_btn;
    TextView emptyMsg;
    EditText searchBox;
    /**
     * The most recent request; showPostList cancels it before storing the next one.
     */
    Call<NewsCompactModelResponse> searchCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_search, container, false);


        emptyMsg = rootView.findViewById(R.id.fragment_search_empty_message);
        emptyMsg.setVisibility(View.GONE);

        search_btn = rootView.findViewById(R.id.fragment_search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before searching so the results are not covered.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                showPostList(searchBox.getText().toString());

            }
        });

        searchBox = rootView.findViewById(R.id.fragment_search_searchBox);
        // The box takes focus and the keyboard is forced open, so the user can type as soon as the
        // screen appears.
        searchBox.requestFocus();
        InputMethodManager imm1 = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; other editor actions return false and keep
                // their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    showPostList(searchBox.getText().toString());

                    handled = true;
                }
                return handled;
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Searches once the text holds three or more characters, typed or pasted.
                if (s.length() > 2) {
                    showPostList(searchBox.getText().toString());
                }
            }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.fragment_search_container);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.blue, //Refresh progress circle color in Blue
                R.color.green, //Refresh progress circle color in Green
                R.color.orange, //Refresh progress circle color in Orange
                R.color.purple); //Refresh progress circle color in Purple
        //Called by Swipe Refresh Layout When a Forced Reload/Refresh is Triggered
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs the search with the box's current text, which may be empty.
                showPostList(searchBox.getText().toString());
            }
        });

        return rootView;

    }

    private void showPostList(String searchTxt) {
        // The posted call repeats the direct one below, so the indicator is also set once the
        // layout has been laid out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setRefreshing(true);
        APIService service = RetroClient.getApiService();
        FavPostModel postModel = new FavPostModel();
        // Only the search text is set on the request model; the term and taxonomy fields are left
        // at their defaults.
        postModel.search = searchTxt;
        Call<NewsCompactModelResponse> serviceNewsModels = service.getNewsCompactModelResponse(postModel);
        // A new search cancels the one before it, so a late answer can't replace newer results.
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = serviceNewsModels;

        if (serviceNewsModels.isCanceled()) {
            Toast.makeText(getContext(), "نتیجه ای یافت نشد.", Toast.LENGTH_SHORT).show();
        }


        // The list and its layout manager are looked up and replaced on every search.
        recyclerView = rootView.findViewById(R.id.fragment_search_recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        serviceNewsModels.enqueue(new Callback<NewsCompactModelResponse>() {


            @Override
            public void onResponse(final Call<NewsCompactModelResponse> call, final Response<NewsCompactModelResponse> response) {
                // Any answer with a body, even an empty list, hides the empty message and shows
                // the list. A transport failure or an error status swaps them back.
                emptyMsg.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                NewsCompactModelResponse compactList = response.body();
                // An error status has no body: it is shown as a failure.
                if (compactList == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                ArrayList<PostListModel> newsList = compactList.getNewsCompactModelResponse();
                recyclerView.setAdapter(new RecyclerAdapterNewsList(getContext(), newsList));
                swipeRefreshLayout.setRefreshing(false);
            }


            @Override
            public void onFailure(Call<NewsCompactModelResponse> call, Throwable t) {
                // A cancelled search was replaced by a newer one, which shows its own outcome.
                if (call.isCanceled()) {
                    return;
                }
                emptyMsg.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // The indicator is only stopped here for a search that was not cancelled, so a
                // replaced search leaves it running for the newer one.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
