/*
 * Builds the preview grid in code: twelve sample entries cycling through four title and icon
 * pairs, shown four to a row. The adapter and background colour come from the running launcher's
 * device profile.
 */
package com.java.launcher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.java.launcher.LauncherAppState;
import com.java.launcher.R;
import com.java.launcher.adapter.AnimationListAdapter;
import com.java.launcher.model.AnimPreviewModel;

/**
 * A page of the drawer scroll effect preview: a grid of sample apps.
 */
public class TabsPreviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Twelve entries fill three full rows of four.
        AnimPreviewModel[] apps = new AnimPreviewModel[12];
        int[][] samples = {{R.string.browser, R.drawable.browser_preview}, {R.string.contact, R.drawable.contact_preview},
                {R.string.email, R.drawable.email_preview}, {R.string.messaging, R.drawable.mess_preview}};
        for (int i = 0; i < apps.length; i++) {
            // i % 4 cycles the pairs, so entries 0, 4 and 8 are the browser sample, 1, 5 and 9 the
            // contact sample.
            apps[i] = new AnimPreviewModel(samples[i % 4][0], samples[i % 4][1]);
        }
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        grid.setAdapter(new AnimationListAdapter(getContext(), apps, LauncherAppState.getInstance().getLauncher().getDeviceProfile()));
        // Uses the drawer's normal background colour so the preview looks like the drawer.
        grid.setBackgroundColor(LauncherAppState.getInstance().getLauncher().getDeviceProfile().allAppsNormalBgColor);
        return grid;
    }
}
