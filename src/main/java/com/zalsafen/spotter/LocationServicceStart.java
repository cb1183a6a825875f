package com.zalsafen.spotter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;

/** Where ViewDetailListView goes after a cancel: takes the employee back to the home screen. */
public class LocationServicceStart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(LocationServicceStart.this, HomeScreenActivity.class));
        finish();
    }
}
