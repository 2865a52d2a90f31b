package com.ap.philly.Views;

import android.os.Bundle;

import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.databinding.ActivityDebugModeBinding;

/**
 * Debug menu opened from the settings' version line: switches the debug settings that
 * PrefsDebugModeManager reads on or off.
 */
public class DebugModeActivity extends BaseAuth0Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDebugModeBinding binding = ActivityDebugModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.debugModeToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.categoryTitle.setText("Debug mode");
        binding.debugModeLayout.switchDebugMode.setChecked(PrefsDebugModeManager.getInstance().isDebugModeEnable());
        binding.debugModeLayout.switchDebugMode.setOnCheckedChangeListener((button, checked) ->
                getSharedPreferences(PrefsDebugModeManager.PREF_NAME, MODE_PRIVATE).edit()
                        .putBoolean("debug_mode_enable", checked).apply());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
