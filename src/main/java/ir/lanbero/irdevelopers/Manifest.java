/*
 * Holds the app's custom permission name as a string constant for code to reference.
 */
package ir.lanbero.irdevelopers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ir.lanbero.irdevelopers.permission.C2D_MESSAGE";
    }
}
