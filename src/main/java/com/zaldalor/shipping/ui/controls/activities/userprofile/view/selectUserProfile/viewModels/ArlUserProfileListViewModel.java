package com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels;

/**
 * One stored user profile: its id, its name and whether it is the active one. Gson writes the list
 * of them as JSON into shared preferences.
 */
public class ArlUserProfileListViewModel {

    /**
     * The id has no setter and stays fixed once made; active is false for a new profile. Gson
     * writes fields by name, so renaming one changes the stored JSON.
     */
    private String id;
    private String name;
    private boolean active;

    public ArlUserProfileListViewModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
