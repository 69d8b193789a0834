/*
 * Stand-in for the Adad ad SDK, which no registry serves: initialize does nothing, and no ad is
 * ever shown.
 */
package ir.adad.client;

import android.content.Context;

public class Adad {

    public static void initialize(Context context) {
    }
}
