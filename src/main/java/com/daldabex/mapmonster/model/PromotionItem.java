/*
 * Carries one entry of the cross-promotion list as five strings fixed at construction: its
 * identity, two display texts, the image address and the value to put in the detail view's tag.
 */
package com.daldabex.mapmonster.model;

/**
 * One partner app of the More Apps list. The link rides in the detail view's tag.
 */
public class PromotionItem {
    private String id;
    private String name;
    private String detail;
    private String imageUrl;
    /**
     * Kept as a plain string and handed back unchanged, so what the tag holds is decided by the
     * code that builds the item.
     */
    private String detailTag;

    public PromotionItem(String id, String name, String detail, String imageUrl, String detailTag) {
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.imageUrl = imageUrl;
        this.detailTag = detailTag;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetailTag() {
        return detailTag;
    }
}
