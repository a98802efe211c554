/*
 * Backs a list of sign-up items built from AddpartyItemBean, with view reuse through a tag holder.
 * Taps on a row's icon or title are passed to a SignUpCallBack together with the bean and its
 * position. The data list is swapped by reference through updataList or refreshData, and a null
 * list is shown as empty.
 */
package com.bravitix.foshanparty.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.AddpartyItemBean;
import com.bravitix.foshanparty.ui.activity.callback.SignUpCallBack;

import java.util.List;

public class SignUpAdapter extends BaseAdapter {
    private Context mContext;
    private List<AddpartyItemBean> mData;
    private SignUpCallBack clickCallBack;

    public SignUpAdapter(List<AddpartyItemBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MyHodler myHodler = null;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused, and every reused field is set again below.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_signup_setting, null);
            myHodler = new MyHodler();
            myHodler.mSignTitle = (TextView) view.findViewById(R.id.item_signup_title);
            myHodler.mSignIcon = (ImageView) view.findViewById(R.id.item_signup_icon);
            myHodler.mRb = (RadioButton) view.findViewById(R.id.item_signup_rb);
            view.setTag(myHodler);
        } else {
            myHodler = (MyHodler) view.getTag();
        }
        if (mData != null) {
            // Rows 0 and 1 hide the delete icon. An invisible view takes no taps, so only rows
            // from index 2 on can reach onItemDelete.
            if (i <= 1) {
                myHodler.mSignIcon.setVisibility(View.INVISIBLE);
            }else {
                myHodler.mSignIcon.setVisibility(View.VISIBLE);
            }
            myHodler.mSignTitle.setText(mData.get(i).getName());
        }
        // The listeners capture the index i and read mData when tapped. setClickCallBack must be
        // called before any tap, because clickCallBack is used without a null check.
        myHodler.mSignIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddpartyItemBean addpartyItemBean = mData.get(i);
                clickCallBack.onItemDelete(addpartyItemBean,i);
            }
        });
        myHodler.mSignTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddpartyItemBean addpartyItemBean = mData.get(i);
                clickCallBack.onItemClick(addpartyItemBean,i);
            }
        });
        return view;
    }

    public void setClickCallBack(SignUpCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    class MyHodler {
        public TextView mSignTitle;
        public ImageView mSignIcon;
        public RadioButton mRb;
    }

    /**
     * Stores the given list itself, not a copy, then redraws. refreshData does exactly the same.
     */
    public void updataList(List<AddpartyItemBean> mDatas) {
        mData = mDatas;
        notifyDataSetChanged();
    }

    public void refreshData(List<AddpartyItemBean> mDatas) {
        mData = mDatas;
        notifyDataSetChanged();
    }
}
