/*
 * Persists the list of user profiles as JSON in private shared preferences and marks one profile
 * as active. A static list, set through setUserProfiles or refilled by isUserListEmpty, is shared
 * by all instances. onUserProfileItemClick clears every active flag in that list, sets the clicked
 * one and writes the whole list back. setContext must be called before any instance save, while
 * the static load and empty check take the context as a parameter.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.selectUserProfile;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArlSelectUserProfilePresenter {
    public static final String USER_PROF_LIST_KEY = "userProfileListKey";
    public static final String APP_PREFS_USER_PROFILE_LIST = "userProfileList";

    /**
     * Static, so setUserProfiles on one instance changes the list that every instance and
     * isUserListEmpty work on; after that call it is the caller's own list object, not a copy.
     */
    private static List<ArlUserProfileListViewModel> userProfiles = new ArrayList<>();
    /**
     * Captures the generic List type so Gson builds ArlUserProfileListViewModel items rather than
     * plain maps.
     */
    public static Type itemsListType = new TypeToken<List<ArlUserProfileListViewModel>>(){}.getType();
    private Context context;

    public void onUserProfileItemClick(ArlUserProfileListViewModel userProfileListViewModel) throws Exception {
        if (userProfileListViewModel == null){
            throw new RuntimeException("Cannot select empty userProfile");
        }

        // The clicked item ends up saved as active only if it is one of the objects in the static
        // list; otherwise the saved list has no active profile at all.
        setAllUsersInactive();
        userProfileListViewModel.setActive(true);
        saveUserProfileArrayList(userProfiles);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUserProfiles(List<ArlUserProfileListViewModel> userProfiles) {
        ArlSelectUserProfilePresenter.userProfiles = userProfiles;
    }

    private void setAllUsersInactive() {
        for (ArlUserProfileListViewModel userProfileListViewModel : userProfiles){
            if (userProfileListViewModel.isActive()){
                userProfileListViewModel.setActive(false);
            }
        }
    }

    public void saveUserProfileArrayList(List<ArlUserProfileListViewModel> list){
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFS_USER_PROFILE_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_PROF_LIST_KEY, json).commit();
    }

    public static void loadUserProfileArrayList(List<ArlUserProfileListViewModel> list, Context context){
        SharedPreferences prefs = context.getSharedPreferences(APP_PREFS_USER_PROFILE_LIST, Context.MODE_PRIVATE);
        // Null when nothing has been saved yet; Gson returns null for a null string, so the list
        // is then left unchanged.
        String jsonUserProfileList = prefs.getString(USER_PROF_LIST_KEY, null);
        List<ArlUserProfileListViewModel> storedProfiles = new Gson().fromJson(jsonUserProfileList, itemsListType);

        if (storedProfiles != null){
            list.addAll(storedProfiles);
        }
    }

    /**
     * Reloads the static list from storage, since loading appends.
     */
    public static boolean isUserListEmpty(Context context) {
        userProfiles.clear();
        loadUserProfileArrayList(userProfiles, context);

        return userProfiles.isEmpty();
    }

    public boolean isActiveUserExist(List<ArlUserProfileListViewModel> userProfiles){
        boolean result = false;

        for (ArlUserProfileListViewModel userProfileListViewModel : userProfiles){
            if (userProfileListViewModel.isActive()){
                result = true;
                break;
            }
        }

        return result;
    }
}
