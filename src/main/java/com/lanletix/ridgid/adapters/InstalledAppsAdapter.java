/*
 * Builds a name-sorted list of apps, once at construction, and serves it to a list view. An app is
 * listed only if it both handles an audio ACTION_VIEW and has a launch intent. The constructor
 * queries the PackageManager, keeps one entry per package, drops packages that can't be launched,
 * resolves labels and sorts. getView only binds the stored label, so the list never refreshes
 * while the adapter lives.
 */
package com.lanletix.ridgid.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ttigroupna.ridgidRadio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The installed apps that can play audio, listed on the home screen in Bluetooth mode: every app
 * that has a launcher entry and opens an audio file (an ACTION_VIEW of an audio/* content URI).
 * The list is read once, when the adapter is built, and sorted by name.
 */
public class InstalledAppsAdapter extends BaseAdapter {

    private final List<AppItem> apps = new ArrayList<>();

    public InstalledAppsAdapter(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent audioIntent = new Intent(Intent.ACTION_VIEW);
        // The URI only serves intent matching, which goes by scheme and MIME type, so the query
        // doesn't need that media row to exist.
        audioIntent.setDataAndType(Uri.parse("content://media/external/audio/media/1"), "audio/*");

        // One entry per package, even when several of its activities handle audio.
        Set<String> packageNames = new LinkedHashSet<>();
        // The LinkedHashSet drops repeated packages and keeps first-seen order, though the sort
        // below sets the final order anyway.
        for (ResolveInfo info : pm.queryIntentActivities(audioIntent, 0)) {
            if (info.activityInfo != null) {
                packageNames.add(info.activityInfo.packageName);
            }
        }
        for (String packageName : packageNames) {
            // Only apps that can be started from the list: AppUtils.launchApp needs the launch
            // intent.
            if (pm.getLaunchIntentForPackage(packageName) == null) {
                continue;
            }
            CharSequence label;
            // A package removed between the query and this lookup throws NameNotFoundException.
            // Its package name then serves as the label, so the row is still listed.
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                label = packageName;
            }
            apps.add(new AppItem(packageName, label));
        }
        Collections.sort(apps, new Comparator<AppItem>() {
            @Override
            public int compare(AppItem first, AppItem second) {
                // Case-insensitive, so "music" and "Music Player" sort by letters instead of
                // capitals first. Equal names keep their query order because Collections.sort is
                // stable.
                return first.getLabel().toString().compareToIgnoreCase(second.getLabel().toString());
            }
        });
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public AppItem getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, which holds steady only because the list never
        // changes after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a fresh row is inflated; a recycled one is reused, and either way the label is
        // rebound below.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_installed_apps, parent, false);
        }
        TextView nameTv = view.findViewById(R.id.installed_app_name_tv);
        nameTv.setText(getItem(position).getLabel());
        return view;
    }

    /**
     * One listed app: its package, which the list launches, and the name shown for it.
     */
    public static class AppItem {
        private final String packageName;
        private final CharSequence label;

        AppItem(String packageName, CharSequence label) {
            this.packageName = packageName;
            this.label = label;
        }

        public String getPackageName() {
            return packageName;
        }

        public CharSequence getLabel() {
            return label;
        }
    }
}
