/*
 * Builds the home screen. onCreateView inflates the layout, starts the Adad ads SDK, wires a
 * category filter, a gallery link and four live-stream tiles that hand RTMP links to an external
 * player, and then calls showNews to fetch home content through Retrofit in the background. When
 * the response arrives, its first element fills two horizontal lists and an image slider, and
 * tapping a slide opens NewsDetailActivity. onResume installs a back-key handler that shows a
 * toast on the first press and finishes the activity on the second. Static helpers format the
 * device name and check whether a package is installed.
 */
package ir.lanbero.irdevelopers.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;

import ir.adad.client.Adad;
import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.model.PostHomeModel;
import ir.lanbero.irdevelopers.model.PostListModel;
import ir.lanbero.irdevelopers.services.FragmentManager.OpenFragment;
import ir.lanbero.irdevelopers.services.adapter.RecyclerAdapterHomePosts;
import ir.lanbero.irdevelopers.services.api.APIService;
import ir.lanbero.irdevelopers.services.api.RetroClient;
import ir.lanbero.irdevelopers.services.dialogs.ShowDialogs;
import ir.lanbero.irdevelopers.services.response.HomePostModelResponse;
import ir.lanbero.irdevelopers.services.slider.MyTextSliderView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FragmentHome extends Fragment {

    private RecyclerView recyclerView;
    Button all_news_btn,all_plant_btn;
    private Button btn_test,category_btn;
    private ViewPager home_pager;
    private SliderLayout sliderShow;
    public View rootView;
    Fragment fragment;
    ProgressDialog pb;
    /**
     * Scratch holder for each slide's image URL while showNews loops over the slider list; it is
     * overwritten on every iteration.
     */
    private String tempUrl;
    /**
     * Loop counter for the slider list in showNews, kept as a field and reset to 0 at the start of
     * each fill.
     */
    private int index;
    ImageView telegram_banner;
    RelativeLayout live_ali_btn,live_hossein_btn,live_rezajomhoori_btn,live_rezaroze_btn;
    /**
     * exitNum counts back-key releases on this fragment instance; it is only ever incremented, so
     * the second press at any later time finishes the activity.
     */
    private int currentPage,exitNum = 0;

    @Override
    public void onResume() {
        super.onResume();

        // rootView must be focusable in touch mode and hold focus, or key events never reach the
        // OnKeyListener set below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is counted, so one physical press, which sends both a down and an
                // up event, adds exactly one to exitNum.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    exitNum=exitNum+1;
                    if(exitNum > 1){
                        getActivity().finish();
                    }else{
                        Toast.makeText(getContext(),"اگر قصد خروج از برنامه را دارید یکبار دیگر بازگشت را کلیک کنید",Toast.LENGTH_LONG).show();
                    }
                    // Returning true consumes the back key, so the activity's default back
                    // handling does not run on the first press.
                    return  true;
                }
                // Other keys and the back key's down event are left for normal handling.
                return  false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        //Initialize Adad Ads SDK
        Adad.initialize(getActivity().getApplicationContext());

        //Progress All Activity
        pb = new ProgressDialog(getContext(),R.style.dialog);
        pb.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        category_btn = rootView.findViewById(R.id.fragment_home_category_btn);
        category_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets rootView and a new transaction so it can swap in a filtered list
                // fragment from this screen.
                ShowDialogs.filterCategoryTypePlant(getContext(),rootView,getFragmentManager().beginTransaction());
            }
        });

        all_plant_btn = rootView.findViewById(R.id.home_all_plant_action_button);
        all_plant_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Fixed term_id, tax_name and term_name arguments go to the new FragmentNewsList
                // through the bundle overload of showFragment.
                bundle.putInt("term_id",11);
                bundle.putString("tax_name","گالری");
                bundle.putString("term_name","gallery");
                OpenFragment.showFragment(new FragmentNewsList(),getFragmentManager().beginTransaction(),bundle);
            }
        });

        live_hossein_btn = rootView.findViewById(R.id.home_fragment_live_hossein);
        live_hossein_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // ACTION_VIEW on an rtmp URI resolves only to apps registered for that scheme;
                    // if none exists, ActivityNotFoundException is caught and installMxPlayer
                    // sends the user to the player's store page. The three tiles below follow the
                    // same pattern.
                    Uri stream = Uri.parse("rtmp://live.alkafeel.net/live/alkafeel/rAa5PGot1");
                    Intent videointent= new Intent(Intent.ACTION_VIEW, stream);
                    startActivity(videointent);
                }catch (Exception e){
                    installMxPlayer();
                }
            }
        });

        live_ali_btn = rootView.findViewById(R.id.home_fragment_live_ali);
        live_ali_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Uri stream = Uri.parse("rtmp://92.222.213.212/live/imam-ali/live");
                    Intent videointent= new Intent(Intent.ACTION_VIEW, stream);
                    startActivity(videointent);
                }catch (Exception e){
                    installMxPlayer();
                }
            }
        });

        live_rezajomhoori_btn = rootView.findViewById(R.id.home_fragment_live_rezajomhoori);
        live_rezajomhoori_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Uri stream = Uri.parse("rtmp://185.23.131.187:1935/live/flv:jomhori2");
                    Intent videointent= new Intent(Intent.ACTION_VIEW, stream);
                    startActivity(videointent);
                }catch (Exception e){
                    installMxPlayer();
                }
            }
        });

        live_rezaroze_btn = rootView.findViewById(R.id.home_fragment_live_rezaroze);
        live_rezaroze_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Uri stream = Uri.parse("rtmp://185.23.131.187:1935/live/flv:rozeh2");
                    Intent videointent= new Intent(Intent.ACTION_VIEW, stream);
                    startActivity(videointent);
                }catch (Exception e){
                    installMxPlayer();
                }
            }
        });

        ImageView live_hossein = rootView.findViewById(R.id.home_fragment_live_hossein_img);
        // Picasso decodes the bundled drawable off the main thread and sets it into the tile image
        // when it is ready.
        Picasso.with(rootView.getContext())
                .load(R.drawable.haram_emam_hosein)
                .into(live_hossein);

        ImageView live_ali = rootView.findViewById(R.id.home_fragment_live_ali_img);
        Picasso.with(rootView.getContext())
                .load(R.drawable.haram_ali)
                .into(live_ali);

        ImageView live_rezaroze = rootView.findViewById(R.id.home_fragment_live_rezaroze_img);
        Picasso.with(rootView.getContext())
                .load(R.drawable.haram_bab_roze)
                .into(live_rezaroze);

        ImageView live_rezajomhoori = rootView.findViewById(R.id.home_fragment_live_rezajomhoori_img);
        Picasso.with(rootView.getContext())
                .load(R.drawable.haram_reza)
                .into(live_rezajomhoori);

        // showNews only enqueues the request and returns at once, so the lists and slider are
        // empty when this view is first shown.
        showNews();

        return rootView;
    }

    private void installMxPlayer(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
        } catch (ActivityNotFoundException anfe) {
            // With no store app, the https page opens in a browser instead; if that also has no
            // handler, this call throws outside the try.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
        }
    }

    /**
     * Runs asynchronously: views are filled only after onCreateView has returned. A network error
     * or an error status shows the offline dialog, whose reload opens the home screen again.
     */
    private void showNews(){

        // The shared Retrofit service comes from RetroClient; enqueue runs the request in the
        // background and Retrofit delivers both callbacks on the Android main thread, where views
        // can be touched.
        APIService service = RetroClient.getApiService();
        final Call<HomePostModelResponse> serviceNewsModels = service.getHomePostModelResponse();
        serviceNewsModels.enqueue(new Callback<HomePostModelResponse>() {
            @Override
            public void onResponse(Call<HomePostModelResponse> call, Response<HomePostModelResponse> response) {

                HomePostModelResponse allPosts = response.body();
                // A home screen already left shows nothing; an error status has no body.
                if (!isAdded()) {
                    return;
                }
                if (allPosts == null) {
                    // A response with no body is passed to onFailure as an HttpException, so an
                    // error status goes through the same offline-dialog path as a network error.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only element 0 of this list feeds all three sections, so the response is
                // expected to hold at least one element.
                List<PostHomeModel> allHomeList = allPosts.getHomePostModelResponse();

                // The recyclerView field is reused for both lists, so after this callback it
                // refers to the gallery list.
                recyclerView = rootView.findViewById(R.id.recyclerview_home_news);
                // A grid with a span count of 1 in horizontal orientation lays the items out in
                // one row that scrolls sideways.
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1,
                        GridLayoutManager.HORIZONTAL, false));
                // Tells RecyclerView that adapter content changes do not change its own size, so
                // it can skip relayout of itself.
                recyclerView.setHasFixedSize(true);

                RecyclerAdapterHomePosts recyclerAdapterHomePosts = new RecyclerAdapterHomePosts(getActivity().
                        getBaseContext(),allHomeList.get(0).getHomeList());

                recyclerView.setAdapter(recyclerAdapterHomePosts);

                recyclerView = rootView.findViewById(R.id.recyclerview_home_gallery);
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1,
                        GridLayoutManager.HORIZONTAL, false));
                recyclerView.setHasFixedSize(true);

                RecyclerAdapterHomePosts recyclerAdapterHomeGallery = new RecyclerAdapterHomePosts(getActivity().
                        getBaseContext(),allHomeList.get(0).getGalleryList());

                recyclerView.setAdapter(recyclerAdapterHomeGallery);

                //Slider News
                sliderShow = rootView.findViewById(R.id.slider);
                // Each slide stays 4000 ms before the slider advances on its own.
                sliderShow.setDuration(4000);
                // Clearing first keeps slides from an earlier fill of this same view from being
                // shown twice.
                sliderShow.removeAllSliders();

                index=0;
                // Items whose image URL is null are skipped, but index still advances, so the
                // slider can hold fewer slides than the list.
                while(index < allHomeList.get(0).getSliderList().size()){

                    tempUrl="";
                    MyTextSliderView textSliderView = new MyTextSliderView(getContext());

                    // newsModel is final so the click listener below can capture it.
                    final PostListModel newsModel = allHomeList.get(0).getSliderList().get(index);
                    if(newsModel.getImgUrl() != null){
                        tempUrl=newsModel.getImgUrl();
                        // Strips the thumbnail size suffix, so "a-150x150.jpg" becomes "a.jpg"; a
                        // URL without that suffix passes through unchanged.
                        tempUrl = tempUrl.replace("-150x150.jpg",".jpg");
                        textSliderView
                                .description(newsModel.getPostTitle())
                                .image(tempUrl)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                                        // The post id is sent as a string, and the other fields
                                        // are sent under fixed extra keys.
                                        intent.putExtra("newsPostId", String.valueOf(newsModel.getPost_id()));
                                        intent.putExtra("newsTitle", newsModel.getPostTitle());
                                        intent.putExtra("newsDate", newsModel.getPostDate());
                                        intent.putExtra("newsType", newsModel.getPostType());
                                        intent.putExtra("newsTax", newsModel.getTaxonomy());
                                        intent.putExtra("newsMedia", newsModel.getMediaUrl());
                                        intent.putExtra("newsSource", newsModel.getSource());

                                        // The URL is read again from the captured newsModel rather
                                        // than from tempUrl, because tempUrl is a shared field
                                        // that later iterations have already overwritten by the
                                        // time of any tap.
                                        if (newsModel.getImgUrl() == null){
                                            intent.putExtra("newsImgUrl", "");
                                        }else{
                                            intent.putExtra("newsImgUrl", newsModel.getImgUrl().replace("-150x150.jpg",".jpg"));
                                        }

                                        // The share flag is passed as the string "false", not as a
                                        // boolean extra.
                                        intent.putExtra("newsIsShare","false");
                                        startActivity(intent);

                                    }
                                });

                        // The same default transformer is set on every pass; repeating it does not
                        // change the result.
                        sliderShow.setPresetTransformer(SliderLayout.Transformer.Default);

                        sliderShow.addSlider(textSliderView);
                    }
                    index++;
                }

            }

            @Override
            public void onFailure(Call<HomePostModelResponse> call, Throwable t) {
                // isAdded guards against a detached fragment, which has no context or fragment
                // manager to show the dialog with.
                if (isAdded()) {
                    // The dialog receives a new FragmentHome, so its reload action rebuilds this
                    // screen and sends a fresh request.
                    ShowDialogs.offlineNetwork(getContext(), new FragmentHome(), getFragmentManager().beginTransaction());
                }
            }
        });

    }

    /**
     * Avoids repeating the maker's name: manufacturer "samsung" with model "SM-G950F" gives
     * "Samsung SM-G950F", while "Google" with "Google Pixel" gives "Google Pixel". startsWith is
     * case-sensitive, so "google" with "Google Pixel" gives "Google Google Pixel".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged without building anything.
        if (!TextUtils.isEmpty(s)) {
            char[] arr = s.toCharArray();
            boolean capitalizeNext = true;
            StringBuilder phrase = new StringBuilder();
            for (char c : arr) {
                // The capitalize flag survives non-letter, non-space characters, so "1abc def"
                // becomes "1Abc Def": the digit passes through and the next letter is upper-cased.
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        capitalizeNext = true;
                    }
                    phrase.append(c);
                }
            }
            s = phrase.toString();
        }
        return s;
    }

    public static boolean isAppAvailable(Context context, String appName)
    {
        boolean app_installed = false;
        PackageManager pm = context.getPackageManager();
        try
        {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is caught below to return false; the GET_ACTIVITIES flag only adds activity
            // data that is not used here.
            pm.getPackageInfo(appName,PackageManager.GET_ACTIVITIES);
            app_installed= true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }

}
