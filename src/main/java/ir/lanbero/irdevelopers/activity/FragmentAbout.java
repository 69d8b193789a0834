package ir.lanbero.irdevelopers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import ir.lanbero.irdevelopers.R;
import ir.lanbero.irdevelopers.services.FragmentManager.OpenFragment;

public class FragmentAbout extends Fragment {

    Button email_btn,telegram_btn,home_btn;
    public View rootView;

    public FragmentAbout() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_about, container, false);

        //Email Send Btn
        email_btn = rootView.findViewById(R.id.about_fragment_email_button);
        email_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("plain/text");
                    sendIntent.setData(Uri.parse("support@app.example"));
                    // Pinning Gmail's compose activity means startActivity throws
                    // ActivityNotFoundException when Gmail is absent, and the catch below turns
                    // that into the toast.
                    sendIntent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,"");
                    startActivity(sendIntent);

                }catch (Exception e){
                    Toast.makeText(getContext() ,"برنامه Gmail برروی دستگاه شما نصب نیست",Toast.LENGTH_LONG).show();
                }
            }
        });

        //Telegram Send Msg Btn
        telegram_btn = rootView.findViewById(R.id.about_fragment_telegram_button);
        telegram_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent telegram1 = new Intent(Intent.ACTION_VIEW,Uri.parse("tg://resolve?domain=example_support"));
                    startActivity(telegram1);
                }catch (Exception e){
                    Toast.makeText(getContext() ,"برنامه تلگرام برروی دستگاه شما نصب نیست",Toast.LENGTH_LONG).show();
                }
            }
        });

        //Go to Home Page
        home_btn = rootView.findViewById(R.id.about_fragment_home_button);
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh FragmentHome and a new transaction are passed on each tap, so the home
                // screen is rebuilt rather than restored.
                OpenFragment.showFragment(new FragmentHome(), getFragmentManager().beginTransaction());
            }
        });

        return rootView;
    }
}
