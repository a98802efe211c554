/*
 * Builds one list screen whose content depends on the "flag" intent extra: "1" loads share rooms,
 * "2" and "3" load category lists of server type "1" and "2", and "4" loads the information items
 * of one category. Each loader asks the NetRequest API for an observable, moves the result to the
 * main thread, and on an OK response installs an adapter and a row click listener on the same
 * roomList ListView. A response that is not OK goes to showErrorMsg, and a thrown error goes to
 * showThrowableMsg. A category row with state "1" starts this same activity again with flag "4",
 * passing the category id and name, so the screen opens itself one level deeper. Other row clicks
 * open WebActivity or RoomInfoActivity with fields of the tapped item.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.CategoryBean;
import com.bravitix.foshanparty.module.CategoryInformationBean;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.ShareRoom;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.WebActivity;
import com.bravitix.foshanparty.ui.mine.activity.RoomInfoActivity;
import com.bravitix.foshanparty.ui.mine.adapter.ShareRoomAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ListActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    /**
     * The only list on screen; whichever mode runs sets its own adapter and click listener on it.
     */
    @BindView(R.id.roomList)
    ListView roomList;
    ShareRoomAdapter roomAdapter;

    /**
     * Starts empty and is replaced by the response list in getShareRoomList; the click listener
     * reads this field at click time, so a position indexes the same list the adapter was given.
     */
    List<ShareRoom> roomBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // The switch has no default, so a value other than "1" to "4" leaves the title unset and
        // the list without an adapter.
        String flag = getIntent().getStringExtra("flag");
        switch (flag) {
            case "1":
                tvMainTitle.setText("共享小屋");
                getShareRoomList();

                break;
            // Flags "2" and "3" differ only in the title and in the category type sent to the
            // server.
            case "2":
                tvMainTitle.setText("家综");
                getCategory("1");
                break;
            case "3":
                tvMainTitle.setText("养老服务");

                int textColor = Color.parseColor("#8000FF00");
                getCategory("2");
                break;
            case "4":
                // These extras are put by getCategory's state "1" click handler; they are cast to
                // String, so the values stored there have to be strings.
                String info_id = (String) getIntent().getSerializableExtra(Constants.INFO_ID);
                String title = (String) getIntent().getSerializableExtra("room_title");
                tvMainTitle.setText(title);
                // The page size and page number are sent empty, so this screen asks for no
                // particular page.
                getInformationList(info_id, "", "");
                break;
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Only this instance closes, so after a flag "4" screen the category list it came
                // from shows again.
                finish();
                break;
        }
    }

    /**
     * Lists the information items of category id with GovInformationAdapter; tapping a row opens
     * WebActivity with that item's content and title rather than a URL.
     */
    private void getInformationList(String id, String pagesize, String pageno) {
        NetRequest.getInstance().getAPIInstance().getInformationList(id, pagesize, pageno)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The click listener captures this local, so a row position picks the same
                    // item the adapter shows.
                    List<CategoryInformationBean> data1 = data.getData();
                    if (isOK(data)) {
                        GovInformationAdapter adapter = new GovInformationAdapter(data1, ListActivity.this);
                        roomList.setAdapter(adapter);
                        roomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(ListActivity.this, WebActivity.class);
                                intent.putExtra(Constants.CONTENT, data1.get(position).getMContent());
                                intent.putExtra(Constants.WEB_TITLE, data1.get(position).getTitle());
                                startActivity(intent);
                            }
                        });
                    } else {
                        showErrorMsg(data);
                    }

                }, throwable -> showThrowableMsg());
    }

    /**
     * Shows category names as plain text rows in server order; strings and data1 share indexes, so
     * the clicked position picks the matching CategoryBean.
     */
    private void getCategory(String type) {
        NetRequest.getInstance().getAPIInstance().getCategory(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    List<CategoryBean> data1 = data.getData();
                    if (isOK(data)) {
                        ArrayList<String> strings = new ArrayList<String>();
                        for (CategoryBean categoryBean : data1) {
                            strings.add(categoryBean.getCategory());
                        }
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(ListActivity.this, android.R.layout.simple_list_item_1, strings);
                        roomList.setAdapter(stringArrayAdapter);
                        roomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                CategoryBean categoryBean = data1.get(position);
                                // State "1" opens a nested list of that category, state "2" opens
                                // its link, and any other state ignores the click.
                                switch (categoryBean.getState()) {
                                    case "1":
                                        Intent intent_home = new Intent(ListActivity.this, ListActivity.class);
                                        intent_home.putExtra("flag", "4");
                                        intent_home.putExtra(Constants.INFO_ID, categoryBean.getCategoryId());
                                        intent_home.putExtra("room_title", categoryBean.getCategory());
                                        startActivity(intent_home);
                                        break;
                                    case "2":
                                        Intent webIntent = new Intent(ListActivity.this, WebActivity.class);
                                        String linkUrl = categoryBean.getLinkUrl();
                                        if (!linkUrl.contains("http://") && !linkUrl.contains("https://")) {
                                            linkUrl = "http://" + linkUrl;
                                        }
                                        webIntent.putExtra(Constants.URL, linkUrl);
                                        webIntent.putExtra(Constants.WEB_TITLE, categoryBean.getCategory());
                                        startActivity(webIntent);
                                        break;
                                }
                            }
                        });

                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * 得到共享小屋列表
     */
    private void getShareRoomList() {
        NetRequest.getInstance().getAPIInstance().getShareRoomList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        roomBeanList = data.getData();
                        // A null or empty list sets no adapter and shows no message, so the screen
                        // stays blank.
                        if (roomBeanList != null && roomBeanList.size() > 0) {
                            roomAdapter = new ShareRoomAdapter(roomBeanList, ListActivity.this);
                            roomList.setAdapter(roomAdapter);
                            roomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(ListActivity.this, RoomInfoActivity.class);
                                    // The room's longitude goes under "room_jingdu" and its
                                    // latitude under "room_weidu", along with the description and
                                    // name.
                                    intent.putExtra("room_info", roomBeanList.get(position).getDescription());
                                    intent.putExtra("room_jingdu", roomBeanList.get(position).getLng());
                                    intent.putExtra("room_weidu", roomBeanList.get(position).getLat());
                                    intent.putExtra("room_title", roomBeanList.get(position).getName());
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }
}
