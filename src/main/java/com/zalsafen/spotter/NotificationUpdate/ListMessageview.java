/*
 * Holds one message row as three strings (date, content and time), set once by the constructor and
 * read back through getters.
 */
package com.zalsafen.spotter.NotificationUpdate;

public class ListMessageview {
    String date;
    String msgcontent;
    String time;

    public ListMessageview(String date, String msgcontent, String time) {
        this.date = date;
        this.msgcontent = msgcontent;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public String getTime() {
        return time;
    }
}
