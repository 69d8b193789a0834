/*
 * Holds one term as the category list uses it: id, display name, taxonomy, post count and an error
 * text, all exposed to RetroClient's Gson. Only name, taxonomy and count have getters; term_id and
 * error are read through the public fields.
 */
package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TermModel implements Serializable {

    public TermModel(int term_id, String name, String taxonomy, int count, String error) {
        this.term_id = term_id;
        this.name = name;
        this.taxonomy = taxonomy;
        this.count = count;
        this.error = error;
    }

    @Expose
    public int term_id;
    @Expose
    public String name;
    @Expose
    public String taxonomy;
    @Expose
    public int count;
    @Expose
    public String error;

    public String getName() {
        return name;
    }

    public String getTaxonomy() {
        return taxonomy;
    }

    public int getCount() {
        return count;
    }
}
