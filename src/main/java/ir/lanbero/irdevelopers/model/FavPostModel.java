package ir.lanbero.irdevelopers.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The body of the list requests: the posts of term_id in taxonomy, or those matching search.
 */
public class FavPostModel implements Serializable {

    @Expose
    public int term_id;
    @Expose
    public String taxonomy;
    @Expose
    public String search;
}
