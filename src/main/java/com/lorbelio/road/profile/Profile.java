package com.lorbelio.road.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbelio.road.R;

import app.support.AppUtils;

/** The user's name, email and country. */
public class Profile extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        ((TextView) findViewById(R.id.profile_nameView)).setText(AppUtils.getPref(this, "user_name"));
        ((TextView) findViewById(R.id.profile_emailView)).setText(AppUtils.getPref(this, "user_email"));
        ((TextView) findViewById(R.id.profile_countryView)).setText(AppUtils.getPref(this, "user_country"));
        findViewById(R.id.sign_back_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
