package ir.lanbero.irdevelopers.services.FragmentManager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ir.lanbero.irdevelopers.R;

/**
 * Shows a fragment in MainActivity's container, replacing the one shown there.
 */
public class OpenFragment {

    public static void showFragment(Fragment fragment, FragmentTransaction fragmentTransaction) {
        fragmentTransaction.replace(R.id.main_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The bundle becomes the fragment's arguments before it is shown.
     */
    public static void showFragment(Fragment fragment, FragmentTransaction fragmentTransaction, Bundle bundle) {
        fragment.setArguments(bundle);
        showFragment(fragment, fragmentTransaction);
    }
}
