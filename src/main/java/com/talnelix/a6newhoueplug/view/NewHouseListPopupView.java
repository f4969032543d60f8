/*
 * A popup anchored to another view that lists PropModel items in a vertical recycler and reports
 * the tapped one through a SelectTypeUtils callback. The constructor only keeps the context, the
 * list and the callback. onCreate looks up the recycler, attaches a fresh adapter and fills it
 * from the stored list. A tap first calls the callback, then closes the popup when the popup info
 * says it auto-dismisses.
 */
package com.talnelix.a6newhoueplug.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.NewHouseListPopupViewAdpater;
import com.talnelix.a6newhoueplug.model.PropModel;
import com.talnelix.library.interfaces.SelectTypeUtils;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.talnelix.library.xpopup.core.AttachPopupView;

import java.util.List;

public class NewHouseListPopupView extends AttachPopupView {

    IRecyclerView        recyclerView;
    private List<PropModel> data;
    private NewHouseListPopupViewAdpater      mAdpater;
    private Context                   mContext;
    private SelectTypeUtils selectListener;
    //实现自定义的弹窗
    public NewHouseListPopupView(Context context, List<PropModel> data, SelectTypeUtils selectListener) {
        super(context);
        this.mContext = context;
        // Held by reference and read only in onCreate, so edits made to this list before the popup
        // is created still show.
        this.data = data;
        this.selectListener = selectListener;

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.nhp_new_house_list_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdpater = new NewHouseListPopupViewAdpater(mContext);
        recyclerView.setAdapter(mAdpater);
        mAdpater.addAll(data);
        mAdpater.setOnItemClickListener(new OnItemClickListener<PropModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PropModel item, int position) {
                if (selectListener != null){
                    // The callback gets the adapter position minus 2, so a tap reported at
                    // position 5 arrives as index 3.
                    selectListener.getData(item ,position - 2);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PropModel item, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }
    /**
     * Offsets add to the current defaults rather than replace them, so two calls with (10, 0)
     * shift the popup by 20 on x. Returns this for chaining.
     */
    public NewHouseListPopupView setOffsetXAndY(int x,int y) {
        defaultOffsetX += x;
        defaultOffsetY += y;
        return this;
    }
}
