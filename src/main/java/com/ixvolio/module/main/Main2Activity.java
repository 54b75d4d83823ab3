/*
 * Hosts the main tab fragment and the drawer fragment and passes the launch extras on to them.
 * initView injects the extras, hands them to MainFragment (openDrawer as an argument, openMe and
 * openTab as fields) and then opens or closes the drawer. onNewIntent repeats this for an activity
 * that is reused.
 */
package com.ixvolio.module.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.module.main.tab.DrawerFragment;
import com.ixvolio.module.main.tab.MainFragment;

/**
 * The main screen (/app/main): MainFragment with its five tabs, and DrawerFragment as the side
 * drawer. Extras: openDrawer opens (true) or closes (false) the drawer, openMe selects the me tab
 * and openTab is handed on with event "1016".
 */
@Route(path = "/app/main")
public class Main2Activity extends BaseActivity {

    @Autowired
    public boolean openDrawer;
    @Autowired
    public boolean openMe;
    @Autowired
    public int openTab;

    public DrawerLayout drawerLayout;
    public MainFragment mainFragment;
    public DrawerFragment drawerFragment;

    @Override
    public int getContentView() {
        return R.layout.main_activity_main2;
    }

    @Override
    public void initView() {
        // This must run before the extras are copied below, or the fragment receives the fields'
        // defaults.
        Router.inject(this);
        drawerLayout = findViewById(R.id.main_drawer_layout);
        mainFragment = new MainFragment();
        // MainFragment's injector reads "openDrawer" from its arguments.
        Bundle arguments = new Bundle();
        arguments.putBoolean("openDrawer", openDrawer);
        mainFragment.setArguments(arguments);
        mainFragment.pendingMeTab = openMe;
        mainFragment.tabIndex = openTab;
        drawerFragment = new DrawerFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_fl_tab, mainFragment)
                .add(R.id.main_fl_drawer, drawerFragment)
                .commit();
        setupDrawer();
    }

    public final void setupDrawer() {
        if (openDrawer) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The fields are reset to their defaults first because the injector keeps a field's
        // current value when its extra is missing. Without the reset, a new intent without
        // openDrawer would reopen the drawer because of the previous intent.
        openDrawer = false;
        openMe = false;
        openTab = 0;
        Router.inject(this);
        mainFragment.pendingMeTab = openMe;
        mainFragment.tabIndex = openTab;
        // The fragment already exists, so the new selection is applied to it directly.
        mainFragment.applyPendingSelection();
        setupDrawer();
    }
}
