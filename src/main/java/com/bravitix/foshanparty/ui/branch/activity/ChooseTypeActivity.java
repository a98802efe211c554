/*
 * Shows a two-level picker of skill types. On create it requests the top-level list, shows it on
 * the left, and loads the sub-list of the first entry on the right. Tapping a left row highlights
 * it, stores its index in the static mPosition and requests that entry's sub-list. Tapping a right
 * row opens ReleaseRequestActivity, passing the chosen sub-item's id, name, title and affair id as
 * extras. Both requests deliver their results on the main thread because the handlers touch views.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.SkillType;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.adapter.OneTextAdapter;
import com.bravitix.foshanparty.ui.branch.adapter.OneTextFullAdapter;
import com.bravitix.foshanparty.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChooseTypeActivity extends BaseActivity {
    @BindView(R.id.leftListView)
    ListView leftListView;
    @BindView(R.id.rightListView)
    ListView rightListView;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Replaced wholesale by each successful top-level response; the left click listener maps row i
     * to element i of this list.
     */
    List<SkillType> skillList = new ArrayList<>();
    OneTextFullAdapter leftAdapter;
    public OneTextAdapter rightAdapter;
    List<SkillType> subSkillList = new ArrayList<>();
    /**
     * Static, so every instance shares it. It is written on each left tap and never reset in
     * onCreate, so it keeps the last tapped index until the next tap.
     */
    public static int mPosition;
    private Subscription skillSubscription;
    private Subscription subSkillSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_choose);
        // Must come after setContentView so the annotated views exist to be found; until then the
        // bound fields are null.
        ButterKnife.bind(this);
        tvMainTitle.setText("求助事项");
        // Only the top-level list is requested here; the right list fills later, once this
        // response names a first entry.
        getSkillList();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * 获取技能列表
     */
    private void getSkillList() {
        // Called with the fixed first argument "2" and two empty strings; observeOn moves the
        // callback to the main thread, where setting adapters is allowed.
        skillSubscription = NetRequest.getInstance().getAPIInstance().getSkillList("2", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        skillList = results.getData();
                        leftAdapter = new OneTextFullAdapter(skillList, ChooseTypeActivity.this);
                        leftListView.setAdapter(leftAdapter);
                        LogcatUtil.i("test", "skillList = " + skillList);
                        // Null or empty data sends no sub-request, so the right list stays empty.
                        // With three entries, the sub-list of entry 0 loads at once, before any
                        // tap.
                        if (skillList != null && skillList.size() > 0) {
                            getSubSkillType(skillList.get(0).getSkillId());
                        }
                        // Attached only after a successful response, so taps always index into the
                        // list just shown.
                        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                mPosition = i;
                                leftAdapter.setSelectedItem(i);
                                // setSelectedItem alone does not redraw; notifyDataSetChanged
                                // makes the highlight move to row i.
                                leftAdapter.notifyDataSetChanged();
                                // Each tap sends a new request, and whichever response arrives
                                // last decides what the right list shows.
                                getSubSkillType(skillList.get(i).getSkillId());
                            }
                        });
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * Fetches the sub-skills of one skillId and rebuilds the right adapter and click listener from
     * the result.
     */
    public void getSubSkillType(String skillId) {
        if (subSkillSubscription != null) {
            subSkillSubscription.unsubscribe();
        }
        subSkillSubscription = NetRequest.getInstance().getAPIInstance().getSkillSubList(skillId, "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        List<SkillType> data = results.getData();
                        // A null or empty result builds no new adapter, so the right list keeps
                        // its previous contents.
                        if (data != null && data.size() > 0) {
                            subSkillList = data;
                            rightAdapter = new OneTextAdapter(subSkillList, ChooseTypeActivity.this);
                            rightListView.setAdapter(rightAdapter);
                            rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Four fields of the tapped sub-item are copied into extras
                                    // under Constants keys for ReleaseRequestActivity to read.
                                    Intent intent = new Intent(ChooseTypeActivity.this, ReleaseRequestActivity.class);
                                    intent.putExtra(Constants.SKILL_ID, subSkillList.get(i).getSkillId());
                                    intent.putExtra(Constants.SKILL_NAME, subSkillList.get(i).getName());
                                    intent.putExtra(Constants.SKILL_SUB_NAME, subSkillList.get(i).getTitle());
                                    intent.putExtra(Constants.AFFAIR_ID, subSkillList.get(i).getAffairId());
                                    LogcatUtil.i("postre", "skillId 111 = " + subSkillList.get(i).getSkillId());
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    @Override
    protected void onDestroy() {
        if (skillSubscription != null) {
            skillSubscription.unsubscribe();
        }
        if (subSkillSubscription != null) {
            subSkillSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
