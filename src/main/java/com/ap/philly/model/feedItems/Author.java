package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * An author of a story, shown in the sign-off.
 */
@Parcel
public class Author {

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("bio")
    String bio;

    @Expose
    @SerializedName("bio_page")
    String bioPage;

    @Expose
    @SerializedName("instagram")
    String instagram;

    @Expose
    @SerializedName("email")
    String email;

    @Expose
    @SerializedName("twitter")
    String twitter;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("url")
    String url;

    public Author() {
    }

    public Author(String name, String id, String bio, String bioPage, String instagram, String email,
                  String twitter, String image, String url) {
        this.name = name;
        this.id = id;
        this.bio = bio;
        this.bioPage = bioPage;
        this.instagram = instagram;
        this.email = email;
        this.twitter = twitter;
        this.image = image;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getBio() {
        return bio;
    }

    public String getBioPage() {
        return bioPage;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getEmail() {
        return email;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getImage() {
        return image;
    }
}
