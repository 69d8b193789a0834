/*
 * Offers ways to send content to the app: an email compose screen, a messaging channel opened
 * through a deep link, and a button back to FragmentHome. Each button is wired in onCreateView.
 * The two outside apps are started inside try blocks, so a missing app shows a long toast instead
 * of crashing the fragment.
 */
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

public class FragmentSend extends Fragment {
    public View rootView;
    Button email_btn;
    Button telegram_btn;
    Button home_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_send, container, false);

        email_btn = rootView.findViewById(R.id.about_fragment_email_button);

        email_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The intent names an exact compose activity by package and class, so it opens
                    // only if that app is installed; otherwise startActivity throws and the catch
                    // shows a toast.
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    sendIntent.setType("plain/text");
                    sendIntent.setData(Uri.parse("submit@sample-app.example"));
                    sendIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                    // The recipient is passed as an extra array and the subject is left empty for
                    // the user to fill in.
                    sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                            new String[]{"submit@sample-app.example"});
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "برنامه Gmail برروی دستگاه شما نصب نیست", Toast.LENGTH_LONG).show();
                }
            }
        });

        telegram_btn = rootView.findViewById(R.id.about_fragment_telegram_button);

        telegram_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tg scheme opens only in an app registered for it; with none installed,
                    // startActivity throws and the catch shows a toast.
                    Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=SampleSubmitChannel"));
                    startActivity(telegram);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "برنامه تلگرام برروی دستگاه شما نصب نیست", Toast.LENGTH_LONG).show();
                }
            }
        });

        home_btn = rootView.findViewById(R.id.about_fragment_home_button);
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this screen with a new FragmentHome through the shared OpenFragment
                // helper.
                OpenFragment.showFragment(new FragmentHome(), getFragmentManager().beginTransaction());
            }
        });


        return rootView;
    }
}
