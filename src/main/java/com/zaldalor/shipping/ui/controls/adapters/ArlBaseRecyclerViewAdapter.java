/*
 * Serves as the base adapter for lists whose items sit in a LinkedHashMap keyed by string, so row
 * positions follow the map's insertion order. Subclasses create and bind views through
 * initViewHolder and bindItemViewHolder, which the RecyclerView callbacks call directly. The
 * helpers here read items by position or key and build the OCR, barcode and comment parameter
 * objects that subclasses pass to their controls.
 */
package com.zaldalor.shipping.ui.controls.adapters;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.ui.controls.BarcodeParameters;
import com.zaldalor.shipping.ui.controls.OcrParameters;
import com.zaldalor.shipping.ui.controls.activities.arlComments.ArlCommentListener;
import com.zaldalor.shipping.ui.controls.arlControls.arlComment.CommentParameters;
import com.zaldalor.shipping.ui.controls.arlViewModels.ArlItemViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class ArlBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ArlBaseRecyclerViewAdapter.ViewHolder> {

    /**
     * Never null after construction, because a null map passed in is replaced by an empty one.
     */
    protected LinkedHashMap<String, T> values;
    protected Context context;
    protected ArlCommentListener commentListener;
    /**
     * Starts false; subclasses set it when bound values change.
     */
    protected boolean dataChanged = false;

    public ArlBaseRecyclerViewAdapter(Context context, LinkedHashMap<String, T> values) {
        this.context = context;
        this.values = values == null ? new LinkedHashMap<>() : values;
    }

    public void setCommentListener(ArlCommentListener listener) {
        this.commentListener = listener;
    }

    protected FragmentManager getFragmentManager() {
        // Requires the context to be an Activity; any other context throws ClassCastException
        // here.
        return ((Activity)context).getFragmentManager();
    }

    protected T getValue(int index) {
        // Copies all values into a new list on each call just to reach one index, so each lookup
        // takes time linear in the item count. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        ArrayList<T> valueList = new ArrayList<>(values.values());
        return valueList.get(index);
    }

    public ArrayList<T> getValueList() {
        // Returns a fresh list each time, so changing it leaves the map alone.
        return new ArrayList<>(values.values());
    }

    public T getValueByKey(String key) {
        return values.get(key);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public ArlBaseRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return initViewHolder(parent, viewType);
    }

    protected abstract ViewHolder initViewHolder(@NonNull final ViewGroup parent, int viewType);

    protected abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull final ArlBaseRecyclerViewAdapter.ViewHolder holder, final int position) {
        bindItemViewHolder(holder, position);
    }

    protected abstract void bindItemViewHolder(@NonNull final ArlBaseRecyclerViewAdapter.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default, which gives all rows one view type unless a subclass
        // overrides this.
        return super.getItemViewType(position);
    }

    public static class ViewHolder<T> extends RecyclerView.ViewHolder {
        /**
         * Package-private; subclasses in this package fill key while binding.
         */
        String key;
        String parentKey;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * enableOcr sets the "enable" flag, and showOcr, inverted, sets the "hide" flag.
     */
    protected OcrParameters getOcrParameters(boolean showOcr, boolean enableOcr) {
        OcrParameters parameters = new OcrParameters();
        parameters.setEnableOcr(enableOcr);
        parameters.setHideOcr(!showOcr);
        return parameters;
    }


    /**
     * The mapping is the same as for OCR: enableBarcode sets enable, and !showBarcode sets hide.
     */
    protected BarcodeParameters getBarcodeParameters(boolean showBarcode, boolean enableBarcode) {
        BarcodeParameters parameters = new BarcodeParameters();
        parameters.setEnableBarcode(enableBarcode);
        parameters.setHideBarcode(!showBarcode);
        return parameters;
    }

    protected CommentParameters getCommentParameters(ArlItemViewModel itemViewModel) {
        // Returns null when there is no model or the model has no parameters. Otherwise it writes
        // the model's comment items into the parameter object from the model and returns that
        // object.
        if (itemViewModel == null) return null;
        CommentParameters commentParameters = itemViewModel.getCommentParameters();
        if (commentParameters == null) return commentParameters;

        commentParameters.setValue(itemViewModel.getCommentItems());
        return commentParameters;
    }
}
