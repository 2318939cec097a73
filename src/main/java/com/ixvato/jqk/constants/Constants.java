/*
 * Mutable static fields that screens read and write directly. Their values live only as long as
 * the app's process, so after a restart they are 0, null or -1 again.
 */
package com.ixvato.jqk.constants;

import com.ixvato.jqk.httplib.bean.AreaDataBean;

/**
 * State shared between screens for the running session.
 */
public final class Constants {

    /** Logged-in user's id and name, from the profile MainActivity loads. */
    public static int user_ids;
    public static String user_name;
    /** User id from the maker-centre profile. */
    public static int user_id;
    /** The referrer's user id; 0 when there is none. */
    public static int parent_user_id;
    /** Province/city/district tree for address pickers. */
    public static AreaDataBean areaDataBean;
    /** Material chosen for forwarding; -1 when none is. */
    public static int friend_material_id = -1;
    /** What the pending WeChat payment pays for (the "type" extra of SelectPayStyleActivity). */
    public static int PAY_TYPE_IN;

    /**
     * Private, so the class is never instantiated and only holds statics.
     */
    private Constants() {
    }
}
