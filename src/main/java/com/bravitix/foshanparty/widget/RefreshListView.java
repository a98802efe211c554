/*
 * A ListView that asks for more data when scrolling stops at its end. onScroll records where the
 * visible range ends and the item count; onScrollStateChanged, on reaching idle at that end, shows
 * the footer's loading layout and calls RefreshCallBack.onRefreshing. isLoading blocks further
 * calls until the caller reports completion with loadComplete, which hides the loading layout
 * again.
 */
package com.bravitix.foshanparty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.mine.callback.RefreshCallBack;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener{

    private Context mContext;
    private View   mFooterView;
    private LinearLayout mLoadingLayout;
    private boolean isLoading; //是否正在加载数据
    private RefreshCallBack refreshCallBack;
    //最后一个可见条目的下一个位置
    private int    last_index;
    //一共有多少条目
    private int mTotalCount;

    /**
     * Every constructor calls init, so a list inflated from XML also gets the footer and the scroll
     * listener.
     */
    public RefreshListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * The footer is added as not selectable, and the list registers itself as its own scroll
     * listener, so a later setOnScrollListener from outside would replace this one.
     */
    private void init(){
        //将FooterView的布局文件填充成view
        mFooterView = View.inflate(mContext, R.layout.collection_fooet, null);
        //得到底部的头当做ListView的根布局
        mLoadingLayout = (LinearLayout)mFooterView.findViewById(R.id.collection_top);
        //先将它隐藏起来
        mLoadingLayout.setVisibility(View.GONE);
        //添加底部刷新的条目
        this.addFooterView(mFooterView, null, false);
        //添加监听,监听滑动的状态
        this.setOnScrollListener(this);
    }

    @Override
    //滑动时会执行的方法
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //最后一个可见条目的下一个位置 = 第一个可见条目 + 可见的条目数
        last_index = firstVisibleItem + visibleItemCount;
        // totalItemCount includes the footer, so with 20 rows plus the footer the total is 21, and
        // a view starting at 15 with 6 visible gives last_index 21, matching it.
        this.mTotalCount = totalItemCount;
    }

    /**
     * setRefreshCallBack must be called before the list can come to rest at its end, as that is
     * when onRefreshing is invoked.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //滑动停止时是否停留在最后的条目
        if(last_index == mTotalCount && scrollState == SCROLL_STATE_IDLE){
            //如果当前正在加载数据，保持提示界面显示
            if(isLoading){
                // A stop at the bottom while a load is running keeps the footer shown.
                mLoadingLayout.setVisibility(View.VISIBLE);
            }else{
                //需要加载数据
                isLoading = true;
                //显示正在加载数据的提示界面
                mLoadingLayout.setVisibility(View.VISIBLE);
                //通知界面加载数据
                refreshCallBack.onRefreshing();
            }
        }
    }

    // 就是需要界面实现加载数据，自己去定义这样的一个接口
    public void setRefreshCallBack(RefreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    //外面数据加载完成，只需要调用这个方法，我就会自动的把正在加载数据隐藏
    public void loadComplete(){
        //加载完成的时候，就可以将loading 设置为false
        isLoading = false;
        //界面隐藏
        //先有null校验
        if(mLoadingLayout!=null){
            mLoadingLayout.setVisibility(View.GONE);
        }
    }
}
