/*
 * Full-screen activity that shows two fragment pages in a ViewPager, with a TabLayout on top whose
 * tab titles are read from stored preferences. A separate indicator view acts as a sliding
 * underline: once the tab row is laid out its width is set to one tab's share, and the pager's
 * scroll callback then moves it by left margin. The back image plays a click sound and goes back.
 * clickSound is created in onCreate and released in onDestroy, so it is only usable between those
 * two calls.
 */
package com.lorbelio.road.characters;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorbelio.road.R;
import com.lorbelio.road.fragments.PaeyerFragment;
import com.lorbelio.road.fragments.PaypalFragment;
import com.google.android.material.tabs.TabLayout;

import app.support.AppUtils;

public class Character_Page extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous listeners below can reach it; it is set in onCreate.
     */
    public Character_Page activity;
    public MediaPlayer clickSound;
    public TabLayout tabLayout;
    public View indicatorView;
    public ViewPager viewPager;
    /**
     * Pixel width of one tab, shared by the layout runnable and the scroll listener; it stays 0
     * until the posted runnable has run.
     */
    public int tabWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_character_page);
        activity=this;

        clickSound = MediaPlayer.create(this,R.raw.click);
        MediaPlayer.create(activity, R.raw.resource_notify);



        tabLayout=findViewById(R.id.tablayout);

        indicatorView = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewpager);


        // Tab titles come from preferences rather than string resources, so what the tabs show
        // depends on what was stored earlier.
        String payeer=AppUtils.getPref(activity,"tab_payeer");
        String paypal=AppUtils.getPref(activity,"tab_paypal");



        // Each fragment and its title are added as a pair, so index i in both lists refers to the
        // same tab; pages appear in the order they are added.
        TabFragmentAdapter fragmentAdapter=new TabFragmentAdapter(getSupportFragmentManager());

        PaeyerFragment payeerFragment=new PaeyerFragment();
        fragmentAdapter.fragments.add(payeerFragment);
        fragmentAdapter.titles.add(payeer);

        PaypalFragment paypalFragment=new PaypalFragment();
        fragmentAdapter.fragments.add(paypalFragment);
        fragmentAdapter.titles.add(paypal);


        viewPager.setAdapter(fragmentAdapter);

        // Creates one tab for each adapter page and takes the tab labels from getPageTitle, so the
        // adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);


        // Deferred with post so it runs after layout, when getWidth is no longer 0; for example a
        // 1080 px tab row with 2 tabs gives tabWidth 540.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabWidth = tabLayout.getWidth() / tabLayout.getTabCount();
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
                indicatorParams.width = tabWidth;
                indicatorView.setLayoutParams(indicatorParams);
            }
        });



        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
                // Turns the scroll fraction into pixels: with position 0, offset 0.5 and tabWidth
                // 540 the margin is 270, halfway between the two tabs; before tabWidth is set it
                // stays 0.
                indicatorParams.leftMargin = (int) ((positionOffset + position) * tabWidth);
                indicatorView.setLayoutParams(indicatorParams);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is started before the null check, so it plays on every tap.
                clickSound.start();
                if (activity==null)return;
                onBackPressed();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Frees the player's native resources; clickSound must not be started after this point.
        clickSound.release();
        super.onDestroy();
    }


}
