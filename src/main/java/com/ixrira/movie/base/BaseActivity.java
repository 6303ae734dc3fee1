package com.ixrira.movie.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Activity that sets its layout, binds its views and then calls initView.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before binding looks views up in it. initView then sees
        // bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }
}
