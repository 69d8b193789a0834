/*
 * Carries a single int version number, marked with @Expose so Gson maps it, with plain accessors
 * around it.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppVerModel implements Serializable {

    @Expose
    public int ver;

    public AppVerModel() {
    }

    public AppVerModel(int ver) {
        this.ver = ver;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
