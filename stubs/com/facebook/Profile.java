/*
 * Stand-in for Facebook's Profile (com.facebook.android:facebook-core): the signed-in Facebook
 * profile, kept in memory only.
 */
package com.facebook;

import android.net.Uri;

/**
 * The current profile is only a static field, lost on restart; the SDK caches it on disk.
 */
public final class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String name;
    private final Uri linkUri;
    private final Uri pictureUri;

    public Profile(String id, String firstName, String middleName, String lastName, String name,
                   Uri linkUri, Uri pictureUri) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
        this.pictureUri = pictureUri;
    }

    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
