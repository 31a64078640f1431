/*
 * Serializable user record whose equality depends only on imAccid. Two models with the same
 * imAccid count as equal in sets and maps, whatever their other fields hold.
 */
package com.welridor.video.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserModel implements Serializable {
    public long uid;
    public long g2Uid;
    public String imAccid;
    public String imToken;
    public String accessToken;
    public String nickname;
    public String avatar;
    public boolean isTeacher;

    public int ttl;
    public String channel_name;
    public String to_name;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserModel userModel = (UserModel) o;

        // TextUtils.equals also returns true when both values are null, which agrees with hashCode
        // returning 0 for a null imAccid.
        return TextUtils.equals(imAccid, userModel.imAccid);
    }

    // Hashes the same field equals compares, so equal models share a bucket.
    @Override
    public int hashCode() {
        return imAccid != null ? imAccid.hashCode() : 0;
    }


}
