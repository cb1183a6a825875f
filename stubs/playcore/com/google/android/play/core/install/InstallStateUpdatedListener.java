// Stand-in for the Play Core in-app update API (com.google.android.play.core), written for this project: it always answers
// that no update is available.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {

    void onStateUpdate(InstallState state);
}
