/*
 * Toolbar view that shows the initials of the active user profile, plus static helpers that find
 * that profile's name and build a label with an icon. Each lookup goes through getActiveUserName,
 * which reloads the stored profiles via ArlSelectUserProfilePresenter into a shared static list.
 * The view sets its initials once, when it is built, so later profile changes appear only in new
 * instances.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.selectUserProfile.ArlSelectUserProfilePresenter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArlChangeUserProfile extends RelativeLayout {

    private final Logger logger = LoggerFactory.getLogger(ArlChangeUserProfile.class);

    /**
     * Static and shared by all instances; getActiveUserName refills it on every call and clears it
     * when an active profile is found.
     */
    private static List<ArlUserProfileListViewModel> userProfiles = new ArrayList<>();
    private View view;
    private TextView userProfileInitials;

    public ArlChangeUserProfile(Context context) {
        super(context);
        initialize(context);
    }

    public ArlChangeUserProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ArlChangeUserProfile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }


    /**
     * Inflates the layout into this view itself, then sets the initials from the active name, or
     * from "?" when no profiles are stored. Each getActiveUserName call reloads the stored
     * profiles.
     */
    private void initialize(Context context) {
        view = inflate(context, R.layout.arl_user_profile_initials_toolbar_ic, this);
        userProfileInitials = view.findViewById(R.id.user_profile_list_item_toolbar_initials);

        if(getActiveUserName(context) != null) {
            // When profiles exist but none is active, the fallback string resource is what gets
            // abbreviated.
            userProfileInitials.setText(ArlChangeUserProfile.extractInitials(getActiveUserName(context)));
        }
        else {
            userProfileInitials.setText(ArlChangeUserProfile.extractInitials("?"));

        }
    }

    public static CharSequence setUserProfileIconAndName(Context context) {
        // The two leading spaces give the image span a character to replace; the name, or "?"
        // when no profiles are stored, follows after one space.
        String activeUserName = getActiveUserName(context);
        String userName = "  " + (activeUserName != null ? activeUserName : "?");
        SpannableStringBuilder spannable = new SpannableStringBuilder(userName);
        ImageSpan imageSpan = new ImageSpan(context, R.drawable.arl_ic_user_profile_photo_normal);
        // The span covers only index 0, the first leading space, so the icon replaces it and the
        // second space separates the icon from the name.
        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Returns the first character plus the first character after the first run of spaces, or the
     * second character for a single word: "Ann Lee" gives "AL", "Bob" gives "Bo", "?" gives "?".
     * An empty name throws from charAt(0), so callers must pass at least one character.
     */
    public static String extractInitials(String name) {
        String initials = String.valueOf(name.charAt(0));
        if (name.length() == 1) {
            return initials;
        }
        int index = name.indexOf(" ");
        String second;

        if (index >= 0) {
            // skip the spaces and take the first letter of the next word
            second = "";
            // The loop advances past spaces but never beyond the last character, so for "Ann " the
            // loop does not run and only "A" is returned.
            while (index < name.length() - 1 && String.valueOf(name.charAt(index)).equals(" ")) {
                index++;
                second = String.valueOf(name.charAt(index));
            }
        } else {
            second = String.valueOf(name.charAt(1));
        }

        return initials + second;
    }

    /**
     * Returns null when nothing is stored, the name of the first active profile in stored order,
     * or the string no_active_user_name_or_empty when profiles exist but none is active.
     */
    public static String getActiveUserName(Context context) {
        // Cleared first, because loading appends to the shared list.
        userProfiles.clear();
        ArlSelectUserProfilePresenter.loadUserProfileArrayList(userProfiles, context);

        if(userProfiles.isEmpty()){
            return null;
        }

        for (ArlUserProfileListViewModel profile : userProfiles) {
            if (profile.isActive()) {
                // Clearing here leaves the static list empty after a hit; on the other paths it
                // still holds the loaded profiles until the next call.
                userProfiles.clear();
                return profile.getName();
            }
        }
        return context.getString(R.string.no_active_user_name_or_empty);
    }
}
