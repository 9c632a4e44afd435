package com.java.launcher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.java.launcher.R;

/**
 * Shown in place of a settings screen whose feature is switched off.
 */
public class DisableFragment extends Fragment {

    public static DisableFragment newInstance() {
        return new DisableFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_disable, container, false);
    }
}
