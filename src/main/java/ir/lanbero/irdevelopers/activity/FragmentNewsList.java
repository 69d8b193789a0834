/*
 * Shows one category's posts in a scrolling list, with a banner picked from the arguments and, for
 * the gallery, a button that opens FragmentSend. onCreateView reads term_id and term_name from the
 * arguments, sets up the views and calls getOnlinePosts, which pull-to-refresh calls again.
 * getOnlinePosts reads the favourites table when term_id is 0 and otherwise sends an asynchronous
 * request whose callback fills the list or shows an offline dialog. The swipe layout, list, and
 * empty message are fields set in onCreateView, so getOnlinePosts and its callbacks must run after
 * it.
 */
package ir.lanbero.irdevelopers.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.database.FavListTbl;
import ir.lanbero.irdevelopers.model.FavPostModel;
import ir.lanbero.irdevelopers.model.PostListModel;
import ir.lanbero.irdevelopers.services.FragmentManager.OpenFragment;
import ir.lanbero.irdevelopers.services.adapter.RecyclerAdapterNewsList;
import ir.lanbero.irdevelopers.services.api.APIService;
import ir.lanbero.irdevelopers.services.api.RetroClient;
import ir.lanbero.irdevelopers.services.dialogs.ShowDialogs;
import ir.lanbero.irdevelopers.services.response.NewsCompactModelResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FragmentNewsList extends Fragment {

    TextView emptyMsg;
    Fragment fragment;
    ProgressDialog pb = null;
    String mazajString;
    RecyclerView recyclerView;
    public View rootView;
    private String tax = null;
    /**
     * Stays -1 when the arguments lack "term_id"; -1 then goes down the network branch, because
     * only 0 selects favourites.
     */
    private int term_id = -1;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int pos = 0;
    public Button upload_btn;

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events, and this is redone on
        // every resume so the back handling still works when the fragment returns.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isKey = false;
                // Only the key release is handled, so one back press opens FragmentHome once
                // rather than on both the down and up events.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        OpenFragment.showFragment(new FragmentHome(), getFragmentManager().beginTransaction());
                        isKey = true;
                    }
                }
                // Returning true consumes the back key so the default back handling does not also
                // run; every other key passes through.
                return isKey;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_news_list, container, false);

        emptyMsg = rootView.findViewById(R.id.fragment_news_list_empty_message);
        emptyMsg.setVisibility(View.GONE);
        upload_btn = rootView.findViewById(R.id.fragment_news_list_upload_btn);

        // Arguments must be set with a non-null "term_name", since every branch below calls equals
        // on it directly.
        final Bundle bundle = this.getArguments();

        term_id = bundle.getInt("term_id", -1);
        tax = bundle.getString("tax_name", null);

        ImageView banner = rootView.findViewById(R.id.fragment_news_list_image);
        upload_btn.setVisibility(View.GONE);

        // term_name only chooses the banner and the upload button; which posts load depends on
        // term_id alone. A name not in this chain leaves the banner unchanged.
        if (bundle.getString("term_name").equals("doa")) {
            Picasso.with(rootView.getContext()).load(R.drawable.banner_list_doa).into(banner);
        } else if (bundle.getString("term_name").equals("ziarat")) {
            Picasso.with(rootView.getContext()).load(R.drawable.banner_list_ziarat).into(banner);
        } else if (bundle.getString("term_name").equals("sokhan")) {
            Picasso.with(rootView.getContext()).load(R.drawable.banner_list_sokhan).into(banner);
        } else if (bundle.getString("term_name").equals("nohe")) {
            Picasso.with(rootView.getContext()).load(R.drawable.banner_list_nohe).into(banner);
        } else if (bundle.getString("term_name").equals("sms")) {
            Picasso.with(rootView.getContext()).load(R.drawable.banner_list_sms).into(banner);
        } else if (bundle.getString("term_name").equals("gallery")) {
            // Only the gallery list shows the upload button; it was hidden just above for every
            // other name.
            upload_btn.setVisibility(View.VISIBLE);
            upload_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenFragment.showFragment(new FragmentSend(), getFragmentManager().beginTransaction());
                }
            });
            Picasso.with(rootView.getContext()).load(R.drawable.banner_list_gallery).into(banner);
        } else if (bundle.getString("term_name").equals("fav")) {
            Picasso.with(rootView.getContext()).load(R.drawable.banner_list_fav).into(banner);
        }

        swipeRefreshLayout = rootView.findViewById(R.id.fragment_list_container);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.blue,
                R.color.green,
                R.color.orange,
                R.color.purple);
        //Called by Swipe Refresh Layout When a Forced Reload/Refresh is Triggered
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the same term_id read from the arguments, rebuilding the
                // adapter from scratch.
                getOnlinePosts(term_id);
            }
        });
        // Show the refresh indicator once the layout is ready, except for the local favourites list
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The favourites branch of getOnlinePosts runs synchronously in onCreateView and
                // stops the indicator before this posted runnable runs, so starting it here would
                // leave it spinning with no request to stop it.
                if (!bundle.getString("term_name").equals("fav")) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        });

        // The first load runs straight away; for network lists the indicator started above stays
        // on until a callback stops it.
        getOnlinePosts(term_id);

        return rootView;

    }

    private void getOnlinePosts(int termid) {
        // The list and a new layout manager are set up again on every call, so each refresh
        // replaces the previous manager and adapter.
        recyclerView = rootView.findViewById(R.id.fragment_list_recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        // term id 0 means the locally stored favourites
        if (termid == 0) {
            // Reading the local table is synchronous, so there is no wait to show the indicator
            // for.
            swipeRefreshLayout.setRefreshing(false);
            try {
                List<FavListTbl> favListTbls = FavListTbl.listAll(FavListTbl.class);
                ArrayList<PostListModel> newsList = new ArrayList<PostListModel>();

                // Copies each stored favourite into a PostListModel in table order; add at index i
                // appends, because i always equals the list's current size.
                for (int i = 0; i < favListTbls.size(); i++) {
                    newsList.add(i, new PostListModel(
                            favListTbls.get(i).postid,
                            favListTbls.get(i).posttitle,
                            favListTbls.get(i).posttype,
                            favListTbls.get(i).taxonomy,
                            favListTbls.get(i).mediaurl,
                            favListTbls.get(i).source,
                            favListTbls.get(i).imgurl,
                            favListTbls.get(i).postdate
                    ));
                }

                recyclerView.setAdapter(new RecyclerAdapterNewsList(this.getContext(), newsList));

                // An empty table still gets an adapter with an empty list, and the message
                // explains the blank screen.
                if (favListTbls.size() == 0) {
                    emptyMsg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // If reading the table throws, no adapter is set, so the message shows over
                // whatever the list held before.
                emptyMsg.setVisibility(View.VISIBLE);
            }
        } else {
            APIService service = RetroClient.getApiService();
            FavPostModel postModel = new FavPostModel();
            // The request carries the term id and the fixed taxonomy "category"; the tax value
            // from the arguments is not sent.
            postModel.term_id = termid;
            postModel.taxonomy = "category";
            Call<NewsCompactModelResponse> serviceNewsModels = service.getNewsCompactModelResponse(postModel);
            serviceNewsModels.enqueue(new Callback<NewsCompactModelResponse>() {
                @Override
                public void onResponse(final Call<NewsCompactModelResponse> call, final Response<NewsCompactModelResponse> response) {
                    NewsCompactModelResponse compactList = response.body();
                    // An error status has no body: it is shown as a failure.
                    if (compactList == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // The response's list becomes a new adapter each time, replacing any earlier
                    // results rather than adding to them.
                    ArrayList<PostListModel> newsList = compactList.getNewsCompactModelResponse();
                    recyclerView.setAdapter(new RecyclerAdapterNewsList(getContext(), newsList));
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<NewsCompactModelResponse> call, Throwable t) {
                    // A list already left shows nothing.
                    if (!isAdded()) {
                        return;
                    }
                    // Any transport failure or error status shows the offline dialog. The refresh
                    // indicator is stopped in both outcomes.
                    // Reload reopens this list, so the new fragment gets this one's arguments.
                    FragmentNewsList reload = new FragmentNewsList();
                    reload.setArguments(getArguments());
                    ShowDialogs.offlineNetwork(getContext(), reload, getFragmentManager().beginTransaction());
                    // The indicator is stopped after the dialog is shown, so a failed refresh does
                    // not leave it spinning.
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }
}
