/*
 * Shows the about screen from its layout and holds no state or logic of its own.
 */
package com.drareDex.soccerLiveTips2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
