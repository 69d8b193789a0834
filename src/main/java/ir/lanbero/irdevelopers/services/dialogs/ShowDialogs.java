/*
 * Static helpers that inflate a layout into an AlertDialog and show it. Dialog buttons either open
 * a fragment through OpenFragment with a FragmentTransaction the caller supplies, finish the
 * caller's Activity, or send the user to the Bazaar store page for PACKAGE_NAME. Each dialog is
 * made non-cancelable, so back presses and outside taps do not close it and the user must pick a
 * button. The Context passed in must be able to show dialogs, which normally means an Activity.
 */
package ir.lanbero.irdevelopers.services.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.activity.FragmentNewsList;
import ir.lanbero.irdevelopers.model.TermModel;
import ir.lanbero.irdevelopers.services.FragmentManager.OpenFragment;
import ir.lanbero.irdevelopers.services.adapter.RecyclerAdapterPlantCategoryType;
import ir.lanbero.irdevelopers.services.adapter.RecyclerItemClickListener;

import java.util.ArrayList;

public class ShowDialogs {
    private static ProgressDialog pb;
    public static SweetAlertDialog pDialog;


    /**
     * Shows a reload prompt whose only button opens nextFragment with the given transaction. Since
     * the dialog can't be cancelled, the user stays on it until they press reload.
     */
    public static void offlineNetwork(final Context context, final Fragment nextFragment,final FragmentTransaction fragmentTransaction) {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_reload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(R.string.reload_action_btn_name, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Show next Fragment
                        OpenFragment.showFragment(nextFragment, fragmentTransaction);
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Fixed package id used in both Bazaar links below, so the store page that opens follows this
     * constant rather than the running app's own package.
     */
    private static final String PACKAGE_NAME = "mah.hossein.ir"; // getPackageName() from Context or Activity object
    public static void filterCategoryTypePlant(final Context context, View v, final FragmentTransaction fragmentTransaction) {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_filter_plant_category_type, null);

        // Each entry's first constructor argument equals its list index and its row position, so
        // the order here is both the order shown and the order looked up on click.
        final ArrayList<TermModel> termModels = new ArrayList<>();
        termModels.add(new TermModel(0, "ادعیه ها", "doa", 9, ""));
        termModels.add(new TermModel(1, "زیارت ها", "ziarat", 7, ""));
        termModels.add(new TermModel(2, "سخنرانی ها", "sokhan", 6, ""));
        termModels.add(new TermModel(3, "مداحی ، نوحه و مولودی", "nohe", 5, ""));
        termModels.add(new TermModel(4, "پیامک ها", "sms", 8, ""));
        termModels.add(new TermModel(5, "گالری", "gallery", 11, ""));
        termModels.add(new TermModel(6, "فهرست علاقه مندی ها", "fav", 0, ""));

        RecyclerView recycler = promptsView.findViewById(R.id.dialog_filter_plant_category_type_recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this same list, so the position reported on click indexes termModels
        // directly.
        recycler.setAdapter(new RecyclerAdapterPlantCategoryType(context, termModels));


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("بیخیال", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

        // Registered after show(). A tap on a row opens a news list for that entry and then closes
        // the dialog.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //send data for next fragment
                final Bundle bundle = new Bundle();
                // The receiving fragment reads these keys: term_id carries getCount(), tax_name
                // carries getName() and term_name carries getTaxonomy(). For a tap on the second
                // row (position 1), all three values come from the entry added second.
                bundle.putInt("term_id", termModels.get(position).getCount());
                bundle.putString("tax_name", termModels.get(position).getName());
                bundle.putString("term_name", termModels.get(position).getTaxonomy());

                OpenFragment.showFragment(new FragmentNewsList(), fragmentTransaction, bundle);

                // Closes the dialog once the list is opened; otherwise it would stay over the new
                // fragment until its button is pressed.
                alertDialog.cancel();


            }
        }));

    }






    /**
     * Asks the user to update. Both buttons finish the given activity, so the screen never
     * continues past this dialog.
     */
    public static void updateApp(final Context context, final Activity activity) {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_update_app, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("بروز رسانی", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("bazaar://details?id=" + PACKAGE_NAME));
                        intent.setPackage("com.farsitel.bazaar");
                        context.startActivity(intent);
                        activity.finish();
                    }
                })

                .setNegativeButton("خروج از برنامه", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        activity.finish();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    /**
     * Terms prompt: agreeing just closes the dialog, while disagreeing cancels it and finishes the
     * activity.
     */
    public static void firstAccept(final Context context,final Activity activity) {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_accept, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("موافقم", new DialogInterface.OnClickListener() {
                    // Left empty because AlertDialog buttons dismiss the dialog after their
                    // listener runs, so agreeing only closes it.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })

                .setNegativeButton("مخالفم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        activity.finish();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    /**
     * Shows no dialog. It starts Bazaar directly with ACTION_EDIT, rather than ACTION_VIEW, on the
     * same details URI and package.
     */
    public static void commentApp(final Context context) {


                            Intent intent = new Intent(Intent.ACTION_EDIT);
                            intent.setData(Uri.parse("bazaar://details?id=" + PACKAGE_NAME));
                            intent.setPackage("com.farsitel.bazaar");
                            context.startActivity(intent);

    }
}
