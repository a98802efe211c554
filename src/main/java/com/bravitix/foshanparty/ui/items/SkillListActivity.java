/*
 * Opens the skill list screen. onCreate sets the layout, binds views and sets the title. It then
 * prepares the RecyclerView with a vertical three-column grid and a spacing decoration, and
 * requests the share skill list. A good response is stored in myList. A non-OK response or a
 * network error shows the same connection toast.
 */
package com.bravitix.foshanparty.ui.items;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.GoodsBean;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.adapter.SkillListAdapter;
import com.bravitix.foshanparty.utils.SpaceItemDecoration;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SkillListActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.skill_activity_recycler)
    RecyclerView skillRecycler;
    private GridLayoutManager gridLayoutManager;
    private SkillListAdapter skillListAdapter;
    private List<GoodsBean.DataBean> myList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skill_activity);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        initRecycler();
        getNetData();
    }

    private void initRecycler() {
        tvMainTitle.setText("技能列表");
        // Three columns per row; with vertical orientation the grid scrolls down and fills each
        // row left to right.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        skillRecycler.setLayoutManager(gridLayoutManager);
        skillRecycler.addItemDecoration(new SpaceItemDecoration(20, 60, this));
        skillListAdapter = new SkillListAdapter(SkillListActivity.this, null);
    }

    /**
     * Handles the result on the main thread, so the toast and field update happen on the UI
     * thread.
     */
    private void getNetData() {
        NetRequest.getInstance().getAPIInstance().getShareSkillList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        myList = data.getData();
                        skillListAdapter = new SkillListAdapter(SkillListActivity.this, myList);
                        skillRecycler.setAdapter(skillListAdapter);
                    } else {
                        showToast("网路链接错误！");
                    }
                }, throwable -> showToast("网路链接错误！"));
    }
}
