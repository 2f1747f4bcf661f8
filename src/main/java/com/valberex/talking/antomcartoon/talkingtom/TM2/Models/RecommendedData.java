/*
 * Holds one recommended video as two strings fixed at construction; the player builds these from
 * the Image and Title children of the RecommendedData node.
 */
package com.valberex.talking.antomcartoon.talkingtom.TM2.Models;

import java.io.Serializable;

/**
 * One video: its address (also the thumbnail that Glide loads) and its title.
 */
public class RecommendedData implements Serializable {
    String Image;
    String Title;

    public RecommendedData(String image, String title) {
        Image = image;
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public String getTitle() {
        return Title;
    }
}
