package com.valtemex.updownshortvideo.activity;

import android.os.Bundle;

import com.valtemex.updownshortvideo.R;

/**
 * The privacy policy page (隐私政策), opened from the consent dialog's highlighted keys.
 */
public class YszcActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yszc);
        // The back icon only finishes this page and returns to whatever opened it.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
