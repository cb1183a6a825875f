/*
 * One notification title row, holding its latest content, send time, read flag and count as
 * strings.
 */
package com.zalsafen.spotter.NotificationUpdate;

public class TitleList {
    String title;
    String content;
    String sendtime;
    String isread;
    String count;

    /**
     * Takes isread before count, the reverse of CategoryList. TitleAdapter swaps them back when
     * converting.
     */
    public TitleList(String title, String content, String sendtime, String isread, String count) {
        this.title = title;
        this.content = content;
        this.sendtime = sendtime;
        this.isread = isread;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getIsread() {
        return isread;
    }

    public String getCount() {
        return count;
    }
}
