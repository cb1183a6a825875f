// Stand-in for the Play Core in-app update API (com.google.android.play.core), written for this project: it always answers
// that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
