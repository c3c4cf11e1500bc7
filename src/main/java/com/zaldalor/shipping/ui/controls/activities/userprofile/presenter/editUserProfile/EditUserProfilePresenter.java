/*
 * Checks and updates the list of user profiles while one is created or edited, and stores that
 * list in shared preferences as JSON. The caller sets the context, the working list and the edit
 * flag first; the check methods and checkForEdit then work on that list. saveUserProfileArrayList
 * and loadUserProfileArrayList move a list to and from the preference file "userProfileList" under
 * a single key.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.editUserProfile;

import android.content.Context;
import android.widget.Toast;

import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditUserProfilePresenter {

    private static final String APP_PREFS_USER_PROFILE_LIST = "userProfileList";
    private static final String USER_PROF_LIST_KEY = "userProfileListKey";
    private Context context;
    private List<ArlUserProfileListViewModel> userProfiles = new ArrayList<>();
    /**
     * Gson needs this TypeToken to know the element type when reading the JSON back into a list.
     */
    private Type itemsListType = new TypeToken<List<ArlUserProfileListViewModel>>() {}.getType();
    private boolean isEdit;

    /**
     * A null or empty name shows a toast and clears the working list, so the caller must set or
     * reload the list before using it again.
     */
    public boolean isEmptyUserName(String userName){
        if (userName == null || userName.isEmpty()) {
            Toast.makeText(context, "Can not create empty user name.", Toast.LENGTH_LONG).show();
            userProfiles.clear();
            return true;
        }

        return false;
    }

    /**
     * Names match ignoring case, and a profile with the same id is skipped, so renaming a profile
     * to a new casing of its own name passes. For example "ann" against a stored "Ann" with
     * another id is refused. A match also clears the working list.
     */
    public boolean isIdenticalUserName(String userId, String userName){
        for (ArlUserProfileListViewModel profile : userProfiles) {
            if (profile.getName().equalsIgnoreCase(userName)
                    && !profile.getId().equals(userId)) {
                Toast.makeText(context, "User already exist. Please change name.", Toast.LENGTH_LONG).show();
                userProfiles.clear();
                return true;
            }
        }

        return false;
    }

    /**
     * In edit mode every profile with the given id is renamed and profile is unused; otherwise
     * profile is appended and the other two arguments are unused.
     */
    public void checkForEdit(String userName, String userId, ArlUserProfileListViewModel profile){
        if (isEdit) {
            for (ArlUserProfileListViewModel profileVm : userProfiles) {
                if (profileVm.getId().equals(userId)) {
                    profileVm.setName(userName);
                }
            }
        } else {
            userProfiles.add(profile);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUserProfiles(List<ArlUserProfileListViewModel> userProfiles) {
        this.userProfiles = userProfiles;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void saveUserProfileArrayList( List<ArlUserProfileListViewModel> userProfileList) {
        android.content.SharedPreferences prefs =
                context.getSharedPreferences(APP_PREFS_USER_PROFILE_LIST, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        String json = new Gson().toJson(userProfileList);

        // commit writes synchronously, and each save replaces the whole stored list.
        editor.putString(USER_PROF_LIST_KEY, json).commit();
    }

    public void loadUserProfileArrayList(List<ArlUserProfileListViewModel> userProfileList) {
        android.content.SharedPreferences prefs =
                context.getSharedPreferences(APP_PREFS_USER_PROFILE_LIST, Context.MODE_PRIVATE);
        // When nothing is stored the JSON is null, Gson returns null for it, and nothing is added.
        String json = prefs.getString(USER_PROF_LIST_KEY, null);

        List<ArlUserProfileListViewModel> storedProfiles =
                new Gson().fromJson(json, itemsListType);

        if (storedProfiles != null) {
            // Appends to the given list, so a caller that does not clear it first ends up with
            // duplicates.
            userProfileList.addAll(storedProfiles);
        }
    }

}
