/*
 * Read-only share data: a title, a description, a link and a logUrl, with a getter for each.
 */
package com.jalrotro.aibei.ui.my.bean;

public class ShareBean {
    private String title;
    private String description;
    private String link;
    private String logUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getLogUrl() {
        return logUrl;
    }
}
