/*
 * Holds one intro page's title, description and int image resource ID, which ViewPagerAdapter sets
 * into an ImageView. The values are assigned only by the constructor and read back through
 * package-private getters.
 */
package com.wellabex.networknigeria;

//ItemClass for the view pager items.
class ViewPagerItem
{
    //Data members.
    private String viewPagerTextTitle;
    private String viewPagerTextDescription;
    private int viewPagerImage;

    //Constructor.
    ViewPagerItem(String viewPagerTextTitle, String viewPagerTextDescription, int viewPagerImage)
    {
        this.viewPagerTextTitle = viewPagerTextTitle;
        this.viewPagerTextDescription = viewPagerTextDescription;
        this.viewPagerImage = viewPagerImage;
    }

    //Getters.
    String getViewPagerTextTitle()
    {
        return this.viewPagerTextTitle;
    }

    String getViewPagerTextDescription()
    {
        return  this.viewPagerTextDescription;
    }

    int getViewPagerImage()
    {
        return this.viewPagerImage;
    }
}
