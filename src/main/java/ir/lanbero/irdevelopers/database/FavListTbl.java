/*
 * Stores one saved post per database row through Sugar ORM, which maps the public fields to
 * columns. The full constructor fills a row before it is saved, and queries rebuild rows through
 * the empty constructor.
 */
package ir.lanbero.irdevelopers.database;

import com.orm.SugarRecord;

public class FavListTbl extends SugarRecord {

    public int postid;
    public String posttitle;
    public String posttype;
    public String taxonomy;
    public String mediaurl;
    public String source;
    public String imgurl;
    public String postdate;

    public FavListTbl(int postid, String posttitle, String posttype, String taxonomy, String mediaurl, String source, String imgurl, String postdate) {
        this.postid = postid;
        this.posttitle = posttitle;
        this.posttype = posttype;
        this.taxonomy = taxonomy;
        this.mediaurl = mediaurl;
        this.source = source;
        this.imgurl = imgurl;
        this.postdate = postdate;
    }

    /**
     * Sugar ORM creates each loaded row through this no-argument constructor and then sets the
     * fields, so removing it breaks reading rows back.
     */
    public FavListTbl() {

    }
}
