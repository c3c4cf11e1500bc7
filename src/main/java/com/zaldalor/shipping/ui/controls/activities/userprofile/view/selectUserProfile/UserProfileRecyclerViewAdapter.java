/*
 * Lists user profiles as cards, highlights the active one, and gives each row a popup menu to edit
 * or delete that profile. The adapter keeps the list object it is given, so deletions made here
 * change the caller's list too. Binding stores each model on its view holder. Later row clicks and
 * menu actions read that stored model or the holder's current adapter position, not the index from
 * bind time. All user actions go out through one OnUserProfileClickListener, passed in the
 * constructor and shared by every holder.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.userprofile.ArlChangeUserProfile;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class UserProfileRecyclerViewAdapter extends RecyclerView.Adapter<UserProfileRecyclerViewAdapter.UserProfileViewHolder>{

    /**
     * The same list object passed to the constructor or to refreshWith; it is not copied, so the
     * delete action below edits it in place.
     */
    private List<ArlUserProfileListViewModel> userProfiles;
    private OnUserProfileClickListener listener;
    private Context context;

    public UserProfileRecyclerViewAdapter(List<ArlUserProfileListViewModel> userProfiles, Context context, OnUserProfileClickListener listener) {
        this.userProfiles = userProfiles;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row, with no per-item diff, so the whole RecyclerView
     * rebinds.
     */
    public void refreshWith(List<ArlUserProfileListViewModel> userProfiles) {
        this.userProfiles = userProfiles;
        notifyDataSetChanged();
    }

    /**
     * Counts rows up to the first active profile and returns that index, so if several are active
     * the first one wins. With no active profile the loop runs to the end and the result equals
     * the list size, e.g. 3 for a list of three, one past the last row.
     */
    public int getPositionOfActiveUserProfile() {
        int position = 0;
        for(ArlUserProfileListViewModel userProfile : userProfiles) {
            if(userProfile.isActive())
                break;
            position++;
        }
        return position;
    }

    @NonNull
    @Override
    public UserProfileRecyclerViewAdapter.UserProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View userProfileItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_user_profile, parent, false);
        return new UserProfileViewHolder(userProfileItem, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull UserProfileRecyclerViewAdapter.UserProfileViewHolder userProfileViewHolder, int i) {

        // The holder keeps the model so that its item click listener, set once in the constructor,
        // reports the profile bound last rather than the one first shown.
        userProfileViewHolder.userProfile = userProfiles.get(i);
        userProfileViewHolder.userProfileName.setText(userProfiles.get(i).getName());
        userProfileViewHolder.userProfileInitials.setText(ArlChangeUserProfile.extractInitials(userProfiles.get(i).getName()));
        // Both branches set every colour and background, so a recycled holder never keeps the
        // previous row's look.
        if (userProfileViewHolder.userProfile.isActive()) {
            userProfileViewHolder.select();
        }
        else {
            userProfileViewHolder.unSelect();
        }

        // A new listener is set on each bind and replaces the one from the holder's earlier row;
        // it captures the holder, not i.
        userProfileViewHolder.userProfileListItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, userProfileViewHolder.userProfileListItemMenu);
                //forcing the popup to show menu icons via reflection
                try {
                    // Looks up the PopupMenu's private mPopup field and calls
                    // setForceShowIcon(true) on it by reflection. Any failure is only printed, and
                    // the menu still shows, just without forced icons.
                    Field[] fields = popup.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popup);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                popup.inflate(R.menu.select_user_profile_screen_item_menu);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Position is read at click time because rows may have moved since
                        // binding, which would make i stale.
                        int position = userProfileViewHolder.getAdapterPosition();
                        // The row may be gone since the menu opened; then there is nothing to act on.
                        if (position == RecyclerView.NO_POSITION)
                            return false;
                        int itemId = item.getItemId();
                        if (itemId == R.id.action_delete) {
                            // Removes the item first, then notifies the removal and a range change
                            // from that position so later rows rebind with their new indices. The
                            // listener is told last, when the list is already shorter, and gets
                            // the position the profile had.
                            userProfiles.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, userProfiles.size());
                            listener.onUserProfileDeleteClick(userProfileViewHolder, position);
                        } else if (itemId == R.id.action_edit) {

                            // Name and id come from the list at the current position, not from the
                            // holder's stored model.
                            ArlUserProfileListViewModel userProfile = userProfiles.get(position);
                            String userProfileName = userProfile.getName();
                            String userProfileId = userProfile.getId();

                            listener.onUserProfileEditClick(userProfileViewHolder, userProfileName, userProfileId);
                        }
                        // Returns false for every item, so the click is reported as not consumed.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return userProfiles.size();
    }

    /**
     * Caches the row's views once per inflation and holds the model set during binding.
     */
    public static class UserProfileViewHolder extends RecyclerView.ViewHolder {

        CardView userProfileCardView;
        TextView userProfileName;
        TextView userProfileInitials;
        TextView userProfileListItemMenu;
        View userProfileContainer;
        TextView userProfileDeleteAction;
        TextView userProfileEditAction;
        ArlUserProfileListViewModel userProfile;

        public UserProfileViewHolder(View itemView, OnUserProfileClickListener listener) {
            super(itemView);
            userProfileCardView = itemView.findViewById(R.id.user_profile_list_item_cardView);
            userProfileInitials = itemView.findViewById(R.id.user_profile_list_item_initials);
            userProfileName = itemView.findViewById(R.id.user_profile_list_item_textView);
            userProfileEditAction = itemView.findViewById(R.id.action_edit);
            userProfileDeleteAction = itemView.findViewById(R.id.action_delete);
            userProfileListItemMenu = itemView.findViewById(R.id.user_profile_list_item_menu);
            userProfileContainer = itemView.findViewById(R.id.user_profile_list_item);

            // Attached once for the life of the holder. userProfile is read when the click
            // happens, so it is null only if a click comes before the first bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUserProfileItemClick(userProfile, UserProfileViewHolder.this);
                }
            });

        }

        /**
         * Active look: dark green card, white name and menu text, black initials on the selected
         * initials background, and a white ripple.
         */
        private void select() {
            userProfileInitials.setTextColor(itemView.getResources().getColor(R.color.arl_black));
            userProfileInitials.setBackgroundResource(R.drawable.arl_bg_user_profile_item_initials_selected);
            userProfileName.setTextColor(itemView.getResources().getColor(R.color.arl_white));
            userProfileListItemMenu.setTextColor(itemView.getResources().getColor(R.color.arl_white));
            userProfileCardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.arl_green_dark));
            userProfileContainer.setBackground(itemView.getResources().getDrawable(R.drawable.arl_bg_white_ripple));
        }

        /**
         * The inverse of select(): white card, black text, white initials on the unselected
         * background, and a dark green ripple.
         */
        private void unSelect() {
            userProfileInitials.setTextColor(itemView.getResources().getColor(R.color.arl_white));
            userProfileInitials.setBackgroundResource(R.drawable.arl_bg_user_profile_item_initials_unselected);
            userProfileName.setTextColor(itemView.getResources().getColor(R.color.arl_black));
            userProfileListItemMenu.setTextColor(itemView.getResources().getColor(R.color.arl_black));
            userProfileCardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.arl_white));
            userProfileContainer.setBackground(itemView.getResources().getDrawable(R.drawable.arl_bg_green_dark_ripple));
        }
    }

    /**
     * Each callback gets the view holder, so the caller can reach the row's views.
     */
    public interface OnUserProfileClickListener {

        void onUserProfileItemClick(ArlUserProfileListViewModel itemClicked, UserProfileViewHolder viewHolder);
        void onUserProfileDeleteClick(UserProfileViewHolder viewHolder, int position);
        void onUserProfileEditClick(UserProfileViewHolder viewHolder, String userProfileName, String userProfileId);
    }
}
