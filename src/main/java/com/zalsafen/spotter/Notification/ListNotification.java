/*
 * Plain holder for one notification row: title, content, date text, a read flag kept as a string,
 * and an image resource id. The two list activities create these and AdapterNotification reads
 * them back through the getters.
 */
package com.zalsafen.spotter.Notification;

public class ListNotification {
    /**
     * isread stays a string because the adapter tests it with contains("false") instead of parsing
     * a boolean.
     */
    public String Title,Content,date,isread;





    int image;


    /**
     * The argument order is title, content, date, read flag, image. Both callers pass the server's
     * "sendtime" as the date.
     */
    public ListNotification(String title, String content,String Date,String Isread,int image) {
        Title = title;
        Content = content;
        date=Date;
        isread=Isread;

        this.image=image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
