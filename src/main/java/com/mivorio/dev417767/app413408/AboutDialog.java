/*
 * Builds an about dialog by inflating the about layout with an AboutDialog-themed context. Each
 * optional view is looked up and then filled, wired or hidden only when present, and an
 * AlertDialog with title, view, OK button and icon is returned unshown. The version text comes
 * from the package manager through getAppVersion. The developer and blurb lines carry tappable
 * HTML links, while the separator, custom text and analytics notice are hidden.
 */
package com.mivorio.dev417767.app413408;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialog {

    static AlertDialog createAboutDialog(final Context context) {
        String title = context.getString(R.string.about_dialog_title,
                                         context.getString(R.string.app_name));
        // The same themed context both inflates the view and builds the dialog, so both pick up
        // the AboutDialog style.
        Context themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
        View view = View.inflate(themedContext, R.layout.about_dialog, null);
        TextView label = null;
        String linkHtml = null;
        // One listener instance serves both the logo and the banner image.
        View.OnClickListener clickListener = new MivorioClickListener(context);
        boolean result;

        label = (TextView) view.findViewById(R.id.app_version);
        if (label != null) {
            String version = getAppVersion(context);
            // Html.fromHtml renders the markup in the formatted string, so tags in the resource
            // show as styling rather than as text.
            label.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version,
                                                          version)));
        }

        label = (TextView) view.findViewById(R.id.app_developer);
        result = (label != null);
        if (result) {
            // LinkMovementMethod must be set for anchors in the rendered HTML to respond to taps;
            // without it the link is displayed but inert.
            label.setMovementMethod(LinkMovementMethod.getInstance());
            linkHtml = "<b><a href=\"http://developer.example/profile\">Sample Developer</a></b>";
            label.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by,
                                                          linkHtml)));
            label.setVisibility(View.VISIBLE);
        }

        label = (TextView) view.findViewById(R.id.build_version);
        result = (label != null);
        if (result) {
            label.setText(context.getString(R.string.about_dialog_build_version, "4.5.1/329"));
        }

        label = (TextView) view.findViewById(R.id.copyright);
        result = (label != null);
        if (result) {
            label.setText(context.getString(R.string.about_dialog_copyright, "2015"));
        }

        View separator = view.findViewById(R.id.about_separator);
        result = (separator != null);
        if (result) {
            separator.setVisibility(View.GONE);
        }

        TextView aboutText = (TextView) view.findViewById(R.id.about_mivorio);
        result = (aboutText != null);
        if (result) {
            aboutText.setMovementMethod(LinkMovementMethod.getInstance());
            linkHtml = "<b><a href=\"http://developer.example/profile\">" +
                      "Andromo</a></b>";
            aboutText.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb,
                                                              linkHtml)));
        }

        View image = view.findViewById(R.id.mivorio_logo);
        result = (image != null);
        if (result) {
            image.setOnClickListener(clickListener);
        }

        image = view.findViewById(R.id.mivorio_banner);
        result = (image != null);
        if (result) {
            image.setOnClickListener(clickListener);
        }

        label = (TextView) view.findViewById(R.id.custom_text);
        result = (label != null);
        if (result) {
            label.setVisibility(View.GONE);
        }

        // The result of isAdsEnabled is discarded, and the notice below is hidden either way.
        AdManager.isAdsEnabled();
        View notice = view.findViewById(R.id.analytics_notice);
        result = (notice != null);
        if (result) {
            notice.setVisibility(View.GONE);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setTitle(title);
        builder.setView(view);
        // A null listener still closes the dialog on OK, because AlertDialog buttons dismiss by
        // default.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setIcon(R.drawable.ic_launcher_icon);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    private static String getAppVersion(Context context) {
        String version = "";
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                                                     PackageManager.GET_META_DATA);
            // On NameNotFoundException the version stays an empty string, so the label shows its
            // format with nothing filled in.
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }
}
