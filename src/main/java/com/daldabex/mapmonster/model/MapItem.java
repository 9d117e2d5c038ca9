/*
 * Holds one list entry as three strings fixed in the constructor and never changed afterwards; the
 * tests read the id and name back when a row opens the details screen.
 */
package com.daldabex.mapmonster.model;

/**
 * One map of a list page: its id, title and view count.
 */
public class MapItem {
    private String id;
    private String name;
    private String detail;

    public MapItem(String id, String name, String detail) {
        this.id = id;
        this.name = name;
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
