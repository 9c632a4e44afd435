/*
 * Builds the drawer's search bar from a layout and wires its buttons. The search button focuses
 * the field through the controller, the filter button opens a letter-picking dialog once
 * setAdapterSorting has run, and the settings button starts the drawer preference screen. Styling
 * comes from the Launcher's DeviceProfile and is applied when updateEditText and updateIconColor
 * are called. setAppsView and setSearchController must run before the field gains focus or a
 * button is tapped, because the listeners use those fields without a null check.
 */
package com.java.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.AppInfo;
import com.java.launcher.DeviceProfile;
import com.java.launcher.ExtendedEditText;
import com.java.launcher.Launcher;
import com.java.launcher.R;
import com.java.launcher.activity.AppsDrawerPreferenceActivity;
import com.java.launcher.allapps.AllAppsContainerView;
import com.java.launcher.allapps.AllAppsSearchBarController;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The drawer's search bar: the search field, the filter button (pick first letters), and the
 * button that opens the App drawer settings.
 */
public class AllAppsSearchBarView extends FrameLayout {
    private final DeviceProfile profile;
    private final ExtendedEditText input;
    private final ImageView[] icons;
    private final View lineHeader;
    private AllAppsContainerView appsView;
    private AllAppsSearchBarController controller;

    public AllAppsSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be the Launcher activity itself; any other context makes this cast
        // throw.
        profile = ((Launcher) context).getDeviceProfile();
        LayoutInflater.from(context).inflate(R.layout.all_apps_search_bar, this, true);
        input = findViewById(R.id.search_box_input);
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    appsView.setSearchBarBackground(true);
                }
            }
        });
        lineHeader = new View(context);
        // A bottom divider as many pixels tall as the display density, i.e. 1 dp, added after the
        // inflated layout so it draws above it.
        addView(lineHeader, new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDisplayMetrics().density, Gravity.BOTTOM));
        // This order fixes the indexes used below: 0 search, 1 full screen, 2 filter, 3 settings.
        icons = new ImageView[]{findViewById(R.id.search_button), findViewById(R.id.full_screen_button),
                findViewById(R.id.filter_button), findViewById(R.id.setting_button)};
        icons[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.focusSearchField();
            }
        });
        icons[3].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), AppsDrawerPreferenceActivity.class));
            }
        });
    }

    public void setAppsView(AllAppsContainerView appsView) {
        this.appsView = appsView;
    }

    public void setSearchController(AllAppsSearchBarController controller) {
        this.controller = controller;
    }

    /** The field's font, size and colours from the profile. */
    public void updateEditText() {
        input.setTextColor(profile.allAppsSearchTextColor);
        input.setHintTextColor(profile.getSearchHintTextColor());
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.allAppsSearchTextSizePx);
        input.setTypeface(profile.getSearchTypeFace());
        lineHeader.setVisibility(profile.isShowLineHeader ? VISIBLE : GONE);
        lineHeader.setBackgroundColor(profile.fastScrollbarInactiveColor);
    }

    public void updateIconColor() {
        for (ImageView icon : icons) {
            // SRC_IN keeps each icon's shape and paints it in the search text colour.
            icon.setColorFilter(profile.allAppsSearchTextColor, PorterDuff.Mode.SRC_IN);
        }
        icons[1].setVisibility(profile.isShowFullScreenButton ? VISIBLE : GONE);
        icons[2].setVisibility(profile.isShowFilterButton ? VISIBLE : GONE);
    }

    /** The filter button: a dialog of the apps' first letters; the picked ones filter each tab. */
    public void setAdapterSorting() {
        // Each call replaces the previous listener, so calling this again does not stack dialogs.
        icons[2].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TreeSet drops duplicate section names and sorts them, so the dialog lists
                // each name once and in order.
                TreeSet<String> sections = new TreeSet<>();
                for (AppInfo app : appsView.getApps().getApps()) {
                    sections.add(appsView.getApps().getSectionName(app));
                }
                // Dialog item indexes are indexes into this array, both for the pre-checked items
                // and in the callback.
                final String[] letters = sections.toArray(new String[0]);
                ArrayList<Integer> checked = new ArrayList<>();
                for (int i = 0; i < letters.length; i++) {
                    if (appsView.getFilterChecked().contains(letters[i])) checked.add(i);
                }
                new MaterialDialog.Builder(getContext())
                        .items(letters)
                        .itemsCallbackMultiChoice(checked.toArray(new Integer[0]), new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // The choice replaces the filter set rather than adding to it;
                                // checking nothing leaves the set empty before filterApps runs.
                                appsView.getFilterChecked().clear();
                                for (Integer i : which) {
                                    appsView.getFilterChecked().add(letters[i]);
                                }
                                appsView.filterApps();
                                // Returning true accepts the new selection.
                                return true;
                            }
                        })
                        .positiveText(R.string.apply_sorting)
                        .show();
            }
        });
    }

    public void setEnabledEditText(boolean enabled) {
        input.setEnabled(enabled);
    }

    /** Leaves the search at once, clearing the query. */
    public void hideSearchNoAnim() {
        controller.reset();
    }
}
