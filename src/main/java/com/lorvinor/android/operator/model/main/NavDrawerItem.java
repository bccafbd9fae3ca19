/*
 * Display model for one navigation drawer entry: a title, an icon URL and an item code, plus one
 * optional extra chosen by the constructor used. Each constructor chains to the three-argument one
 * and then sets its own extra: a new-item icon URL, subtext with its visibility flag, or a
 * separator flag. Strings left unset stay null, and flags stay false.
 */
package com.lorvinor.android.operator.model.main;

public class NavDrawerItem {

    private String title;
    private String iconUrl;
    private String newItemIconUrl;
    private String subtext;
    private boolean isSubtextVisible;
    private boolean isSeparator;
    private String drawerItemCode;

    public NavDrawerItem(String title, String iconUrl, String drawerItemCode) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.drawerItemCode = drawerItemCode;
    }

    /**
     * This has the same arity as the separator constructor. The type of the third argument, String
     * here and boolean there, decides which one runs.
     */
    public NavDrawerItem(final String title, final String iconUrl, final String newItemIconUrl,
                         final String drawerItemCode) {
        this(title, iconUrl, drawerItemCode);
        this.newItemIconUrl = newItemIconUrl;
    }

    public NavDrawerItem(String title, String iconUrl, boolean isSubtextVisible, String subtext,
                         String drawerItemCode) {
        this(title, iconUrl, drawerItemCode);
        this.isSubtextVisible = isSubtextVisible;
        this.subtext = subtext;
    }

    /**
     * Neither this flag nor newItemIconUrl has a setter, so both are fixed once the item is built.
     */
    public NavDrawerItem(String title, String iconUrl, boolean isSeparator, String drawerItemCode) {
        this(title, iconUrl, drawerItemCode);
        this.isSeparator = isSeparator;
    }

    public String getDrawerItemCode() {
        return drawerItemCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNewItemIconUrl() {
        return newItemIconUrl;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeparator() {
        return isSeparator;
    }

    public boolean isSubtextVisible() {
        return isSubtextVisible;
    }

    public void setDrawerItemCode(String drawerItemCode) {
        this.drawerItemCode = drawerItemCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public void setSubtextVisible(boolean subtextVisible) {
        isSubtextVisible = subtextVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
