/*
 * Shows a form for entering a comment and hands what was entered back to the hosting activity.
 * onCreateView reads the field list from the activity's intent, lays the fields out in a
 * two-column grid, and gives them to ArlFieldsAdapter as a map keyed by field key in list order.
 * The save button then takes the adapter's values, wraps them in a CommentItem and passes it to
 * ArlAddCommentActivity.close, so this fragment must be hosted by that activity.
 */
package com.zaldalor.shipping.ui.controls.activities.arlComments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.adapters.ArlFieldsAdapter;
import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArlAddCommentFragment extends Fragment {
    private View fragmentView;
    private ArlFieldsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.arl_fragment_comment, container, false);
        // The configuration arrives as a parcelable list under the extra
        // "commentConfigurationExtra" of the intent that started the host activity.
        ArrayList<ArlFieldViewModel> commentConfiguration = getIntent().getParcelableArrayListExtra("commentConfigurationExtra");
        // set a GridLayoutManager to determine field width and colspan
        RecyclerView list = fragmentView.findViewById(R.id.arl_fields_recycler_view);
        // Two spans per row: a field of span 1 takes half the width, and a field of span 2 takes
        // the whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span is looked up by position in the original list, so the adapter must show
                // the fields in that same order.
                ArlFieldViewModel fieldItem = commentConfiguration.get(position);
                ArlFieldType fieldType = fieldItem.getFieldType();

                // These field types always fill a row; for example two plain text fields sit side
                // by side, while a text area after them starts a new row on its own.
                switch (fieldType) {
                    case arlChekListField:
                    case arlTextAreaField:
                    case arlCardList:
                    case arlImageCardList:
                    case arlCheckBoxCardList:
                    case arlComment:
                        return 2;
                }

                // Any other field type fills the row only when the field itself asks for it.
                if (fieldItem.getFullPlace()) {
                    return 2;
                }

                return 1;
            }
        });
        list.setLayoutManager(gridLayoutManager);
        adapter = new ArlFieldsAdapter(getContext(), (LinkedHashMap) createMapArlListValues(commentConfiguration));
        list.setAdapter(adapter);

        initialiseControls();
        return fragmentView;
    }

    /**
     * A LinkedHashMap keeps the list order. A null or empty list gives an empty map, and a
     * repeated key keeps its first position but holds the later field.
     */
    public Map<String, ArlFieldViewModel> createMapArlListValues(ArrayList<ArlFieldViewModel> fieldItemArrayList) {
        Map<String, ArlFieldViewModel> fieldsMap = new LinkedHashMap<>();

        if (fieldItemArrayList != null && fieldItemArrayList.size() > 0) {
            for (ArlFieldViewModel fieldItem : fieldItemArrayList) {
                fieldsMap.put(fieldItem.getKey(), fieldItem);
            }
        }
        return fieldsMap;
    }

    /**
     * Returns the host activity, so it is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    private Intent getIntent() {
        return getActivity().getIntent();
    }

    private void initialiseControls() {
        Button saveButton = fragmentView.findViewById(R.id.save_comment_button);
        saveButton.setOnClickListener(v -> saveClick());
    }

    private void saveClick() {
        // The adapter supplies the current values of the fields as edited on screen.
        ArrayList<ArlFieldViewModel> fieldItems = adapter.getValueList();

        // create the item
        CommentItem item = new CommentItem(fieldItems);

        // send the result
        ArlAddCommentActivity activity = (ArlAddCommentActivity) getActivity();
        // The cast fails with ClassCastException if any other activity hosts this fragment.
        activity.close(item);
    }
}
