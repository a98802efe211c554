/*
 * Lets the user pick an event tag from a two-level list and hands it back. onCreate gives both
 * lists empty adapters, then getNetAPI fetches the categories, preselects the first and fills the
 * right list with its tags. maxBean holds the categories and minBean the tags of the selected one,
 * and both click handlers read and update them. Picking a tag posts it through EventBusUtil and
 * closes the screen.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.ActivityBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.adapter.ClassificationAdapter;
import com.bravitix.foshanparty.ui.activity.adapter.ClassificationChildAdapter;
import com.bravitix.foshanparty.utils.EventBusUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClassificationActivity extends BaseActivity {


    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.classification_list)
    ListView classificationList;
    @BindView(R.id.classification_list_2)
    ListView classificationList2;
    @BindView(R.id.top_title)
    TextView topTitle;

    private ClassificationAdapter adapter;
    private ClassificationChildAdapter childAdapter;
    /**
     * Categories from the server. The field is null until the request returns, so the category
     * list stays empty and can't be tapped before then.
     */
    private List<ActivityBean> maxBean;
    /**
     * Tags of the selected category; this is null when a category has none.
     */
    private List<ActivityBean.TagsBean> minBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        topTitle.setText("活动分类");
        topRight.setVisibility(View.GONE);
        initListView();
        getNetAPI();
    }

    /**
     * top_right is hidden and has no case, so only back does anything.
     */
    @OnClick({R.id.top_black, R.id.top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_black:
                finish();
                break;
        }
    }

    private void initListView() {
        adapter = new ClassificationAdapter(ClassificationActivity.this, null);
        classificationList.setAdapter(adapter);


        childAdapter = new ClassificationChildAdapter(ClassificationActivity.this, null);
        classificationList2.setAdapter(childAdapter);


        classificationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every category is unchecked before the tapped one is checked,
                // then the adapter redraws and the tag list switches to that category's tags.
                for (int i = 0; i < maxBean.size(); i++) {
                    maxBean.get(i).setChecked(false);
                }
                maxBean.get(position).setChecked(true);
                adapter.mRefreshData(maxBean);
                adapter.notifyDataSetChanged();
                minBean = maxBean.get(position).getTags();
                childAdapter.mRefreshData(minBean);
            }
        });
        classificationList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a category that has no tags.
                if (minBean == null) {
                    return;
                }
                for (int i = 0; i < minBean.size(); i++) {
                    minBean.get(i).setSelector(false);
                }
                minBean.get(position).setSelector(true);
                childAdapter.mRefreshData(minBean);
                ActivityBean.TagsBean tagsBean = minBean.get(position);
                childAdapter.notifyDataSetChanged();
                // The chosen tag is sent under event code 1118485, and then the screen closes.
                EventBusUtil.sendEvent(new Event<>(1118485, tagsBean));
                ClassificationActivity.this.finish();
            }
        });

    }

    private void getNetAPI() {
        // Passes "2" to getpartytype and handles the result on the main thread because it updates
        // the adapters.
        NetRequest.getInstance().getAPIInstance().getpartytype("2").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NObjectList<ActivityBean>>() {
            @Override
            public void call(final NObjectList<ActivityBean> data) {
                maxBean = data.getData();
                // A null or empty result leaves both lists blank. Otherwise the first category is
                // checked so the screen opens with a selection, and three categories, for example,
                // show the first one's tags.
                if (maxBean != null && maxBean.size() > 0) {
                    maxBean.get(0).setChecked(true);
                    adapter.mRefreshData(maxBean);
                    minBean = maxBean.get(0).getTags();
                    if (minBean != null) {
                        childAdapter.mRefreshData(maxBean.get(0).getTags());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast("网络连接失败!");
                dismissProgressDialog();
            }
        });
    }


}
