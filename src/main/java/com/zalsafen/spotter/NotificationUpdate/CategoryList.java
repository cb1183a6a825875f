/*
 * One notification category row for CategoryAdapter: name, latest message, send time, unread count
 * and read flag, all kept as the strings received.
 */
package com.zalsafen.spotter.NotificationUpdate;

public class CategoryList {
    String category;
    String message;
    String time;
    String messagecount;
    String isread;

    /**
     * HomeScreenActivity fills this from JSON and TitleAdapter from TitleList. Both pass the count
     * before the read flag.
     */
    public CategoryList(String category, String message, String time, String messagecount, String isread) {
        this.category = category;
        this.message = message;
        this.time = time;
        this.messagecount = messagecount;
        this.isread = isread;
    }

    public String getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getMessagecount() {
        return messagecount;
    }

    public String getIsread() {
        return isread;
    }
}
