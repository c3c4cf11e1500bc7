package com.zaldalor.shipping.ui.controls.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.arlField.ArlTextAreaField;
import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * One field control a row, in the map's order; what the user enters goes into the row's view
 * model, so getValueList() gives the fields with their values.
 */
public class ArlFieldsAdapter extends ArlBaseRecyclerViewAdapter<ArlFieldViewModel> {

    /**
     * The map's insertion order is the row order, so keys must be unique and a reused key replaces
     * its field.
     */
    public ArlFieldsAdapter(Context context, LinkedHashMap<String, ArlFieldViewModel> values) {
        super(context, values);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every field type is shown as a text area.
        return R.layout.arl_field_item;
    }

    @Override
    protected ArlBaseRecyclerViewAdapter.ViewHolder initViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(@NonNull ArlBaseRecyclerViewAdapter.ViewHolder holder, int position) {
        ArlFieldViewModel fieldViewModel = getValue(position);
        holder.key = fieldViewModel.getKey();
        // Objects.toString(..., null) keeps a null current value as null in the model rather than
        // the text "null".
        ArlTextAreaField field = ((ViewHolder) holder).field;
        // The listener is replaced before the value is set, so a recycled row writes to its new model.
        field.setOnValueChangedListener(args -> fieldViewModel.setValue(Objects.toString(args.getCurrent(), null)));
        field.setLabel(fieldViewModel.getLabel());
        field.setValue(fieldViewModel.getValue());
    }

    public static class ViewHolder extends ArlBaseRecyclerViewAdapter.ViewHolder {
        ArlTextAreaField field;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row does no view search.
            field = itemView.findViewById(R.id.arl_field);
        }
    }
}
