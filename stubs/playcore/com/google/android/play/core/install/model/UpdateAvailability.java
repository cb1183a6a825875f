// Stand-in for the Play Core in-app update API (com.google.android.play.core), written for this project: it always answers
// that no update is available.
package com.google.android.play.core.install.model;

public final class UpdateAvailability {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {
    }
}
