/*
 * Holds a team location type as an int id and a name, both filled by Gson from JSON keys of the
 * same names.
 */
package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TeamLocationType {
    @SerializedName("teamLocationTypeId")
    @Expose
    int teamLocationTypeId = 0;
    @SerializedName("name")
    @Expose
    String name;

    public int getTeamLocationTypeId() {
        return teamLocationTypeId;
    }

    public void setTeamLocationTypeId(int teamLocationTypeId) {
        this.teamLocationTypeId = teamLocationTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
