/*
 * Shows a category picker: onCreate fills skillList with seven hard-coded SkillType entries, and
 * initSkillProList hands that list to a OneTextFullAdapter on the left ListView, whose click
 * listener moves the highlighted row. getSkillList is a network path that replaces skillList with
 * the server's data, re-attaches the adapter and installs a listener that also records the tapped
 * position in the static mPosition. The back button finishes the activity through a ButterKnife
 * click binding.
 */
package com.bravitix.foshanparty.ui.share;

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
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.SkillType;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.adapter.OneTextFullAdapter;
import com.bravitix.foshanparty.ui.branch.fragment.RightFragment;
import com.bravitix.foshanparty.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ChooseItemTypeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;

    private RightFragment rightFragment;
    @BindView(R.id.leftListView)
    ListView leftListView;


    OneTextFullAdapter leftAdapter;
    /**
     * Static, so the last tapped row index is shared across all instances and readable by other
     * classes; only the listener installed by getSkillList writes it, and it keeps its default 0
     * until then.
     */
    public static int mPosition;

    List<String> leftString = new ArrayList<>();
    /**
     * Rows of the left list in display order; initSkillProList passes this same list object to the
     * adapter.
     */
    List<SkillType> skillList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_type_choose);
        // Must run before any field access below, since the @BindView fields stay null until
        // binding.
        ButterKnife.bind(this);
        tvMainTitle.setText("技能分享");


        SkillType skillType1 = new SkillType();
        skillType1.setTitle("全部分享");
        SkillType skillType2 = new SkillType();
        skillType2.setTitle("交通工具");

        SkillType skillType3 = new SkillType();
        skillType3.setTitle("健身器材");

        SkillType skillType4 = new SkillType();
        skillType4.setTitle("生活服务");

        SkillType skillType5 = new SkillType();
        skillType5.setTitle("文化娱乐");

        SkillType skillType6 = new SkillType();
        skillType6.setTitle("旅行分类");

        SkillType skillType7 = new SkillType();
        skillType7.setTitle("工具分类");

        // Insertion order fixes each category's row position, so skillType1 is row 0 and
        // skillType7 is row 6.
        skillList.add(skillType1);
        skillList.add(skillType2);
        skillList.add(skillType3);
        skillList.add(skillType4);
        skillList.add(skillType5);
        skillList.add(skillType6);
        skillList.add(skillType7);

        // Called last so the adapter receives the fully filled list.
        initSkillProList();
    }

    private void initSkillProList() {
        leftAdapter = new OneTextFullAdapter(skillList, this);
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter only records the index, and notifyDataSetChanged forces the rows to
                // redraw so the highlight moves; tapping row 3, for example, re-renders the list
                // with row 3 selected.
                leftAdapter.setSelectedItem(position);
                leftAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    private void getSkillList() {
        NetRequest.getInstance().getAPIInstance().getSkillList("2", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NObjectList results) -> {
                            // isOK and showErrorMsg come from BaseActivity; a failed response only
                            // shows a message and leaves skillList untouched.
                            if (isOK(results)) {
                                skillList = results.getData();
                                leftAdapter = new OneTextFullAdapter(skillList, this);
                                leftListView.setAdapter(leftAdapter);
                                String test = skillList.get(0).getSkillId();
                                LogcatUtil.i("test", "skillList = " + skillList);
                                LogcatUtil.i("test", "originID = " + test);
                                leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        mPosition = position;
                                        leftAdapter.setSelectedItem(position);
                                        leftAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                showErrorMsg(results);
                            }
                        },
                        (Throwable e) -> LogcatUtil.i("test", "getSkillList error = " + e)
                );
    }

}
