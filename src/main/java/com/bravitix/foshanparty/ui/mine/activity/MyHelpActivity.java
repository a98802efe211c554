/*
 * Lists the signed-in user's help records under two tabs, in progress and finished, and opens
 * HelpDetailActivity for a tapped row. The fields state and index hold the current tab: state is
 * the status code sent with the request, and index is the tab position passed to the adapter and
 * the detail screen. Selecting a tab updates both fields and fetches again. onResume fetches with
 * the stored pair, so the list is requested in onCreate and again each time the screen returns to
 * the foreground. Each successful response replaces both the adapter and the item listener.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.HelpItem;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.MyHelpAdapter;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MyHelpActivity extends BaseActivity {


    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.helpTab)
    TabLayout helpTab;
    @BindView(R.id.helpList)
    ListView helpList;

    /**
     * Status sent to the server; 2 pairs with tab 0 and 3 pairs with tab 1.
     */
    int state = 2;
    /**
     * Position of the selected tab, 0 or 1, kept so that onResume can repeat the last query.
     */
    int index = 0;


    MyHelpAdapter helpAdapter;

    List<HelpItem> helpItemList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_my);
        ButterKnife.bind(this);

        tvMainTitle.setText("我的帮助");

        initTab();
        getHelpList(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), state, index);

        helpTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab to a status: tab 0 gives 2 and tab 1 gives 3. Any other position
                // keeps the previous state.
                if (tab.getPosition() == 0) {
                    state = 2;
                } else if (tab.getPosition() == 1) {
                    state = 3;
                }
                index = tab.getPosition();
                getHelpList(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), state, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        getHelpList(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), state, index);

    }

    private void initTab() {

        // Tab order matters: position 0 must be the in-progress tab and position 1 the finished
        // one, to match the state mapping and the SHOW_ADD_BTN check.
        helpTab.addTab(helpTab.newTab().setText("正在帮助"));
        helpTab.addTab(helpTab.newTab().setText("帮助完成"));

        helpTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        helpTab.setTabTextColors(getResources().getColor(R.color.default_grey),getResources().getColor(R.color.mainColor));


    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void getHelpList(String logCode, int state, int index) {
        // Only the login code and the status vary; the two trailing arguments are always empty
        // strings.
        NetRequest.getInstance().getAPIInstance().getMyHelpList(logCode, state, "", "")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (index != MyHelpActivity.this.index) return;
            if (isOK(data)) {
                helpItemList = data.getData();
                helpAdapter = new MyHelpAdapter(helpItemList, MyHelpActivity.this);
                // Gives the adapter the tab position this response was requested for.
                helpAdapter.setIndex(index);
                helpAdapter.notifyDataSetChanged();
                helpList.setAdapter(helpAdapter);

                // The listener reads the helpItemList field at click time, and by then the field
                // holds the most recent response.
                helpList.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(MyHelpActivity.this, HelpDetailActivity.class);
                    intent.putExtra(Constants.RESOURCE_ID, helpItemList.get(position).getRecourseId());
                    intent.putExtra(Constants.IS_PARTY_SHOW, helpItemList.get(position).getIsPartyShow());
                    intent.putExtra(Constants.EVA_VALUE, helpItemList.get(position).getEvaluation());
                    // Only the in-progress tab asks the detail screen to show its add button; for
                    // example, index 1 sends false.
                    if (index == 0) {
                        intent.putExtra(Constants.SHOW_ADD_BTN, true);
                    } else {
                        intent.putExtra(Constants.SHOW_ADD_BTN, false);
                    }
                    startActivity(intent);
                });
            } else {
                showErrorMsg(data);
            }
        }, throwable -> showThrowableMsg());
    }
}
