/*
 * Holds a table's header cells and rows as read by Gson; each inner list in rows is one row of
 * RowItem cells.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Table extends StoryContentElement {
    /**
     * Neither list has a default, so both stay null when the JSON omits them.
     */
    @Expose
    @SerializedName("header")
    private ArrayList<Header> header;

    @Expose
    @SerializedName("rows")
    private ArrayList<ArrayList<RowItem>> rows;


    public ArrayList<Header> getHeader() {
        return header;
    }

    public void setHeader(ArrayList<Header> header) {
        this.header = header;
    }

    public ArrayList<ArrayList<RowItem>> getRows() {
        return rows;
    }

    public void setRows(ArrayList<ArrayList<RowItem>> rows) {
        this.rows = rows;
    }


}
