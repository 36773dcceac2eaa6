/*
 * Plain mutable record for one entry: a numeric id, a caption, the description body, an English
 * caption and a favorite flag stored as 0 or 1.
 */
package com.valrorel.ginger.adrak.nuskhe;

public class Item {
    public int Id;
    public String Caption;
    public String Description;
    public String CaptionEng;
    public int isFavorite;


    public Item(int id, String caption,String description,String eng,int isfav) {
        Id = id;
        Caption = caption;
        Description = description;
        CaptionEng = eng;
        isFavorite=isfav;

    }

    public Item(int id, String caption,String description,String eng) {
        Id = id;
        Caption = caption;
        Description = description;
        CaptionEng = eng;
        isFavorite=0;

    }

    /**
     * CaptionEng stays null here, and isFavorite keeps the int default of 0.
     */
    public Item(int id, String caption,String description) {
        Id = id;
        Caption = caption;
        Description = description;
    }
}
