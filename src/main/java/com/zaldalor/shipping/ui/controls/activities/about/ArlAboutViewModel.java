/*
 * Holds the values an about screen shows: logo, application name and version, licensee, scope
 * label and name, device name, an optional user name, and a license text. Callers fill everything
 * through one of the two constructors, which differ only in whether a user name is given. The
 * license text is never passed in; both constructors build it from the string resource
 * arl_license_text. The public fields and the getters expose the same values.
 */
package com.zaldalor.shipping.ui.controls.activities.about;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.zaldalor.shipping.general.uicontrols.R;

public class ArlAboutViewModel {
    public Drawable appLogo;
    public CharSequence appName;
    public CharSequence appVersion;
    public CharSequence licensedTo;
    public CharSequence scopeNameLabel;
    public CharSequence scopeName;
    public CharSequence deviceName;
    public CharSequence userName;
    public CharSequence licenseText;

    /**
     * Full form; the Resources argument is used only to look up the license text.
     */
    public ArlAboutViewModel(Drawable applicationLogo, CharSequence applicationName,
                             CharSequence applicationVersion, CharSequence licenseTo,
                             CharSequence scopeNameLabel,
                             CharSequence scopeName, CharSequence deviceName,
                             CharSequence userName, Resources resources) {
        this.appLogo = applicationLogo;
        this.appName = applicationName;
        this.appVersion = applicationVersion;
        this.licensedTo = licenseTo;
        this.scopeNameLabel = scopeNameLabel;
        this.scopeName = scopeName;
        this.deviceName = deviceName;
        this.userName = userName;
        // Html.fromHtml turns the resource's markup into a styled CharSequence, so tags such as
        // bold render as formatting instead of literal text.
        licenseText = Html.fromHtml(resources.getString(R.string.arl_license_text));
    }

    /**
     * Same as the first constructor without a user name, so userName stays null and getUserName
     * returns null for objects built here.
     */
    public ArlAboutViewModel(Drawable applicationLogo, CharSequence applicationName,
                             CharSequence applicationVersion, CharSequence licenseTo,
                             CharSequence scopeNameLabel, CharSequence scopeName,
                             CharSequence deviceName, Resources resources) {
        this.appLogo = applicationLogo;
        this.appName = applicationName;
        this.appVersion = applicationVersion;
        this.licensedTo = licenseTo;
        this.scopeNameLabel = scopeNameLabel;
        this.scopeName = scopeName;
        this.deviceName = deviceName;
        licenseText = Html.fromHtml(resources.getString(R.string.arl_license_text));
    }

    public Drawable getAppLogo() {
        return appLogo;
    }

    public CharSequence getAppName() {
        return appName;
    }

    public CharSequence getAppVersion() {
        return appVersion;
    }

    public CharSequence getLicensedTo() {
        return licensedTo;
    }

    public CharSequence getScopeNameLabel() {
        return scopeNameLabel;
    }

    public CharSequence getScopeName() {
        return scopeName;
    }

    public CharSequence getDeviceName() {
        return deviceName;
    }

    public CharSequence getUserName() {
        return userName;
    }

    public CharSequence getLicenseText() {
        return licenseText;
    }
}
