/*
 * Loads a province, city and district tree from the network and shows it in a three-level picker.
 * The btn_data button posts MSG_LOAD_DATA to mHandler, which starts a worker thread once to call
 * getAddressData. The response callback runs on the main thread and spreads the tree into three
 * parallel lists. It then posts MSG_LOAD_SUCCESS, which sets isLoaded. The btn_show button opens
 * the picker only after that flag is set.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.DistrictBean;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.LogcatUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class AddressTestActivity extends BaseActivity implements View.OnClickListener {
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Kept so that repeated data taps do not start more threads. It is never reset, so the load
     * runs at most once per activity instance.
     */
    private Thread thread;

    /**
     * Parallel lists: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the districts of city c in that province. The picker and
     * the selection callback index all three lists with the same positions.
     */
    private ArrayList<DistrictBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.SubBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>>> options3Items = new ArrayList<>();//省市区

    private boolean isLoaded = false;
    String TAG = "testTest";

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread, so handleMessage runs there. Because this anonymous class holds the activity,
     * onDestroy clears its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getAddressData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_test);

        initView();
    }

    private void initView() {
        findViewById(R.id.btn_data).setOnClickListener(this);
        findViewById(R.id.btn_show).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_data:
                //手动触发数据加载
                mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                break;

            case R.id.btn_show:
                // Taps made before the load succeeds do nothing.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }

    //条件选择器
    private void showPickerView() {
        // The selection callback joins the three chosen names. For positions (0, 1, 2), it
        // combines province 0, that province's city 1 and that city's district 2, then logs the
        // matching IDs.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddressTestActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                Toast.makeText(AddressTestActivity.this, tx, Toast.LENGTH_SHORT).show();

                String id1 = options1Items.get(options1).getPickerViewID();
                String id2 = options2Items.get(options1).get(options2).getPickerViewID();
                String id3 = options3Items.get(options1).get(options2).get(options3).getPickerViewID();
                LogcatUtil.i(TAG, "id1 = " + id1 + ", id2 = " + id2 + ", id3 = " + id3);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message and callback, so a queued
            // MSG_LOAD_SUCCESS or MSG_LOAD_DATA does not run after destruction.
            mHandler.removeCallbacksAndMessages(null);//移除所有回调消息
        }
    }

    /**
     * 从网络获取最新地址数据
     */
    private void getAddressData() {
        // Called on the worker thread. Because of observeOn, the response handling below runs on
        // the main thread.
        NetRequest.getInstance()
                .getAPIInstance()
                .getAddressData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (this.isOK(data)) {
                        LogcatUtil.i(TAG, "data = " + data.getData());
                        // Replaces the province list with the response data through a raw cast.
                        // The city and district lists are appended to, and they start empty
                        // because the load runs only once.
                        options1Items = (ArrayList) data.getData();
                        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                            ArrayList<DistrictBean.SubBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
                            ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>> childAllList = new ArrayList<>();//该省的所有地区列表（第三极）

                            // Every province adds an entry to options2Items and options3Items,
                            // empty lists for provinces without cities, which also write a log line.
                            if (options1Items.get(i).getSubBeanList() != null && options1Items.get(i).getSubBeanList().size() > 0) {//非空判断
                                for (int c = 0; c < options1Items.get(i).getSubBeanList().size(); c++) {//遍历该省份的所有城市
                                    DistrictBean.SubBean subCity = (DistrictBean.SubBean) options1Items.get(i).getSubBeanList().get(c);
                                    LogcatUtil.i(TAG, "i = " + i + ", name = " + subCity.getName());

                                    CityList.add(subCity);//添加城市

                                    ArrayList<DistrictBean.SubBean.ChildBean> childList = new ArrayList<>();//该城市的所有地区列表

                                    //如果无地区数据,建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                                    if (((DistrictBean.SubBean) options1Items.get(i).getSubBeanList().get(c)).getChildBeanList() == null
                                            || ((DistrictBean.SubBean) options1Items.get(i).getSubBeanList().get(c)).getChildBeanList().size() == 0) {//城市无地区的情况
                                        DistrictBean.SubBean.ChildBean childBean = new DistrictBean.SubBean.ChildBean();
                                        childBean.setName("");
                                        childList.add(childBean);
                                    } else {//添加该城市所有地区数据
                                        childList.addAll(((DistrictBean.SubBean) options1Items.get(i).getSubBeanList().get(c)).getChildBeanList());
                                    }

                                    // Added once per city, so the index of childAllList lines up
                                    // with CityList index c.
                                    childAllList.add(childList);//添加该省所有地区数据
                                }
                            } else {
                                LogcatUtil.i(TAG, "null");
                            }
                            options2Items.add(CityList);//添加城市数据

                            options3Items.add(childAllList);//添加地区数据
                        }
                        // Sets isLoaded through the handler, so the flag changes in a later
                        // main-thread message rather than inside this callback.
                        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    } else {
                        // On a failed response isLoaded stays false. Because thread is already
                        // set, pressing btn_data again does not retry the load.
                        showErrorMsg(data);
                    }
                }, throwable -> LogcatUtil.i(TAG, "error = " + throwable.getMessage()));
    }

}
