package com.raldalia.hydro.mainActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raldalia.hydro.R;
import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;
import com.raldalia.hydro.mainActivity.ui.settings.SettingsFragment;
import com.raldalia.hydro.tutoActivity.WelcomeActivity;

/**
 * Launcher: the Home, Archive and Settings tabs under a bottom navigation bar. On the first run it
 * opens the welcome slides.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences settings = getSharedPreferences("PrefSettings", MODE_PRIVATE);
        // The stored dark mode is an AppCompatDelegate mode; nothing stored follows the system.
        AppCompatDelegate.setDefaultNightMode(settings.getInt("darkmode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.navigation_archive) {
                showTab(new ArchiveFragment());
            } else if (id == R.id.navigation_settings) {
                showTab(new SettingsFragment());
            } else {
                showTab(new HomeFragment());
            }
            return true;
        });
        // After a recreate the fragment manager brings the shown tab back by itself.
        if (savedInstanceState == null) {
            showTab(new HomeFragment());
        }

        if (settings.getBoolean("firstwelcome", true)) {
            settings.edit().putBoolean("firstwelcome", false).apply();
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("state", 1);
            startActivity(intent);
        }
    }

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment, fragment)
                .commit();
    }
}
